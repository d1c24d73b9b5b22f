/*
 * Login payload that Gson serializes by its @SerializedName keys and that @Parcelize lets pass
 * between Android components in a Bundle or Intent. Platform fields default to fixed strings, Type
 * to 1 and FreePackage to false.
 */
package org.sollador.android.model.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Username, freePackage, giftCode, type and appLog are var so callers can fill them after
 * construction. The remaining fields are fixed once the object is built.
 */
@Parcelize
data class LoginRequest(
    @SerializedName("Username") var username: String? = null,
    @SerializedName("SourceChannel") val sourceChannel: String? = null,
    @SerializedName("FriendInviteCode") val friendInviteCode: String? = null,
    @SerializedName("FreePackage") var freePackage: Boolean = false,
    @SerializedName("GiftCode") var giftCode: String? = null,
    @SerializedName("SourcePlatform") val sourcePlatform: String = "android",
    @SerializedName("SourcePlatformVersion") val sourcePlatformVersion: String = "4.2",
    @SerializedName("Type") var type: Int = 1,
    @SerializedName("SourcePlatformAgentType") val sourcePlatformAgentType: String = "android",
    @SerializedName("Password") val password: String? = null,
    @SerializedName("AppLog") var appLog: AppLogModel? = null,
    @SerializedName("DeviceId") val deviceId: String? = null
) : Parcelable
