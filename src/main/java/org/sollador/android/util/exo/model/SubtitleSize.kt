/*
 * Pairs a display name with a float size and selected and bold flags, and parcels them as name,
 * size, selected, bold. The reader must take the values in that same sequence.
 */
package org.sollador.android.util.exo.model

import android.os.Parcel
import android.os.Parcelable

class SubtitleSize(
    var name: String = "",
    val size: Float = 0f,
    var selected: Boolean = false,
    var bold: Boolean = false
) : Parcelable {
    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeFloat(size)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (bold) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SubtitleSize> {
        override fun createFromParcel(parcel: Parcel): SubtitleSize {
            return SubtitleSize(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubtitleSize?> {
            return arrayOfNulls(size)
        }
    }
}
