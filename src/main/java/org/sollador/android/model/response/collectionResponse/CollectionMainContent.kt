/*
 * Wraps a collection response that has a list of ContentCollection items, one MainContent and a
 * page count, mapped from JSON keys by Gson and flattened into a Parcel. writeToParcel puts a 0/1
 * presence flag before each value and hands nested objects to their own writeToParcel. The private
 * constructor reads the same sequence through each nested CREATOR, so the two must change
 * together.
 */
package org.sollador.android.model.response.collectionResponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CollectionMainContent(

    @SerializedName("Collection")
    val getContentList: List<ContentCollection>? = null,

    @SerializedName("MainContent")
    val mainContent: MainContent? = null,

    @SerializedName("TotalPages")
    val totalPages: Long? = null

) : Parcelable {

    // Every nullable value is preceded by a presence flag
    private constructor(parcel: Parcel) : this(
        getContentList = if (parcel.readInt() == 0) null else {
            // The element count written just before the items tells the reader how many
            // ContentCollection records follow.
            val size = parcel.readInt()
            ArrayList<ContentCollection>(size).apply {
                repeat(size) { add(ContentCollection.CREATOR.createFromParcel(parcel)) }
            }
        },
        mainContent = if (parcel.readInt() == 0) null else MainContent.CREATOR.createFromParcel(parcel),
        totalPages = if (parcel.readInt() == 0) null else parcel.readLong()
    )

    /**
     * A two-item list, a null mainContent and totalPages 3 produce 1, 2, item, item, 0, 1, 3L.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = getContentList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (collection in list) {
                collection.writeToParcel(parcel, flags)
            }
        }
        val content = mainContent
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The object is written inline with no class name, so the reader must call
            // MainContent.CREATOR directly.
            content.writeToParcel(parcel, flags)
        }
        val pages = totalPages
        if (pages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(pages)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CollectionMainContent> {
        override fun createFromParcel(parcel: Parcel) = CollectionMainContent(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CollectionMainContent>(size)
    }
}
