/*
 * Gson model of one start-motion setting: a nullable allVersion flag and a nullable list of
 * version strings.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class StartMotionSettingModel(
    @SerializedName("allVersion")
    val allVersion: Boolean? = null,
    @SerializedName("versions")
    val versions: ArrayList<String>? = null

) {
}
