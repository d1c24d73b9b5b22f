/*
 * Gson reads one JSON object of device, install-channel, app-version and customer details into an
 * immutable record, matching each property to its capitalized JSON key through @SerializedName.
 * Every property has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * and keys missing from the JSON keep those defaults.
 */
package org.sollador.android.model.response.shortLink

import com.google.gson.annotations.SerializedName

/**
 * Token and UserAgent default to an empty string, and CustomerId, VersionCode, PackageId and
 * AgentId default to zero rather than null. For these fields an absent key reads the same as an
 * empty string or zero sent by the server, while every other field stays null when absent.
 */
data class Value(
    @SerializedName("DeviceModel")
    val deviceModel: String? = null,
    @SerializedName("SourceChannelInstall")
    val sourceChannelInstall: String? = null,
    @SerializedName("OS")
    val os: String? = null,
    @SerializedName("SourceChannel")
    val sourceChannel: String? = null,
    @SerializedName("DeviceId")
    val deviceId: String? = null,
    @SerializedName("OsVersion")
    val osVersion: String? = null,
    @SerializedName("Ip")
    val ip: String? = null,
    @SerializedName("IMEI")
    val imei: String? = null,
    @SerializedName("Token")
    val token: String = "",
    @SerializedName("FirebaseId")
    val firebaseId: String? = null,
    @SerializedName("CustomerId")
    val customerId: Int = 0,
    @SerializedName("OrderId")
    val orderId: String? = null,
    @SerializedName("AndroidId")
    val androidId: String? = null,
    @SerializedName("Market")
    val market: String? = null,
    @SerializedName("VersionCode")
    val versionCode: Int = 0,
    @SerializedName("SourceEnvironment")
    val sourceEnvironment: String? = null,
    @SerializedName("SourceChannelUser")
    val sourceChannelUser: String? = null,
    @SerializedName("AppId")
    val appId: String? = null,
    @SerializedName("UserAgent")
    val userAgent: String = "",
    @SerializedName("PackageId")
    val packageId: Int = 0,
    @SerializedName("VersionName")
    val versionName: String? = null,
    @SerializedName("AdvertiseId")
    val advertiseId: String? = null,
    @SerializedName("AgentId")
    val agentId: Int = 0,
    @SerializedName("DeviceName")
    val deviceName: String? = null
)
