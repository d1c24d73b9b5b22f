/*
 * General Gson response with an optional message, a list of result strings and a status code, all
 * null by default.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class DefaultResponse(
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Result")
    val result: List<String>? = null,
    @SerializedName("Status")
    val status: Int? = null
)
