/*
 * Gson body pairing an order ID with a token; both fields are nullable.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class DoneAppsPayOrderRequest(
    @SerializedName("OrderID")
    val orderID: Int? = null,
    @SerializedName("Token")
    val token: String? = null
)
