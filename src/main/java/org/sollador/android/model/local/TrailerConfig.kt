/*
 * Gson-mapped switch for the trailer player, left null when the key is absent.
 */
package org.sollador.android.model.local

import com.google.gson.annotations.SerializedName

data class TrailerConfig(
    @SerializedName("isTrailerPlayerEnable")
    var isTrailerPlayerEnable: Boolean? = null
)
