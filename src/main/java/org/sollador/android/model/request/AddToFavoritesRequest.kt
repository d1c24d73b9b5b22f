/*
 * Gson request body pairing an optional request ID with an optional request type.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class AddToFavoritesRequest(
    @SerializedName("RequestID")
    val requestId: Int? = null,
    @SerializedName("RequestType")
    val requestType: Int? = null
)
