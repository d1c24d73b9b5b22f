/*
 * Wraps an optional list of integer IDs, sent by Gson under "ContentId", so it can also pass
 * through an Android Parcel. writeToParcel and the Parcel constructor share one layout, so any
 * change must be made to both.
 */
package org.sollador.android.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AddFeedViewReq(@SerializedName("ContentId") val contentId: List<Int>? = null) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A flag of 0 means the list was null: null writes just [0], while listOf(5, 7) writes
            // [1, 2, 5, 7].
            if (it == 0) null else {
                // Presence flag is followed by the element count
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        contentId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { p -> parcel.writeInt(p) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddFeedViewReq> {
        override fun createFromParcel(parcel: Parcel): AddFeedViewReq {
            return AddFeedViewReq(parcel)
        }

        override fun newArray(size: Int): Array<AddFeedViewReq?> {
            return arrayOfNulls(size)
        }
    }

}
