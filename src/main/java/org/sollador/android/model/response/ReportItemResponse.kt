/*
 * Wraps a page of report items from the JSON key "types" with a total page count, and carries both
 * through a Parcel. The list is written as a presence flag, then its size, then each ReportItem's
 * own parcel form in turn. createFromParcel reads that layout back and hands each element to
 * ReportItem.CREATOR.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReportItemResponse(
        @SerializedName("types")
        val itemList: ArrayList<ReportItem>? = null,
        @SerializedName("totalPage")
        val totalPage: Int? = null
) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A two-item list writes 1, then 2, then both items' fields; a null list writes
                // only 0, and an empty list writes 1 then 0.
                when (itemList) {
                        null -> parcel.writeInt(0)
                        else -> {
                                parcel.writeInt(1)
                                parcel.writeInt(itemList.size)
                                itemList.forEach { reportItem -> reportItem.writeToParcel(parcel, flags) }
                        }
                }
                // totalPage comes after the list, so it can only be read once every item has been
                // consumed.
                when (totalPage) {
                        null -> parcel.writeInt(0)
                        else -> {
                                parcel.writeInt(1)
                                parcel.writeInt(totalPage)
                        }
                }
        }

        companion object CREATOR : Parcelable.Creator<ReportItemResponse> {
                override fun createFromParcel(parcel: Parcel): ReportItemResponse {
                        return ReportItemResponse(
                                if (parcel.readInt() == 0) null else ArrayList<ReportItem>().apply {
                                        // The size is read once, before any items are read; a size
                                        // of 0 gives an empty list, which stays distinct from a
                                        // null one.
                                        repeat(parcel.readInt()) { add(ReportItem.CREATOR.createFromParcel(parcel)) }
                                },
                                if (parcel.readInt() == 0) null else parcel.readInt()
                        )
                }

                override fun newArray(size: Int): Array<ReportItemResponse?> {
                        return arrayOfNulls(size)
                }
        }
}
