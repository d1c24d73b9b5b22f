/*
 * Wraps one optional token string, serialized under the lowercase key token.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class HumaToken(
    @SerializedName("token")
    val token: String? = null
)
