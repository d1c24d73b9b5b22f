/*
 * Gson body gathering a username and code together with purchase, invite, gift and device details.
 * Platform fields default to fixed values, so callers set only what differs.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

/**
 * appLog is serialized as a nested JSON object under "AppLog". The default sourcePlatformVersion
 * "4.2" is a separate literal from AppLogModel's versionName, so changing one leaves the other as
 * it is.
 */
class ConfirmRequest(
    @SerializedName("Username")
    val username: String? = null,
    @SerializedName("Code")
    val code: String? = null,
    @SerializedName("SkuToken")
    val skuToken: String? = null,
    @SerializedName("Sku")
    val sku: String? = null,
    @SerializedName("SourceChannel")
    val sourceChannel: String? = null,
    @SerializedName("FriendInviteCode")
    val friendInviteCode: String? = null,
    @SerializedName("FreePackage")
    val freePackage: Boolean = false,
    @SerializedName("OrderId")
    val orderId: String? = null,
    @SerializedName("GiftCode")
    val giftCode: String? = null,
    @SerializedName("SourcePlatform")
    val sourcePlatform: String = "android",
    @SerializedName("SourcePlatformVersion")
    val sourcePlatformVersion: String = "4.2",
    @SerializedName("Type")
    val type: Int = 1,
    @SerializedName("SourcePlatformAgentType")
    val sourcePlatformAgentType: String = "android",
    @SerializedName("AppLog")
    val appLog: AppLogModel? = null,
    @SerializedName("DeviceId")
    val deviceId: String? = null,
    @SerializedName("VerificationCode")
    val verificationCode: String? = null
)
