/*
 * Gson model holding four optional lists of ErrorItem values, read from the JSON keys player,
 * splash, profile and single; an absent key leaves its list null.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class ErrorReportItemsSetting(
    @SerializedName("player")
    val player: ArrayList<ErrorItem>? = null,
    @SerializedName("splash")
    val splash: ArrayList<ErrorItem>? = null,
    @SerializedName("profile")
    val profile: ArrayList<ErrorItem>? = null,
    @SerializedName("single")
    val single: ArrayList<ErrorItem>? = null
)
