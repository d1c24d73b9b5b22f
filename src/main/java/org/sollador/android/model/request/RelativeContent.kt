/*
 * Paging parameters that Gson sends as RequestID, OrderBy, PageSize and PageIndex. Each is null
 * unless given, and nothing here checks its range.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

class RelativeContent(
    @SerializedName("RequestID") val requestId: Int? = null,
    @SerializedName("OrderBy") val orderBy: String? = null,
    @SerializedName("PageSize") val pageSize: Int? = null,
    @SerializedName("PageIndex") val pageIndex: Int? = null
)
