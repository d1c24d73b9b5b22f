/*
 * Gson body with request ID, request type and age range ID. It extends PaginationRequest, so Gson
 * also serializes any paging fields that class declares.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

import org.sollador.android.core.di.modules.data.network.utils.PaginationRequest

class ContentListRequest(
    @SerializedName("requestId")
    val requestId: Int? = null,
    @SerializedName("RequestType")
    val requestType: Int? = null,
    @SerializedName("AgeRangeId")
    val ageRangeId: Int? = null
) : PaginationRequest()
