/*
 * Carries a title and an id from JSON and makes them Parcelable: the title goes in as a nullable
 * string, the id as a presence int plus its value, and CREATOR reads them back in that same order.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FileExtension(
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("ID")
    val id: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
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

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileExtension> {
            override fun createFromParcel(parcel: Parcel): FileExtension {
                return FileExtension(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FileExtension?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Plain int constants kept beside CREATOR; nothing in this class compares them with id.
         */
        const val SUBTITLE_TYPE = 3
        const val REGULAR_TYPE = 2
        const val HLS_TYPE = 1

    }

}
