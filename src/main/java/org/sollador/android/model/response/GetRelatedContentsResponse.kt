/*
 * Wraps one page of related contents and the total page count returned under the JSON keys shown,
 * and moves it through a Parcel. Each field is preceded by a 0/1 null flag, and the list is also
 * preceded by its size, so the constructor reads in exactly the order writeToParcel writes.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.sollador.android.model.response.content.Content

data class GetRelatedContentsResponse(
    @SerializedName("RelatedContents")
    val getContentList: ArrayList<Content>? = null,
    @SerializedName("TotalPages")
    val totalPages: Long? = null
) : Parcelable {

    /**
     * The list is read first and totalPages second, matching the write order; swapping them would
     * misread every value after that point.
     */
    private constructor(parcel: Parcel) : this(
            ( if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                val contentList = ArrayList<Content?>(size).also {
                    for (i in 0 until size) {
                        it.add(parcel.readParcelable(GetRelatedContentsResponse::class.java.classLoader))
                    }
                }
                // Elements from readParcelable may be null, so this cast to a non-null element
                // list is unchecked.
                contentList as ArrayList<Content>
            }),
             if (parcel.readInt() == 0) null else parcel.readLong()
        )

    /**
     * For example, an empty list writes 1 and then 0, so it comes back as an empty list rather
     * than null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (getContentList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(getContentList.size)
            for (content in getContentList) {
                out.writeParcelable(content, flags)
            }
        }
        if (totalPages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalPages)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls createFromParcel through CREATOR when unparcelling, and newArray to allocate
     * typed arrays.
     */
    class Creator : Parcelable.Creator<GetRelatedContentsResponse> {
        override fun createFromParcel(parcel: Parcel): GetRelatedContentsResponse {
            return GetRelatedContentsResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetRelatedContentsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetRelatedContentsResponse> = Creator()
    }
}
