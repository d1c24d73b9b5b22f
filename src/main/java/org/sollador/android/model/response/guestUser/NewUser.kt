/*
 * Wraps the guest-user Data in an envelope with a numeric Code and a Message.
 */
package org.sollador.android.model.response.guestUser

import com.google.gson.annotations.SerializedName

data class NewUser(
    @SerializedName("Code")
    val code: Int? = null,
    @SerializedName("Data")
    val data: Data? = null,
    @SerializedName("Message")
    val message: String? = null
)
