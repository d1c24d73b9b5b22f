/*
 * Wraps one page of banners and the total page count, from the "BannerListV3" and "TotalPages"
 * keys, and makes the whole page parcelable. Each banner is nested inline through BannerV3's own
 * writeToParcel and CREATOR, so this layout stays readable only while BannerV3 keeps its read and
 * write orders in step.
 */
package org.sollador.android.model.response.banner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerResponse(
    @SerializedName("BannerListV3")
    val BannerListV3: List<BannerV3>? = null,
    @SerializedName("TotalPages")
    val TotalPages: Int? = null
) : Parcelable {


    // Nullable values are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { BannerV3.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = BannerListV3
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two banners and 5 pages the parcel holds 1, 2, the first banner's fields, the
            // second banner's fields, then 1, 5; the size lets the constructor's List(size) read
            // exactly that many banners, with no flag per element.
            parcel.writeInt(list.size)
            for (banner in list) {
                banner.writeToParcel(parcel, flags)
            }
        }
        if (TotalPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(TotalPages)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerResponse> {
            override fun createFromParcel(parcel: Parcel): BannerResponse {
                return BannerResponse(parcel)
            }

            override fun newArray(size: Int): Array<BannerResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
