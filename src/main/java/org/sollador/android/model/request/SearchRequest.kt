/*
 * Search filter body. Gson writes these four optional fields under their annotated keys, together
 * with whatever the PaginationRequest base class holds.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

import org.sollador.android.core.di.modules.data.network.utils.PaginationRequest

class SearchRequest(
        @SerializedName("RequestID") val requestId: Int? = null,
        @SerializedName("RequestType") val requestType: Int? = null,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("AgeRangeId") val ageRangeId: Int? = null
) : PaginationRequest()
