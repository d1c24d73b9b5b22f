/*
 * Describes the user payload inside a guest-user response, including tokens and a list of
 * PackagesItem. Gson's @SerializedName maps each capitalized JSON key to a nullable property.
 */
package org.sollador.android.model.response.guestUser

import com.google.gson.annotations.SerializedName

import org.sollador.android.model.response.PackagesItem

/**
 * Every property defaults to null, so the class gets a no-argument constructor, and a key missing
 * from the JSON leaves its property null.
 */
data class Data(
    @SerializedName("AvatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("ClientId")
    val clientId: Int? = null,
    @SerializedName("Email")
    val email: String? = null,
    @SerializedName("ExpireToken")
    val expireToken: Int? = null,
    @SerializedName("FirstName")
    val firstName: String? = null,
    @SerializedName("HasGiftCode")
    val hasGiftCode: Boolean? = null,
    @SerializedName("InviteCode")
    val inviteCode: String? = null,
    @SerializedName("LastName")
    val lastName: String? = null,
    @SerializedName("Packages")
    val packages: List<PackagesItem>? = null,
    @SerializedName("PhoneNo")
    val phoneNo: String? = null,
    @SerializedName("RefreshToken")
    val refreshToken: String? = null,
    @SerializedName("Token")
    val token: String? = null,
    @SerializedName("UserName")
    val userName: String? = null,
    @SerializedName("VerifiedDate")
    val verifiedDate: Int? = null
)
