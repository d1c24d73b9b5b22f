/*
 * Payment request that Gson serializes; as a data class it gets value-based equals, hashCode and
 * copy over its four nullable fields.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class ShoppingBankPaymentRequest(

    @SerializedName("OrderID")
    val orderID: Int? = null,


    @SerializedName("PaymentAmount")
    val paymentAmount: Int? = null,

    @SerializedName("BankGatewayType")
    val bankGatewayType: Int? = null,

    @SerializedName("ClientType")
    val clientType: String? = null
)
