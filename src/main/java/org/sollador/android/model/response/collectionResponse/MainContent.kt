/*
 * Carries the main content of a collection response, with an id, like and dislike counts, a title
 * and a body, mapped from JSON by Gson and written into a Parcel by CollectionMainContent. Fields
 * are written and read in one fixed order with no presence flags.
 */
package org.sollador.android.model.response.collectionResponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MainContent(

    @SerializedName("ContentID")
    val contentID: Int = 0,

    @SerializedName("DisLikeCount")
    val disLikeCount: Int = 0,

    @SerializedName("EnglishBody")
    val englishBody: String? = null,

    @SerializedName("LikeCount")
    val likeCount: Int = 0,

    @SerializedName("Title")
    val title: String? = null

) : Parcelable {

    private constructor(parcel: Parcel) : this(
        contentID = parcel.readInt(),
        disLikeCount = parcel.readInt(),
        englishBody = parcel.readString(),
        likeCount = parcel.readInt(),
        title = parcel.readString()
    )

    /**
     * The non-null Ints are written as plain values, so this order must match the private
     * constructor exactly. Reordering would shift every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contentID)
        parcel.writeInt(disLikeCount)
        parcel.writeString(englishBody)
        parcel.writeInt(likeCount)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MainContent> {
        override fun createFromParcel(parcel: Parcel) = MainContent(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MainContent>(size)
    }
}
