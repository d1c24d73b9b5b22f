/*
 * Gson model holding a nullable StartMotionSettingModel per JSON key; the keys gapkid and
 * androidtv map to properties gapkids and quaretiaTv.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

class StartMotionModel(
    @SerializedName("quaretia")
    val quaretia: StartMotionSettingModel? = null,
    @SerializedName("gaplite")
    val gaplite: StartMotionSettingModel? = null,
    @SerializedName("gapkid")
    val gapkids: StartMotionSettingModel? = null,
    @SerializedName("androidtv")
    val quaretiaTv: StartMotionSettingModel? = null
) {
}
