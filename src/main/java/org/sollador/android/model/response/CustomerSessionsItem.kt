/*
 * Holds one customer session parsed by Gson from capitalized JSON keys, with every field nullable
 * and defaulting to null. Parcelize lets it be passed between Android components inside a
 * CustomerSession list, and the raw creation timestamp is turned into display text only when
 * asked.
 */
package org.sollador.android.model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import utils.DateUtils

@kotlinx.parcelize.Parcelize
data class CustomerSessionsItem(
    @SerializedName("Id")
    val id: Int? = null,

    @SerializedName("DeviceOs")
    val deviceOs: String? = null,

    @SerializedName("DeviceAgent")
    val deviceAgent: String? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("IsCurrentSession")
    val isCurrentSession: Boolean? = null,

    @SerializedName("IsActive")
    val isActive: Boolean? = null,

    @SerializedName("AndroidId")
    val androidId: String? = null,

    @SerializedName("AdvertiseId")
    val advertiseId: String? = null,

    @SerializedName("WebAgentId")
    val webAgentId: String? = null,

    @SerializedName("Ip")
    val ip: String? = null,

    @SerializedName("CreateDate")
    val createDate: Long? = null
) : Parcelable {

    /**
     * Hands the nullable createDate to DateUtils.getDate unchanged, so a missing timestamp is
     * dealt with by that method.
     */
    fun calculateCreateDate(): String {
        return DateUtils.getDate(createDate)
    }
}
