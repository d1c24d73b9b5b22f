/*
 * Carries paging and filter ids for a request body; Gson writes each field under its
 * SerializedName key and, by default, leaves out any field still null.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class GetFirstPageByPlatformPagingRequest(

	@SerializedName("EntityId")
	val entityId: Int? = null,

	@SerializedName("EntityType")
	val entityType: Int? = null,

	@SerializedName("pageIndex")
	val pageIndex: Int? = null,

	@SerializedName("pageSize")
	val pageSize: Int? = null,

	@SerializedName("PageType")
	val pageType: Int? = null,

	@SerializedName("AgeRangeId")
	val ageRangeId: Int? = null,

	@SerializedName("ZoneId")
	val zoneId: Int? = null
)
