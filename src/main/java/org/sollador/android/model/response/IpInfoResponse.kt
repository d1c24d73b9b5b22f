/*
 * Gson-mapped IP lookup result whose SerializedName keys match case-sensitively, so the
 * capitalised Ip and IsInIran and the lowercase isIrancell, isRightel and isHamrah must match the
 * server's spelling exactly.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

class IpInfoResponse (

    @SerializedName("Ip")
    val ip: String? = null,
    @SerializedName("IsInIran")
    val IsInIran: Boolean? = null,
    @SerializedName("isIrancell")
    val IsIrancell: Boolean? = null,
    @SerializedName("isRightel")
    val IsRightel: Boolean? = null,
    @SerializedName("isHamrah")
    val IsHamrah: Boolean? = null
)
