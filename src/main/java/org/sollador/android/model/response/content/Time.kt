/*
 * Carries a titled time value and an optional Type, parsed by Gson from the capitalized JSON keys,
 * and can move between Android components as a Parcelable or through Java serialization. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: title,
 * timeSeconds, then type.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Time(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("TimeSeconds") val timeSeconds: Long? = null,
    @SerializedName("Type") val type: Type? = null
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else Type.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        val timeSeconds = timeSeconds
        if (timeSeconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(timeSeconds)
        }
        val type = type
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            type.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time = Time(parcel)
        override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)

        /**
         * Integer codes with the same names and values as those in TimesItem's companion.
         */
        const val START_FIRST_TITRATION = 4
        const val END_FIRST_TITRATION = 2
        const val START_LAST_TITRATION = 3
        const val END_LAST_TITRATION = 5
        const val START_LAST_TITRATION_CUSTOM = 6
        const val END_LAST_TITRATION_CUSTOM = 7
    }
}
