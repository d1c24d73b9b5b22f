/*
 * Wraps one page of Content items together with the total page count, parsed by Gson and passed
 * between components as a Parcelable. The list goes out as a presence marker, then its size, then
 * each item through writeParcelable, and totalPage comes last. createFromParcel reads in exactly
 * that order.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.sollador.android.model.response.content.Content

data class PagingResponse(
        @SerializedName("Contents")
        val contents: List<Content>? = null,
        @SerializedName("TotalPage")
        val totalPage: Long
) : Parcelable {
    // The list is preceded by a presence flag (0 = null) and its size
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many readParcelable
            // calls to make; an empty list writes 1 then 0.
            parcel.writeInt(contents.size)
            for (content in contents) {
                parcel.writeParcelable(content, flags)
            }
        }
        // totalPage is non-null, so it is written without a marker and after the list.
        parcel.writeLong(totalPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PagingResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PagingResponse {
            val contents: List<Content>?
            if (parcel.readInt() == 0) {
                contents = null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Content?>(size)
                for (i in 0 until size) {
                    // The class loader comes from PagingResponse; readParcelable can return null,
                    // which is why the list is built with nullable elements.
                    list.add(parcel.readParcelable<Content>(PagingResponse::class.java.classLoader))
                }
                contents = list as List<Content>
            }
            // readLong runs only after the list loop, matching the write order.
            return PagingResponse(contents, parcel.readLong())
        }

        override fun newArray(size: Int): Array<PagingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
