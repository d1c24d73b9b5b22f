/*
 * Room entity for the users table that is also a Gson model and Parcelable. Token, refresh token,
 * invite code and packages are marked @Ignore, so they are not stored in the table but are still
 * parceled. The parcel uses presence flags for nullable numbers and the Boolean. The package list
 * becomes a flag, a size, and then for each entry a flag followed by PackagesItem's own format.
 */
package org.sollador.android.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room maps every non-ignored field by default, so clientId, expireToken, hasGiftCode,
 * verifiedDate and sourceChannel are columns too; userId is the primary key.
 */
@Entity(tableName = "users")
open class User(

	@PrimaryKey
	@SerializedName("Id")
	var userId: Int? = null,

	@ColumnInfo
	@SerializedName("FirstName")
	var firstName: String? = null,

	@ColumnInfo
	@SerializedName("LastName")
	var lastName: String? = null,

	@ColumnInfo
	@SerializedName("Email")
	var email: String? = null,

	@ColumnInfo
	@SerializedName("UserName")
	var userName: String? = null,

	@ColumnInfo
	@SerializedName("PhoneNo")
	var phoneNo: String? = null,

	@ColumnInfo
	@SerializedName("AvatarUrl")
	var avatarUrl: String? = null,

	@Ignore
	@SerializedName("Token")
	var token: String? = null,

	@Ignore
	@SerializedName("RefreshToken")
	var refreshToken: String? = null,

	@Ignore
	@SerializedName("InviteCode")
	var inviteCode: String? = null,

	@Ignore
	@SerializedName("Packages")
	var packages: List<PackagesItem?>? = null,

	@SerializedName("ClientId")
	var clientId: Int? = null,

	@SerializedName("ExpireToken")
	var expireToken: Int? = null,

	@SerializedName("HasGiftCode")
	var hasGiftCode: Boolean? = null,

	@SerializedName("VerifiedDate")
	var verifiedDate: Int? = null,

	@SerializedName("SourceChannel")
	var sourceChannel: String? = null
	
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Null parts become empty strings, so the result is never null: firstName "Ann" with a null
	 * lastName gives "Ann " with a trailing space, and two nulls give a single space.
	 */
	fun getFullName(): String? {
		return "${firstName ?: ""} ${lastName ?: ""}"
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		userId?.apply {
			out.writeInt(1)
			out.writeInt(this)
		} ?: out.writeInt(0)

		out.writeString(firstName)
		out.writeString(lastName)
		out.writeString(email)
		out.writeString(userName)
		out.writeString(phoneNo)
		out.writeString(avatarUrl)
		out.writeString(token)
		out.writeString(refreshToken)
		out.writeString(inviteCode)

		// A list [item, null] writes 1, then 2, then 1 followed by the item's fields, then 0.
		packages?.apply {
			out.writeInt(1)
			out.writeInt(size)

			this.forEach { packagesItem ->
				packagesItem?.apply {
					out.writeInt(1)
					// Inside apply the receiver is the PackagesItem, so this calls the item's
					// writeToParcel, not the User's.
					writeToParcel(out, flags)
				} ?: out.writeInt(0)
			}
		} ?: out.writeInt(0)

		clientId?.apply {
			out.writeInt(1)
			out.writeInt(this)
		} ?: out.writeInt(0)
		expireToken?.apply {
			out.writeInt(1)
			out.writeInt(this)
		} ?: out.writeInt(0)
		hasGiftCode?.apply {
			out.writeInt(1)
			// The Boolean is written as 1 or 0 after its presence flag and read back as readInt()
			// != 0.
			out.writeInt(if (this) 1 else 0)
		} ?: out.writeInt(0)

		verifiedDate?.apply {
			out.writeInt(1)
			out.writeInt(this)
		} ?: out.writeInt(0)

		out.writeString(sourceChannel)
	}

	companion object CREATOR : Parcelable.Creator<User> {
		/**
		 * Reads mirror writeToParcel in order; adding or moving a field means changing both
		 * methods the same way.
		 */
		override fun createFromParcel(parcel: Parcel): User {
			return User(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				(
						if (parcel.readInt() == 0) null
						else
							ArrayList<PackagesItem?>().apply {
								// The loop count is the size written earlier. A zero flag adds a
								// null entry; otherwise PackagesItem.createFromParcel consumes
								// that item's fields from the same parcel.
								repeat(parcel.readInt()) {
									add(if (parcel.readInt() == 0) null else PackagesItem.createFromParcel(parcel))
								}
							}
						),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<User?> {
			return arrayOfNulls(size)
		}
	}
}
