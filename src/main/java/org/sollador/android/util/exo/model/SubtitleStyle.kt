/*
 * Bundles four int subtitle style settings, namely foreground, background and window colors plus
 * an edge type, into a Parcel and restores them.
 */
package org.sollador.android.util.exo.model

import android.os.Parcel
import android.os.Parcelable

class SubtitleStyle(
    var foregroundColor: Int,
    var backgroundColor: Int,
    var windowColor: Int,
    var edgeType: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four fields are plain ints with no tags, so they are identified only by position.
     * Reordering the writes without matching the reads would silently swap values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(foregroundColor)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(windowColor)
        parcel.writeInt(edgeType)
    }

    companion object CREATOR : Parcelable.Creator<SubtitleStyle> {
        override fun createFromParcel(parcel: Parcel): SubtitleStyle {
            return SubtitleStyle(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubtitleStyle?> {
            return arrayOfNulls(size)
        }
    }
}
