/*
 * Wraps one optional Gson-read banner and makes it Parcelable, encoding null with a leading int
 * flag.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.sollador.android.model.response.banner.BannerV3

data class SingleBannerResponse(
    @SerializedName("banner")
    val banner: BannerV3? = null
): Parcelable {
    /**
     * Reads the flag first: 0 gives a null banner, any other value hands the rest of the parcel to
     * BannerV3's creator.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BannerV3.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 or 1 before the banner so the constructor above can read in the same order.
        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleBannerResponse> {
        override fun createFromParcel(parcel: Parcel): SingleBannerResponse {
            return SingleBannerResponse(parcel)
        }

        override fun newArray(size: Int): Array<SingleBannerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
