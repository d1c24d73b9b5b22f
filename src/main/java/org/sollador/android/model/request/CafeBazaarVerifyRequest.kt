/*
 * Gson body holding purchase details: order ID, purchase token, SKU, developer payload and
 * purchase time. Each is nullable, and the time is sent as a string.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class CafeBazaarVerifyRequest(
    @SerializedName("cafeBazaarOrderId")
    val cafeBazaarOrderId: String? = null,
    @SerializedName("purchaseToken")
    val purchaseToken: String? = null,
    @SerializedName("sku")
    val sku: String? = null,
    @SerializedName("developerPayLoad")
    val developerPayLoad: String? = null,
    @SerializedName("purchaseTime")
    val purchaseTime: String? = null
)
