/*
 * Holds one package entry that Gson fills from JSON through the SerializedName keys, and lets it
 * move between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * use the same field order: type, price, title, previuselyPurchased, id, previouslyAddedToOrder.
 * Each nullable number or flag is written behind an int presence marker.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PackagesItem(
        @field:SerializedName("Type")
        val type: Int? = null,
        @field:SerializedName("Price")
        val price: Int? = null,
        @field:SerializedName("Title")
        val title: String? = null,
        @field:SerializedName("PreviuselyPurchased")
        val previuselyPurchased: Boolean? = null,
        @field:SerializedName("Id")
        val id: Int? = null,
        @field:SerializedName("PreviouslyAddedToOrder")
        val previouslyAddedToOrder: Boolean? = null
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        // writeString carries null by itself, so title needs no presence marker.
        dest.writeString(title)
        if (previuselyPurchased == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean is written as an int after its marker, so true writes 1 then 1, false
            // writes 1 then 0, and null writes only 0.
            dest.writeInt(if (previuselyPurchased) 1 else 0)
        }
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (previouslyAddedToOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (previouslyAddedToOrder) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PackagesItem> {
            // Each marker readInt runs before the value readInt, so the value is read only when
            // the marker is 1. A price of 250 reads 1 and then 250, while a null price reads only
            // 0, which keeps later reads aligned.
            override fun createFromParcel(source: Parcel) = PackagesItem(
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<PackagesItem>(size)
        }
    }
}
