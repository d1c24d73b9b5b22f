/*
 * Gson model for a platform's age-range entry with an id, title, name and platform id, which can
 * also be passed through an Android Parcel. The two Int fields each get an int flag ahead of the
 * value. The strings go through writeString, which carries null itself. The creator reads the
 * fields in the same order.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Genre(
    @SerializedName("AgeRangeId")
    val ageRangeId: Int? = null,
    @SerializedName("AgeRangeTitle")
    val ageRangeTitle: String? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("PlatformId")
    val platformId: Int? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * For example, ageRangeId 2, title "A", name null and platformId null write 1, 2, "A", null,
     * 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (ageRangeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ageRangeId)
        }
        out.writeString(ageRangeTitle)
        out.writeString(name)
        if (platformId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(platformId)
        }
    }

    companion object {
        const val BABY_1 = 1
        const val KID_2 = 2
        const val BOY_3 = 3
        const val YOUNG_4 = 4
        const val ADULT_5 = 5

        @JvmField
        val CREATOR = object : Parcelable.Creator<Genre> {
            // Kotlin evaluates constructor arguments left to right, so the reads happen in the
            // same order as the writes in writeToParcel.
            override fun createFromParcel(parcel: Parcel) =
                Genre(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )

            override fun newArray(size: Int) = arrayOfNulls<Genre>(size)
        }
    }
}
