/*
 * Holds search results parsed by Gson and passed between Android components as a Parcelable.
 * writeToParcel writes each of the four fields in a fixed order as a presence flag (0 for null, 1
 * otherwise), then either a size and its elements or the value itself. The private Parcel
 * constructor reads them back in the same order, so both must change together or every later field
 * is misread.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.sollador.android.model.response.content.Content

/**
 * Contents is filled from either the Contents or the GetContentList key, so both response shapes
 * land in the same list.
 */
class SearchResponse(
    @SerializedName(value = "Contents", alternate = ["GetContentList"])
    val contents: ArrayList<Content>? = null,
    @SerializedName("Persons")
    val persons: ArrayList<PersonSearch>? = null,
    @SerializedName("SimilarContents")
    val similarContents: ArrayList<Content>? = null,
    @SerializedName("TotalPage")
    val totalPages: Long? = null
): Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<Content>().apply {
            repeat(parcel.readInt()) {
                // readParcelable relies on the class name that writeParcelable stored, and this
                // class loader must be able to find Content.
                add(parcel.readParcelable(SearchResponse::class.java.classLoader))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<PersonSearch>().apply {
            repeat(parcel.readInt()) {
                // Persons are written raw through writeToParcel with no class name, so they are
                // read back through the creator directly rather than through readParcelable.
                add(PersonSearch.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<Content>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(SearchResponse::class.java.classLoader))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list still writes flag 1 and size 0, so it comes back as an empty list, not
        // null.
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents.size)
            contents.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        if (persons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(persons.size)
            persons.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (similarContents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(similarContents.size)
            similarContents.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        if (totalPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalPages)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResponse {
            return SearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchResponse?> {
            return arrayOfNulls(size)
        }
    }

}
