/*
 * Holds an action id and title, read by Gson from the "Id" and "Title" keys, and copies them
 * through an Android Parcel. writeToParcel emits a presence flag plus the int for Id, then Title
 * as a string; the secondary constructor reads them back in that same order, and CREATOR hands
 * incoming parcels to it.
 */
package org.sollador.android.model.response.banner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerAction(
    @SerializedName("Id") val Id: Int? = null,
    @SerializedName("Title") val Title: String? = null
) : Parcelable {

    companion object {
        const val PAYMENT = 1
        const val CONTENT = 2
        const val CATEGORY = 3
        const val DISCOUNT_CODE = 4
        const val EXTERNAL_ACTION = 5
        const val STORES_INTENT = 6
        const val SIMPLE_INTRO = 7
        const val CONTENT_NEW = 8

        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerAction> {
            override fun createFromParcel(parcel: Parcel): BannerAction {
                return BannerAction(parcel)
            }

            override fun newArray(size: Int): Array<BannerAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Nullable values are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (Id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Id)
        }
        parcel.writeString(Title)
    }

    override fun describeContents(): Int {
        return 0
    }


}
