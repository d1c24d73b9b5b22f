/*
 * Gson-mapped response with a URL, a duration kept as text and an integer type, plus one
 * OperatorInfo block for each operator key and one common block; every field is nullable.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class InternetTrafficDataResponse (

    @SerializedName("quaretia_url")
    val quaretiaUrl: String? = null,

    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("mci")
    val mci: OperatorInfo? = null,
    @SerializedName("mtn")
    val mtn: OperatorInfo? = null,
    @SerializedName("rightel")
    val rightel: OperatorInfo? = null,
    @SerializedName("common")
    val common: OperatorInfo? = null

)
