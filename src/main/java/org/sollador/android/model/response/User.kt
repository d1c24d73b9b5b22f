package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * The user as the account endpoints (Login, LoginGuest, Confirm) send it: the stored user's fields
 * plus the token of this device's session.
 */
class User(
    @SerializedName("DeviceToken")
    var deviceToken: String? = null
) : org.sollador.android.core.model.User()

/** The stored user without the device token. */
fun User.toUser() = org.sollador.android.core.model.User(
    userId, firstName, lastName, email, userName, phoneNo, avatarUrl, token, refreshToken, inviteCode,
    packages, clientId, expireToken, hasGiftCode, verifiedDate, sourceChannel
)
