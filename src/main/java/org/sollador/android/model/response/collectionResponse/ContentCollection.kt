/*
 * Describes one item of a collection, with an id, a title and a body taken from JSON and kept in a
 * Parcel, and builds image URLs for the item from its contentId. The Parcel layout is a presence
 * flag with the id, then title, then englishBody.
 */
package org.sollador.android.model.response.collectionResponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson accepts ContentID, ContentId or Id as the JSON key for contentId, and writes ContentID when
 * serializing.
 */
class ContentCollection(

    @SerializedName(value = "ContentID", alternate = ["ContentId", "Id"])
    val contentId: Int? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("EnglishBody")
    val englishBody: String? = null

) : Parcelable {

    // A nullable Int is stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        contentId = if (parcel.readInt() == 0) null else parcel.readInt(),
        title = parcel.readString(),
        englishBody = parcel.readString()
    )

    /**
     * The nullable strings need no flag here because Parcel.writeString records null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = contentId
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        parcel.writeString(englishBody)

    }

    override fun describeContents(): Int = 0

    /**
     * Each image getter rebuilds its URL on every access by putting contentId into a fixed path. A
     * null contentId is inserted as the text null.
     */
    val resizedCollectionImageHome: String
        get() = "http://_image_cdn_url/image/210/panel/$contentId/collection.jpg"

    val resizedPortraitImageHome: String
        get() = "http://_image_cdn_url/image/210/panel/$contentId/portrait.jpg"
    val landscapeImage: String
        get() = "http://_image_cdn_url/image/_width/panel/$contentId/landscape.jpg"
    val resizedPortraitImage: String
        get() = "http://_image_cdn_url/image/_width/panel/$contentId/portrait.jpg"
    val resizedHeaderImage: String
        get() = "http://_image_cdn_url/image/_width/panel/$contentId/portrait9x11.jpg"

    companion object CREATOR : Parcelable.Creator<ContentCollection> {
        override fun createFromParcel(parcel: Parcel): ContentCollection {
            return ContentCollection(parcel)
        }

        override fun newArray(size: Int): Array<ContentCollection?> {
            return arrayOfNulls(size)
        }
    }
}
