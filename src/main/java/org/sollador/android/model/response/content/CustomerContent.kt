/*
 * Holds a customer's state for one piece of content, filled by Gson from the annotated JSON keys
 * and passed between Android components as a Parcelable. Each nullable Boolean goes into the
 * parcel as a presence int and then 1 or 0. The watch history goes in as a presence int, a count
 * and then each entry's own parcel data. CREATOR reads the ints back in exactly this order, so the
 * two methods must change together.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerContent(
    @SerializedName("LikeStatus")
    var likeStatus: Boolean? = null,
    @SerializedName("DisLikeStatus")
    var disLikeStatus: Boolean? = null,
    @SerializedName("HasAgeRangeLimitation")
    var hasAgeRangeLimitation: Boolean? = null,
    @SerializedName("FavoriteStatus")
    var favoriteStatus: Boolean? = null,
    @SerializedName("FollowStatus")
    var followStatus: Boolean? = null,
    @SerializedName("WatchVieoHistory")
    var watchVideoHistory: List<WatchVideoHistory>? = null
) : Parcelable, Serializable {

    /** The first unfinished entry of the watch history: where continue watching resumes. */
    fun unfinishedEntry(): WatchVideoHistory? = watchVideoHistory?.firstOrNull { it.isFinished != true }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For likeStatus true the parcel gets 1 then 1, for false 1 then 0, and for null only 0,
        // with no second int.
        if (likeStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The properties are vars, so Kotlin cannot smart-cast them after the null check,
            // hence the !!.
            parcel.writeInt(if (likeStatus!!) 1 else 0)
        }
        if (disLikeStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disLikeStatus!!) 1 else 0)
        }
        if (hasAgeRangeLimitation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasAgeRangeLimitation!!) 1 else 0)
        }
        if (favoriteStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (favoriteStatus!!) 1 else 0)
        }
        if (followStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (followStatus!!) 1 else 0)
        }
        if (watchVideoHistory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the entries so the reader knows how many to read; an empty
            // list writes 1 then 0 and comes back empty, not null.
            parcel.writeInt(watchVideoHistory!!.size)
            watchVideoHistory!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerContent> {
            override fun createFromParcel(parcel: Parcel) : CustomerContent {
                // Kotlin evaluates arguments left to right, so each readInt consumes the parcel in
                // field order; reordering them misreads every later field.
                return CustomerContent(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ArrayList<WatchVideoHistory>().apply {
                        // The range bound is read once, consuming the count before the first
                        // entry.
                        for (i in 0 until parcel.readInt()) {
                            this.add(WatchVideoHistory.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CustomerContent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
