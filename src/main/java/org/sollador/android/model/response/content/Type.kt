/*
 * Wraps a single optional id, parsed from JSON by Gson and usable as a Parcelable or Serializable;
 * Time nests it inside its own parcel data.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Type(
    @SerializedName("Id") val id: Int? = null
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Writes 1 then the id when present, or only 0 when null, matching the flag the
        // constructor checks first.
        writeInt(
            id?.also {
                writeInt(1)
            } ?: 0
        )
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel): Type = Type(parcel)
        override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
    }
}
