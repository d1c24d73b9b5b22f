/*
 * Gson target for a settings object whose snake_case keys map onto nullable fields, so any key
 * missing from the JSON leaves its field null.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * The sentry flag and both version lists are var, so they can be reassigned after parsing; the
 * other fields are read-only, and inTrackSetting is filled as a nested object.
 */
class CrashlyticsSetting(
    @SerializedName("is_sentry_enable")
    var sentryEnable: Boolean? = null,
    @SerializedName("sentry_log_for_versions")
    var sentryLogForVersions: ArrayList<String>? = null,
    @SerializedName("sentry_log_for_tv_versions")
    var sentryLogForTvVersions: ArrayList<String>? = null,
    @SerializedName("ignore_status_code")
    val ignoreStatusCode: ArrayList<Int>? = null,
    @SerializedName("is_exoplayer_apm_enable")
    val isExoPlayerApmEnable: Boolean? = null,
    @SerializedName("exoplayer_apm_log_count")
    val exoPlayerApmLogCount: Int? = null,
    @SerializedName("exoplayer_capture_failed_request")
    val exoCaptureFailedRequests: Boolean? = null,
    @SerializedName("apm_sample_rate")
    val apmSampleRate: Double? = null,
    @SerializedName("tv_intrack_setting")
    val inTrackSetting: InTrackSetting? = null
)
