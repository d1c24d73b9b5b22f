/*
 * Gson model of one subscription payment entry linking an order, bank payment request and prices;
 * every property is non-null, defaulting to 0 or empty.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class SubscriptionIntervalResponse(
    @SerializedName("Status")
    val status: Int = 0,
    @SerializedName("BankPaymentRequestStatus")
    val bankPaymentRequestStatus: Int = 0,
    @SerializedName("PaymentDate")
    val paymentDate: String = "",
    @SerializedName("DiscountPrice")
    val discountPrice: Int = 0,
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("PaymentPrice")
    val paymentPrice: Int = 0,
    @SerializedName("BankPaymentVerificationStatus")
    val bankPaymentVerificationStatus: Int = 0,
    @SerializedName("OrderId")
    val orderId: Int = 0,
    @SerializedName("BankRefId")
    val bankRefId: String = ""
)
