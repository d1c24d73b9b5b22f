/*
 * Holds one page of feed results read by Gson from the "Data" and "TotalPages" keys, and lets it
 * be written into an Android Parcel. writeToParcel and Creator.createFromParcel must stay in
 * lockstep. Each nullable field is written as an int presence flag (0 for null, 1 for present)
 * followed by its value. The list also carries its size before the items, and each FeedItem writes
 * and reads itself.
 */
package org.sollador.android.model.response.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FeedListResponse(
    @SerializedName("Data")
    val feedList: ArrayList<FeedItem>? = null,
    @SerializedName("TotalPages")
    val totalPages: Long? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (feedList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count lets the reader size the list and know how many items to read. For
            // example, two items with totalPages 5 write 1, 2, item, item, 1, 5L.
            out.writeInt(feedList.size)
            feedList.forEach {
                it.writeToParcel(out, flags)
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

    class Creator : Parcelable.Creator<FeedListResponse> {
        override fun createFromParcel(parcel: Parcel): FeedListResponse {
            return FeedListResponse(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val limitedList = ArrayList<FeedItem>(size)
                    for (i in 0 until size) {
                        limitedList.add(FeedItem.CREATOR.createFromParcel(parcel))
                    }
                    limitedList
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
            )
        }

        override fun newArray(size: Int): Array<FeedListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedListResponse> = Creator()
    }
}
