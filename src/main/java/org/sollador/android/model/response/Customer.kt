/*
 * Gson target for customer data keyed by PascalCase JSON names; every field defaults to null, so
 * missing keys stay null.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets value equality and copy; lastName is typed Any?, so Gson stores whatever
 * JSON type arrives, such as a String, a Double or null.
 */
data class Customer(
    @SerializedName("FirstName")
    val firstName: String? = null,
    @SerializedName("UsedFreePackageBefore")
    val usedFreePackageBefore: Boolean? = null,
    @SerializedName("ClientId")
    val clientId: Int? = null,
    @SerializedName("VerifiedDate")
    val verifiedDate: Int? = null,
    @SerializedName("LastName")
    val lastName: Any? = null,
    @SerializedName("IsVerified")
    val isVerified: Boolean? = null,
    @SerializedName("CustomerRequestChangeInfoStatus")
    val customerRequestChangeInfoStatus: Int? = null,
    @SerializedName("PackageExpiresDateTime")
    val packageExpiresDateTime: Long? = null,
    @SerializedName("AgeRangeId")
    val ageRangeId: Int? = null,
)
