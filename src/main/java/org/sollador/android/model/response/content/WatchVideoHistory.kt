/*
 * Holds five optional playback fields: duration and end in milliseconds as Long, episode number
 * and season id as Int, and a finished flag. They are mutable vars that Gson fills from JSON, and
 * the object can be parcelled or Java-serialized. writeToParcel emits the fields in declaration
 * order, each behind a 0/1 presence flag. The Parcel constructor must consume them in that same
 * order, or every later field is misread.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WatchVideoHistory(
    @SerializedName("DurationMilliSeconds") var durationMilliSeconds: Long? = null,
    @SerializedName("EpisodeNo") var episodeNo: Int? = null,
    @SerializedName("SeasonId") var seasonId: Int? = null,
    @SerializedName("EndMilliSeconds") var endMilliSeconds: Long? = null,
    @SerializedName("IsFinished") var isFinished: Boolean? = null
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Each field is copied to a local val so the compiler can smart-cast the mutable property
        // to non-null before writing it.
        val durationMilliSeconds = durationMilliSeconds
        if (durationMilliSeconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(durationMilliSeconds)
        }
        val episodeNo = episodeNo
        if (episodeNo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(episodeNo)
        }
        val seasonId = seasonId
        if (seasonId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(seasonId)
        }
        val endMilliSeconds = endMilliSeconds
        if (endMilliSeconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(endMilliSeconds)
        }
        val isFinished = isFinished
        if (isFinished == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isFinished) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WatchVideoHistory> {
        override fun createFromParcel(parcel: Parcel): WatchVideoHistory = WatchVideoHistory(parcel)
        override fun newArray(size: Int): Array<WatchVideoHistory?> = arrayOfNulls(size)
    }
}
