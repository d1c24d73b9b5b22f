/*
 * Gson model of roll settings: a pre-roll flag, an interval and a skip duration, each defaulting
 * to null.
 */
package org.sollador.android.model.local

import com.google.gson.annotations.SerializedName

data class RollsConfig (

    @SerializedName("isPreRollEnable")
    var isPreRollEnable: Boolean? = null,

    @SerializedName("interval")
    var interval: Int? = null,

    @SerializedName("skipDuration")
    var skipDuration: Int? = null

)
