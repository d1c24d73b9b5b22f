/*
 * Adds platform, parent and page-type ids to whatever PaginationRequest carries; as a plain class
 * rather than a data class, it gets no generated equals or copy.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

import org.sollador.android.core.di.modules.data.network.utils.PaginationRequest

class GetFirstPageByPlatformRequest(

	@SerializedName("platformId")
	val platformId: Int? = null,

	@SerializedName("parentEntityId")
	val parentEntityId: Int? = null,

	@SerializedName("ParentType")
	val parentType: Int? = null,

	@SerializedName("PageType")
	val pageType: Int? = null
) : PaginationRequest()
