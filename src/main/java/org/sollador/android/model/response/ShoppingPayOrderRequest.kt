/*
 * Gson-mapped order payment body carrying an order ID, SKU and purchase token, all nullable.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class ShoppingPayOrderRequest(
    @SerializedName("OrderID")
    val orderID: Int? = null,
    @SerializedName("SKU")
    val sku: String? = null,
    @SerializedName("SKUToken")
    val purchaseToken: String? = null
)
