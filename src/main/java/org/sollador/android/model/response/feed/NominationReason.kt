/*
 * Holds a nomination reason's id and title mapped from JSON, and writes them to a Parcel. The
 * nullable id is preceded by a 0/1 presence flag, while the title goes through writeString, which
 * accepts null.
 */
package org.sollador.android.model.response.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NominationReason(
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("Title")
    val title: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null)
            out.writeInt(0)

        else {
            out.writeInt(1)
            out.writeInt(id)
        }

        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NominationReason> {
        override fun createFromParcel(parcel: Parcel): NominationReason {
            // Reads in the same order as writeToParcel: the flag comes first, so a 0 means no id
            // was written and the next value is the title.
            return NominationReason(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NominationReason?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NominationReason> = Creator()
    }
}
