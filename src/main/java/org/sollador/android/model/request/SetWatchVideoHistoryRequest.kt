/*
 * Request body with an attachment id, an end position in seconds held as a Long, and an optional
 * finished flag.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class SetWatchVideoHistoryRequest(
        @SerializedName("AttachmentId") val attachmentId: Int? = null,
        @SerializedName("EndSeconds") val endSeconds: Long? = null,
        @SerializedName("IsFinished") val IsFinished: Boolean? = null)
