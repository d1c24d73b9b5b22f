/*
 * Holds the Gson-mapped fields of a paged, sorted, searchable content query, serialized under
 * capitalized JSON keys.
 */
package org.sollador.android.model.request.contentByCategory

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and Gson omits null fields by default, so Request(pageIndex = 1)
 * serializes to just {"PageIndex":1}.
 */
data class Request(
    @SerializedName("Order") val order: String? = null,
    @SerializedName("OrderBy") val orderBy: String? = null,
    @SerializedName("PageIndex") val pageIndex: Int? = null,
    @SerializedName("PageSize") val pageSize: Int? = null,
    @SerializedName("RequestID") val requestID: Int? = null,
    @SerializedName("RequestSearch") val requestSearch: String? = null,
    @SerializedName("RequestType") val requestType: Int? = null
)
