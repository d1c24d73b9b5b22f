/*
 * Describes one platform entry with an id, a name and an image URL, parsed by Gson and sent as a
 * Parcelable. platformId is written behind a presence marker, then name and imageUrl as strings,
 * and CREATOR reads them back in that order.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlatformListItem(

        @field:SerializedName("PlatformId")
        val platformId: Int? = null,

        @field:SerializedName("Name")
        val name: String? = null,

        @field:SerializedName("ImageUrl")
        val imageUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (platformId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(platformId)
        }
        dest.writeString(name)
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlatformListItem> {
            // The marker readInt runs first; when it is 0, the id becomes null and the second
            // readInt is skipped, which keeps the string reads aligned.
            override fun createFromParcel(source: Parcel) = PlatformListItem(if (source.readInt() == 0) null else source.readInt(), source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<PlatformListItem>(size)
        }
    }
}
