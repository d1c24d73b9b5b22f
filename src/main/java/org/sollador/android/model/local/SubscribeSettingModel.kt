/*
 * Holds subscription-screen settings that Gson reads from JSON: version targeting, per-store
 * web-view switches, header images, text blocks and background entries. Every property is nullable
 * and defaults to null, so a key missing from the JSON leaves its property null. Callers must
 * handle null rather than assume false or empty.
 */
package org.sollador.android.model.local

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscribeSettingModel(
    @SerializedName("allVersion")
    var allVersion: Boolean? = null,
    @SerializedName("versions")
    var versions: List<String>? = null,
    @SerializedName("isCafeBazaarWebViewEnable")
    var isCafeBazaarWebViewEnable: Boolean? = null,
    @SerializedName("isMyketWebViewEnable")
    var isMyketWebViewEnable: Boolean? = null,
    @SerializedName("isGooglePlayWebViewEnable")
    var isGooglePlayWebViewEnable: Boolean? = null,
    @SerializedName("isHuaweiWebViewEnable")
    var isHuaweiWebViewEnable: Boolean? = null,
    @SerializedName("headerImage")
    var headerImage: String? = null,
    @SerializedName("headerImage-v2")
    var headerImageV2: String? = null,
    @SerializedName("tip")
    var tip: String? = null,
    @SerializedName("isConditionEnable")
    var isConditionEnable: Boolean? = null,
    @SerializedName("contentFilePath")
    var contentFilePath: String? = null,
    @SerializedName("taxDescription")
    var taxDescription: String? = null,
    @SerializedName("packageDescription")
    var packageDescription: String? = null,
    @SerializedName("debitPaymentDesc")
    var debitPaymentDesc: String? = null,
    @SerializedName("background")
    var backgroundList: ArrayList<String>? = null
)
