/*
 * Gson-mapped content settings. The cache expiry is in seconds and the saved-setting expiry is in
 * days.
 */
package org.sollador.android.model.local

import com.google.gson.annotations.SerializedName

class ContentSettings(
    @SerializedName("isBottomsheetEnabled")
    val bottomSheetEnabled: Boolean? = null,

    @SerializedName("cacheExpireTimeInSeconds")
    val cacheExpireTimeInSeconds: Int? = null,

    @SerializedName("qualities")
    val qualities: List<PropertiesItems>? = null,

    @SerializedName("instagramDirectMessage")
    val instagramDirectMessage: String? = null,

    @SerializedName("saveSettingExpireTimeInDays")
    val saveSettingExpireTimeInDays: Int? = null
)
