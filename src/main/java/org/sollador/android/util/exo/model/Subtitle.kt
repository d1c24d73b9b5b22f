/*
 * Represents a subtitle track choice with a name, an optional label, a Uri, and selected and
 * default flags. It moves through a Parcel in a fixed field order that createFromParcel mirrors.
 */
package org.sollador.android.util.exo.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class Subtitle(
    var name: String = "",
    var label: String? = null,
    var uri: Uri? = null,
    var selected: Boolean = false,
    var defaultTrack: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(label)
        // The Uri is written as a nested Parcelable and read back with this class's class loader,
        // and a null uri round-trips as null.
        parcel.writeParcelable(uri, flags)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (defaultTrack) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Subtitle> {
        override fun createFromParcel(parcel: Parcel): Subtitle {
            return Subtitle(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(Subtitle::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Subtitle?> {
            return arrayOfNulls(size)
        }
    }
}
