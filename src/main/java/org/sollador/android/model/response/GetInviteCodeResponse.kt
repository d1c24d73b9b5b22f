/*
 * Gson model holding the Code string, which stays null when the key is absent.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class GetInviteCodeResponse(@field:SerializedName("Code") val code: String? = null)
