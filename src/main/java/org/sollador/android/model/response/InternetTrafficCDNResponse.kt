/*
 * Gson-mapped nullable Boolean flags for the operator keys mci, mtn and rightel, plus a common
 * flag.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class InternetTrafficCDNResponse (

    @SerializedName("mci")
    val mci: Boolean? = null,
    @SerializedName("mtn")
    val mtn: Boolean? = null,
    @SerializedName("rightel")
    val rightel: Boolean? = null,
    @SerializedName("common")
    val common: Boolean? = null

)
