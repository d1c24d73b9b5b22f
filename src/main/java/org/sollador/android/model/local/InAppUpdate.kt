/*
 * Gson model holding the list of source channel strings under "SourceChanells".
 */
package org.sollador.android.model.local

import com.google.gson.annotations.SerializedName

data class InAppUpdate (
    @SerializedName("SourceChanells")
    var sourceChannels:ArrayList<String>? = null
    )
