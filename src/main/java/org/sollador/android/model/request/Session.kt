/*
 * Session request body. PlatformType is non-null and defaults to androidtv; every other field
 * defaults to null.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class Session(
        @SerializedName("ruleId") val ruleId: Int? = null,
        @SerializedName("isFinished") val isFinished: Boolean? = null,
        @SerializedName("PlatformType") val PlatformType: String = "androidtv",
        @SerializedName("streamTime") val streamTime: Int? = null
)
