/*
 * Request body with one optional Id, sent under the JSON key Id.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class RevokeSession(
        @SerializedName("Id") val id: Int? = null)
