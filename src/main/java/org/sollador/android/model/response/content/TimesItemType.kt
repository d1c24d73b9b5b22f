/*
 * Names a type of timed entry by id and title, parsed by Gson and sent as a Parcelable, with the
 * nullable id stored behind a presence flag ahead of the title.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TimesItemType(
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("Title") val title: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The also block writes flag 1 before the outer call writes the id, so id 7 becomes 1, 7;
        // a null id writes a single 0.
        writeInt(
            id?.also {
                writeInt(1)
            } ?: 0
        )
        writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimesItemType> {
        override fun createFromParcel(parcel: Parcel): TimesItemType = TimesItemType(parcel)
        override fun newArray(size: Int): Array<TimesItemType?> = arrayOfNulls(size)
    }
}
