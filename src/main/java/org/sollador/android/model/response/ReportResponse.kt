/*
 * Gson reply model holding only a status code, null when absent.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class ReportResponse(
    @SerializedName("Status") val statusCode: Int? = null
)
