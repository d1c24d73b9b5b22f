/*
 * Holds one comment from a feed response, with its author and text read from the JSON keys Name
 * and Comment. It travels between Android components as a Parcel of two strings. writeToParcel and
 * createFromParcel must keep the same order: name first, then comment.
 */
package org.sollador.android.model.response.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedComment(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Comment")
    val comment: String? = null
) : Parcelable {

    /**
     * Computed once at construction from nameForUser, so it holds the fallback label whenever name
     * is null or empty. It is not parceled, but the constructor call in createFromParcel rebuilds
     * it.
     */
    val userName = nameForUser

    // Falls back to an anonymous label when no name is given
    val nameForUser
        get() = if (name.isNullOrEmpty())
            "ناشناس"
        else
            name.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedComment> {
        override fun createFromParcel(parcel: Parcel): FeedComment {
            return FeedComment(
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FeedComment?> {
            return arrayOfNulls(size)
        }
    }
}
