package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoriesItem(

    @SerializedName("ZoneId")
    val zoneId: Int? = null,

    @SerializedName("Priority")
    val priority: Int? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("CategoryID")
    val id: Int? = null,

    @SerializedName("Image")
    val image: String? = null,

    @SerializedName("ParentID")
    val parentID: Int? = null,

    @SerializedName("DefaultImage")
    val defaultImage: String? = null
) : Parcelable {

    /**
     * Parcel stores no field names, so this write order must match createFromParcel's read order
     * exactly; e.g. zoneId 5 writes 1 then 5, and null writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable ints are written as a presence flag (0 = null, 1 = value follows)
        if (zoneId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(zoneId)
        }
        if (priority == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }
        // writeString accepts null, so strings need no presence flag.
        parcel.writeString(title)
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(image)
        if (parentID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(parentID)
        }
        parcel.writeString(defaultImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoriesItem> {
        override fun createFromParcel(parcel: Parcel): CategoriesItem {
            // Arguments are positional (zoneId, priority, title, id, image, parentID,
            // defaultImage), matching the write order.
            return CategoriesItem(
                if (parcel.readInt() == 0) null else parcel.readInt(), // presence flag, then value
                if (parcel.readInt() == 0) null else parcel.readInt(), // presence flag, then value
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(), // presence flag, then value
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(), // presence flag, then value
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CategoriesItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesItem> = Creator()
    }
}
