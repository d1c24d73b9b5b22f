/*
 * Holds the PhoneNo value of a LoginWithHuma JSON response as a nullable string.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class LoginWithHumaResponse(
    @SerializedName("PhoneNo")
    val phoneNo: String? = null,
)
