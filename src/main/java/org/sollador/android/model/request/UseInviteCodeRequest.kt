/*
 * Request body with one optional code, sent under the JSON key Code.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class UseInviteCodeRequest(
        @SerializedName("Code") val code: String? = null)
