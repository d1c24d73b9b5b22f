/*
 * Holds one episode entry that Gson fills from JSON, with season details, a duration and a list of
 * FileItem entries, and lets it travel between Android components as a Parcelable as well as
 * Serializable. writeToParcel and Creator.createFromParcel share one fixed field order, and each
 * nullable value goes out as a 1/0 presence flag followed by the value, so the two methods must
 * change together.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.floor

data class Attachment(

    @SerializedName("EpisodeNo")
    val episodeNo: Int? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("SeasonId")
    val seasonId: Int? = null,

    @SerializedName("SeasonTitle")
    val seasonTitle: String? = null,

    @SerializedName("Thumbnail")
    val thumbnail: String? = null,

    @SerializedName("DurationSeconds")
    val durationSeconds: Int? = null,


    @SerializedName("Files")
    val files: List<FileItem>? = null,

    @Expose
    var downloadAvailable: Boolean = false,
    @Expose
    var downloadStatusLegacy: Int? = null,

    @SerializedName("IsFree")
    var IsFree: Boolean? = null,

    @SerializedName("IsDubbed")
    var isDubbed: Boolean? = null,


) : Parcelable, Serializable {

    /**
     * Splits durationSeconds into whole hours and leftover minutes, dropping any remaining
     * seconds; null or 0 gives an empty string. Example: 3725 gives 62 minutes, so "1h  2m " with
     * two spaces after h and a trailing space, while 59 gives "0m ".
     */
    fun calculateMovieDuration(): String =
        when {
            durationSeconds == null || durationSeconds == 0 -> ""
            else -> {
                val minutes = durationSeconds / 60
                val hours = floor(minutes / 60.0).toInt()
                val rawMinute = minutes % 60
                if (hours == 0) "${rawMinute}m "
                else "${hours}h  ${rawMinute}m "
            }
        }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes flag 1 then the value, or a lone 0 for null; the reader checks the flag before
        // reading, so a null and a present value take different numbers of ints.
        episodeNo?.let { data ->
            out.writeInt(1)
            out.writeInt(data)
        } ?: out.writeInt(0)

        out.writeString(title)

        seasonId?.let { data ->
            out.writeInt(1)
            out.writeInt(data)
        } ?: out.writeInt(0)

        out.writeString(seasonTitle)
        out.writeString(thumbnail)

        durationSeconds?.let { data ->
            out.writeInt(1)
            out.writeInt(data)
        } ?: out.writeInt(0)

        // Writes the flag, then the size, then each item through FileItem's own writeToParcel; an
        // empty list still writes 1 and 0, so it comes back empty rather than null.
        files?.let { data ->
            out.writeInt(1)
            out.writeInt(data.size)
            data.forEach { i ->
                i.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        out.writeInt(if (downloadAvailable) 1 else 0)

        // downloadStatusLegacy is not parcelled; it comes back as null

        IsFree?.let { data ->
            out.writeInt(1)
            out.writeInt(if (data) 1 else 0)
        } ?: out.writeInt(0)

        isDubbed?.let { data ->
            out.writeInt(1)
            out.writeInt(if (data) 1 else 0)
        } ?: out.writeInt(0)
    }

    /**
     * Calls the constructor positionally, with reads in exactly the order writeToParcel wrote
     * them; a single mismatch shifts every later read.
     */
    class Creator : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt()
                }, parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt()
                },
                parcel.readString(), parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt()
                },
                parcel.readInt().let { files ->
                    if (files == 0) null
                    else ArrayList<FileItem>().let {
                        // Reads the stored size, then decodes that many FileItem entries in order.
                        repeat((0 until parcel.readInt()).count()) { _ ->
                            it.add(FileItem.CREATOR.createFromParcel(parcel))
                        }
                        it
                    }
                },
                parcel.readInt() != 0,
                null,
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = Creator()
    }
}
