/*
 * Gson reads a short link and its ExpirationTime; absent keys keep empty-string and zero defaults.
 */
package org.sollador.android.model.response.shortLink

import com.google.gson.annotations.SerializedName

data class ShortLinkDetail(
    @SerializedName("ExpirationTime")
    val expirationTime: Int = 0,
    @SerializedName("ShortLink")
    val shortLink: String = ""
)
