/*
 * Wraps a color int with a display name and selected and bold flags, written to and read from a
 * Parcel as color, name, selected, bold.
 */
package org.sollador.android.util.exo.model

import android.os.Parcel
import android.os.Parcelable

class SubtitleColor(
    var color: Int,
    var name: String = "",
    var selected: Boolean = false,
    var bold: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeString(name)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (bold) 1 else 0)
    }

    /**
     * It is named CREATOR so the Android Parcelable framework finds it as the static CREATOR field
     * when unparceling SubtitleColor objects.
     */
    companion object CREATOR : Parcelable.Creator<SubtitleColor> {
        override fun createFromParcel(parcel: Parcel): SubtitleColor {
            return SubtitleColor(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubtitleColor?> {
            return arrayOfNulls(size)
        }
    }
}
