/*
 * Holds one selectable language entry (name, label, code and a selected flag) and flattens it into
 * an Android Parcel. writeToParcel and createFromParcel must keep the same field order.
 */
package org.sollador.android.util.exo.model

import android.os.Parcel
import android.os.Parcelable

class Language(
    var name: String? = null,
    var label: String? = "default",
    var code: String? = "eng",
    var selected: Boolean = false
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeString(code)
        // Booleans travel as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
