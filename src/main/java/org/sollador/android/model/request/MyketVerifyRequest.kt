/*
 * Purchase data sent for verification, serialized by Gson under camelCase keys. Every field,
 * including purchaseTime as a String, is nullable and defaults to null.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class MyketVerifyRequest(
    @SerializedName("myketOrderId") val myketOrderId: String? = null,
    @SerializedName("purchaseToken") val purchaseToken: String? = null,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("developerPayLoad") val developerPayLoad: String? = null,
    @SerializedName("purchaseTime") val purchaseTime: String? = null
)
