/*
 * Gson maps a guest-user JSON reply's IsSuccess flag and Model object; absent keys stay null.
 */
package org.sollador.android.model.response.guestUser

import com.google.gson.annotations.SerializedName

data class ResponseGuestUser(
    @SerializedName("IsSuccess")
    val Success: Boolean? = null,
    @SerializedName("Model")
    val model: Model? = null
)
