/*
 * Holds player buffering and playback-interval settings that Gson fills from the JSON keys of the
 * same names.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep these values; the nullable
 * fields become null only on an explicit JSON null.
 */
data class PlayerBufferConfig(
    @SerializedName("minBufferDuration")
    val minBufferDuration: Int = 90000,
    @SerializedName("maxBufferDuration")
    val maxBufferDuration: Int = 90000,
    @SerializedName("minPlayBackResumeBuffer")
    val minPlayBackResumeBuffer: Int = 90000,
    @SerializedName("minPlayBackStartBuffer")
    val minPlayBackStartBuffer: Int = 2500,
    @SerializedName("enableAsynchronousQueueing")
    val enableAsynchronousQueueing: Boolean? = false,
    @SerializedName("backBufferDuration")
    val backBufferDuration: Int = 90000,
    @SerializedName("playBackIntervalTime")
    val playBackIntervalTime: Long? = 5000,
    @SerializedName("isPlayBackIntervalEnable")
    val isPlayBackIntervalEnable: Boolean? = true,
)
