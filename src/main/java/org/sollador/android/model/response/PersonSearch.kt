/*
 * Holds one person search result with an avatar URL, English and Persian names and an id, and
 * makes it Parcelable. The strings go through writeString, which carries null itself, while id
 * uses an int presence marker. The reader mirrors the order avatarUrl, englishName, id,
 * persianName.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PersonSearch(
        @SerializedName("AvatarUrl")
        var avatarUrl: String? = null,
        @SerializedName("EnglishName")
        var englishName: String? = null,
        @SerializedName("Id")
        var id: Int? = null,
        @SerializedName("PersianName")
        var persianName: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(englishName)
        // Copying the mutable var into a local val lets Kotlin smart-cast it to non-null for
        // writeInt.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(persianName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonSearch> {
        override fun createFromParcel(parcel: Parcel): PersonSearch {
            // The argument order must match writeToParcel. For id, the marker is read first, so an
            // id of 7 reads 1 then 7, while a null id reads only 0.
            return PersonSearch(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PersonSearch?> {
            return arrayOfNulls(size)
        }
    }
}
