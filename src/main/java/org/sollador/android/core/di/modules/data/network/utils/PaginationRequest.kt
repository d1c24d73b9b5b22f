/*
 * Holds Parcelable paging parameters that Gson serializes: a page size (default 10), a page index
 * starting at 0 and optional ordering strings. next() moves the index forward on the same object.
 * The parcel holds the four fields in a fixed order that the creator reads back.
 */
package org.sollador.android.core.di.modules.data.network.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class PaginationRequest(

    @SerializedName("PageSize")
    var pageSize: Int = 10,

    @SerializedName("PageIndex")
    var pageIndex: Int = 0,

    @SerializedName("Order")
    var order: String? = null,

    @SerializedName("OrderBy")
    var orderBy: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun next(): Int? {
        // Pre-increment changes this object and returns the new value, so a fresh request returns
        // 1 on its first call.
        return ++pageIndex
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(pageSize)
        out.writeInt(pageIndex)
        out.writeString(order)
        out.writeString(orderBy)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would give later
     * fields the wrong values.
     */
    companion object CREATOR : Parcelable.Creator<PaginationRequest> {
        override fun createFromParcel(parcel: Parcel) = PaginationRequest(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PaginationRequest?> = arrayOfNulls(size)
    }
}
