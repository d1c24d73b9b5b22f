/*
 * Maps a category entry from JSON via Gson and makes it Parcelable so it can be passed through
 * Android Bundles and Intents. writeToParcel and Creator.createFromParcel form a pair that must
 * stay in lockstep. The writer emits fields in constructor order, writing each nullable int as a
 * presence flag followed by its value and each string directly. The reader consumes them in that
 * same order. CREATOR exposes the Creator as the static field Android looks up when unparcelling.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryListItem(

    @SerializedName("ZoneId")
    val zoneId: Int? = null,

    @SerializedName("Priority")
    val priority: Int? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("CategoryID")
    val categoryID: Int? = null,

    @SerializedName("Image")
    val image: String? = null,

    @SerializedName("ParentID")
    val parentID: Int? = null,

    @SerializedName("DefaultImage")
    val defaultImage: String? = null,

    @SerializedName("GroupType")
    val groupType: Int? = null,

    @SerializedName("NumberOfEpisodes")
    val numberOfEpisodes: Int? = null
) : Parcelable {

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel;
     * otherwise every later read shifts and values land in the wrong fields. For example, zoneId =
     * 5 writes 1 then 5, while zoneId = null writes a single 0 and nothing else.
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
        // writeString accepts null and readString returns it, so strings need no presence flag.
        parcel.writeString(title)
        if (categoryID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(categoryID)
        }
        parcel.writeString(image)
        if (parentID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(parentID)
        }
        parcel.writeString(defaultImage)
        if (groupType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(groupType)
        }
        if (numberOfEpisodes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(numberOfEpisodes)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances from a parcel written by writeToParcel.
     */
    class Creator : Parcelable.Creator<CategoryListItem> {
        /**
         * Each conditional reads the flag first and reads the value only when the flag is nonzero,
         * mirroring the writer; the last two flag pairs are groupType and numberOfEpisodes.
         */
        override fun createFromParcel(parcel: Parcel): CategoryListItem {
            // Arguments are positional (zoneId, priority, title, categoryID, image, parentID,
            // defaultImage, groupType, numberOfEpisodes), matching the write order.
            return CategoryListItem(
                if (parcel.readInt() == 0) null else parcel.readInt(), // presence flag, then value
                if (parcel.readInt() == 0) null else parcel.readInt(), // presence flag, then value
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(), // presence flag, then value
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(), // presence flag, then value
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<CategoryListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListItem> = Creator()
    }
}
