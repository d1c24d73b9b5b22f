/*
 * Holds an error body read from the "Message", "Result" and "Status" keys, plus an error category
 * that defaults to UNKNOWN.
 */
package org.sollador.android.model.local

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Result")
    var result: Any? = null,
    @SerializedName("Status")
    var status: Int? = null,
    var errorType: ErrorType = ErrorType.UNKNOWN
) {
}
