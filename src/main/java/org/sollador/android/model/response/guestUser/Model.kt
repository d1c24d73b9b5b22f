/*
 * Maps a token response with OAuth 2.0-style keys, plus dotted .issued and .expires values kept as
 * strings.
 */
package org.sollador.android.model.response.guestUser

import com.google.gson.annotations.SerializedName

data class Model(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName(".expires")
    val expires: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Int? = null,
    @SerializedName(".issued")
    val issued: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("token_type")
    val tokenType: String? = null
)
