/*
 * Models one timed entry with an id, a time, a title and a nested TimesItemType, filled by Gson
 * from the capitalized JSON keys and passed between Android components as a Parcelable.
 * writeToParcel emits id, time, title and type in that order, with each nullable number or object
 * behind a 0/1 presence flag. The Parcel constructor reads them back in the same sequence, so
 * reordering either side misreads every later field.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TimesItem(
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("Time") val time: Long? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Type") val type: TimesItemType? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else TimesItemType.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        val id = id
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        val time = time
        if (time == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(time)
        }
        writeString(title)
        val type = type
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            type.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimesItem> {
        override fun createFromParcel(parcel: Parcel): TimesItem = TimesItem(parcel)
        override fun newArray(size: Int): Array<TimesItem?> = arrayOfNulls(size)

        /**
         * Shares its titration codes with Time's companion; ADS exists only here.
         */
        const val ADS = 1
        const val START_FIRST_TITRATION = 4
        const val END_FIRST_TITRATION = 2
        const val START_LAST_TITRATION = 3
        const val END_LAST_TITRATION = 5
        const val START_LAST_TITRATION_CUSTOM = 6
        const val END_LAST_TITRATION_CUSTOM = 7
    }
}
