/*
 * Holds a value, id and name that Gson reads from "Value" or "title", "Id" or "id", and "Name",
 * and that can travel through a Parcel. writeToParcel and createFromParcel must keep one field
 * order: the value string, then an id marker with an optional int, then the name string.
 */
package org.sollador.android.model.local

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PropertiesItems(
    @SerializedName(alternate = ["title"], value = "Value")
    var value: String? = null,
    @SerializedName(alternate = ["id"], value = "Id")
    var id: Int? = null,
    @SerializedName("Name")
    var name: String? = null
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        // A leading 0/1 marker tells whether an id follows
        val id = id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PropertiesItems> {
        override fun createFromParcel(parcel: Parcel): PropertiesItems {
            // Reads in the order the fields were written; because the marker comes first, a null
            // id reads back as null and an id of 0 stays 0.
            return PropertiesItems(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PropertiesItems?> {
            return arrayOfNulls(size)
        }
    }

}
