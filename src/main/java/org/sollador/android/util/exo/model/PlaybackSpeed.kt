/*
 * Carries a named speed and its selected flag through a Parcel, in a fixed name, speed, flag
 * order.
 */
package org.sollador.android.util.exo.model

import android.os.Parcel
import android.os.Parcelable

class PlaybackSpeed(
    var name: String = "",
    val speed:Float = 0f,
    var selected: Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeFloat(speed)
        parcel.writeInt(if (selected)1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PlaybackSpeed> {
        /**
         * Kotlin evaluates the arguments left to right, so the reads follow the write order. The
         * non-null assertion on name holds because writeToParcel always writes the non-null name.
         */
        override fun createFromParcel(parcel: Parcel): PlaybackSpeed {
            return PlaybackSpeed(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlaybackSpeed?> {
            return arrayOfNulls(size)
        }
    }
}
