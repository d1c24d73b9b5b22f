/*
 * Gson body pairing an optional request ID with an optional request type.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class ContentRequest(
    @SerializedName("RequestID")
    val requestID: Int? = null,
    @SerializedName("RequestType")
    val requestType: Int? = null
)
