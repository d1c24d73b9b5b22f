/*
 * Describes one quality option (dimensions, bitrate, mime type, source Uri, and selected and auto
 * flags) and serializes it to a Parcel. Parcel has no nullable int, so each of the two nullable
 * Int fields is sent as a presence flag followed by the value. createFromParcel reads everything
 * back in exactly the write order.
 */
package org.sollador.android.util.exo.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class Quality(
    var width: Int? = null,
    var label: String? = null,
    var bitrate: Int? = null,
    var mimeType: String? = null,
    var url: Uri? = null,
    var selected: Boolean = false,
    var height: Int = 0,
    var isAuto: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A width of 1280 writes 1 and then 1280, while null writes only 0; on reading, the reader
        // returns null without consuming a second int.
        width?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(label)
        bitrate?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(mimeType)
        // writeParcelable also handles a null url, which reads back as null.
        parcel.writeParcelable(url, flags)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(height)
        parcel.writeInt(if (isAuto) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Quality> {
        override fun createFromParcel(parcel: Parcel): Quality {
            return Quality(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(Quality::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Quality?> {
            return arrayOfNulls(size)
        }
    }
}
