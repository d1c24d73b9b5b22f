/*
 * Describes a report entry with category id and name, item id and title, filled by Gson and
 * passable through an Android Parcel. writeToParcel and CREATOR.createFromParcel must use the same
 * field order, with each nullable int written as a presence flag and then its value, and each
 * string written directly.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ReportItem(
        @SerializedName("CategoryId")
        val categoryId: Int? = null,
        @SerializedName("CategoryName")
        val categoryName: String? = null,
        @SerializedName("Id")
        val id: Int? = null,
        @SerializedName("Title")
        val title: String? = null
) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A flag of 0 means null and no value follows; 1 means the int follows, so
                // categoryId 7 writes 1 then 7.
                when (categoryId) {
                        null -> parcel.writeInt(0)
                        else -> {
                                parcel.writeInt(1)
                                parcel.writeInt(categoryId)
                        }
                }
                // writeString accepts null, so strings need no separate presence flag.
                parcel.writeString(categoryName)
                when (id) {
                        null -> parcel.writeInt(0)
                        else -> {
                                parcel.writeInt(1)
                                parcel.writeInt(id)
                        }
                }
                parcel.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<ReportItem> {
                override fun createFromParcel(parcel: Parcel): ReportItem {
                        // Arguments are read in the same order writeToParcel wrote them, and each
                        // flag decides whether the next int is consumed, so reordering them would
                        // misalign every later read.
                        return ReportItem(
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<ReportItem?> {
                        return arrayOfNulls(size)
                }
        }
}
