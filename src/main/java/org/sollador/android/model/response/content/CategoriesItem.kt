/*
 * Describes a category entry from JSON, with its IDs, zone, section priority, title, image and two
 * flags, and makes it parcelable. writeToParcel writes the eight fields in constructor order, and
 * CREATOR reads them back in that same order, so adding, removing or reordering a field means
 * changing both together. Nullable numbers and booleans each get a presence flag before their
 * value, while strings rely on Parcel's own null handling.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CategoriesItem(
    @SerializedName("CategoryID") val categoryId: Int? = null,
    @SerializedName("ParentID") val parentId: Int? = null,
    @SerializedName("ZoneID") val zoneId: Int? = null,
    @SerializedName("SectionPriority") val sectionPriority: Int? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("IsSelected") val IsSelected: Boolean? = null,
    @SerializedName("Image") val image: String? = null,
    @SerializedName("IsFollowed") val IsFollowed: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesItem> =
            object : Parcelable.Creator<CategoriesItem> {
                override fun createFromParcel(parcel: Parcel): CategoriesItem {
                    // Kotlin evaluates these arguments left to right, which keeps each readInt
                    // pair aligned with the flag and value written for that field.
                    return CategoriesItem(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<CategoriesItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentId)
        }
        if (zoneId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(zoneId)
        }
        if (sectionPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sectionPriority)
        }
        parcel.writeString(title)
        if (IsSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as 1 or 0 after the presence flag, so IsSelected false travels
            // as 1, 0 while null travels as a single 0.
            parcel.writeInt(if (IsSelected) 1 else 0)
        }
        parcel.writeString(image)
        if (IsFollowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (IsFollowed) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
