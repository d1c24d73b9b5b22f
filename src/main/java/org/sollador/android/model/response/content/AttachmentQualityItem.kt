/*
 * Holds a title and a numeric ID parsed from JSON and flattens them into a Parcel so the item can
 * be passed between Android components; writeToParcel and CREATOR must agree on field order, with
 * the title first and then the ID.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AttachmentQualityItem(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("ID") val id: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentQualityItem> =
            object : Parcelable.Creator<AttachmentQualityItem> {
                override fun createFromParcel(parcel: Parcel): AttachmentQualityItem {
                    return AttachmentQualityItem(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<AttachmentQualityItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A null ID is written as a lone 0, and a present one as 1 followed by the value, so ID 5
        // travels as 1, 5.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
