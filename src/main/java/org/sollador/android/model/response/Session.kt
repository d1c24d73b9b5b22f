package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * Session status flags filled by Gson, and both are null when their keys are absent.
 */
data class Session(
    @SerializedName("IsRevoked")
    val isRevoked: Boolean? = null,
    @SerializedName("ValidityNumberOfDevices")
    val validityNumberOfDevices: Boolean? = null,
)
