/*
 * Holds a banner target's Id and Title, read from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must keep the same field order.
 */
package org.sollador.android.model.response.banner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Target(

    @SerializedName("Id")
    val Id: Int? = null,

    @SerializedName("Title")
    val Title: String? = null

) : Parcelable {

    // A nullable Int is stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        Id = if (parcel.readInt() == 0) null else parcel.readInt(),
        Title = parcel.readString()
    )

    /**
     * With Id=7 this writes 1 and then 7. A null Id writes only 0, which the constructor reads
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = Id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(Title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Target> {
        override fun createFromParcel(parcel: Parcel) = Target(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Target>(size)
    }
}
