/*
 * Gson-mapped holder for one nullable isEnable flag, which is null when the JSON omits it.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

class InTrackSetting (

    @SerializedName("isEnable")
    val isEnable: Boolean? = null

)
