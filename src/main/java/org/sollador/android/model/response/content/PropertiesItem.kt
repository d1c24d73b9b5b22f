/*
 * Holds a value and name pair with an optional id, parsed by Gson and parcelled by hand in the
 * same flag-then-value style as FilesItem.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the id from either the PropertyId key or the Id key, whichever the JSON carries.
 * Serialization always writes it as PropertyId.
 */
class PropertiesItem(

        @SerializedName("Value")
        val value: String? = null,

        @SerializedName(value = "PropertyId", alternate = ["Id"])
        val propertyId: Int? = null,

        @SerializedName("Name")
        val name: String? = null


) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(value)
        if (propertyId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(propertyId)
        }
        writeString(name)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PropertiesItem> {
            // Reads in the writer's order: the value string, then a null flag with an optional
            // propertyId, then the name.
            override fun createFromParcel(source: Parcel): PropertiesItem = with(source) {
                PropertiesItem(
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        readString()
                )
            }

            override fun newArray(size: Int): Array<PropertiesItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
