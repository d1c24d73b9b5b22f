/*
 * Models a purchase record whose fields are read under camelCase JSON keys and made Parcelable
 * through kotlinx.parcelize, so it can be placed in a Bundle or Intent.
 */
package org.sollador.android.model.response

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable and default to null, so a partial record still parses; purchaseTime is a
 * Long because its value can exceed the Int range.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class MarketIntentResponse(
    @SerializedName("orderId")
    val orderId: String?=null,
    @SerializedName("purchaseToken")
    val purchaseToken:String?=null,
    @SerializedName("developerPayload")
    val developerPayload:String?=null,
    @SerializedName("packageName")
    val packageName:String?=null,
    @SerializedName("productId")
    val productId: String?=null,
    @SerializedName("purchaseState")
    val purchaseState:Int?=null,
    @SerializedName("purchaseTime")
    val purchaseTime:Long?=null,
):Parcelable
