/*
 * Holds one attachment list entry that Gson fills from JSON, with group and part details, view and
 * availability flags, the last watched position, a duration and a list of FilesItem entries, and
 * passes it between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * walk the sixteen constructor values in the same order, writing each nullable one as a 1/0
 * presence flag followed by its value. downloadStatusLegacy lives outside the constructor, so it
 * is not written and reads back as null, and isLocked is derived from IsFree.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.math.floor

class AttachmentListItem(

    @SerializedName("GroupTitle")
    val groupTitle: String? = null,

    @SerializedName("IsFree")
    var IsFree: Boolean? = null,

    @SerializedName("IsDubbed")
    val IsDubbed: Boolean? = null,

    @SerializedName("Type")
    val type: Int? = null,

    @SerializedName("GroupId")
    val groupId: Int? = null,

    @SerializedName("Description")
    val description: String? = null,

    @SerializedName("PartNo")
    val partNo: Int? = null,

    @SerializedName("FileExtension")
    val fileExtension: String? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("ViewCount")
    val viewCount: Int? = null,

    @SerializedName("Available")
    val available: Boolean? = null,

    @SerializedName("LastVisitEndSecond")
    var lastVisitEndSecond: Long? = null,

    @SerializedName("IsDemo")
    val IsDemo: Boolean? = null,

    @SerializedName("Duration")
    val duration: Int? = null,


    @SerializedName("Files")
    val files: List<FilesItem>? = null,

    @Expose
    var downloadAvailable: Boolean = false,

    ) : Parcelable {

    // Not parcelled
    @Expose
    var downloadStatusLegacy: Int? = null

    /**
     * Applies the same rule as Attachment's version to duration: duration / 60 gives whole
     * minutes, which then split into hours and remaining minutes. Example: 7260 gives 121 minutes,
     * so "2h  1m "; null or 0 gives an empty string.
     */
    fun calculateMovieDuration(): String =
        when {
            duration == null || duration == 0 -> ""
            else -> {
                val minutes = duration / 60
                val hours = floor(minutes / 60.0).toInt()
                val rawMinute = minutes % 60
                if (hours == 0) "${rawMinute}m "
                else "${hours}h  ${rawMinute}m "
            }
        }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when IsFree is exactly false; a null IsFree counts as unlocked, the same as true.
     */
    val isLocked
        get() = IsFree == false

    /**
     * The order here must mirror the positional reads in Creator; adding or reordering a field
     * means changing both places identically, or every later value is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupTitle)
        // A nullable Boolean costs two ints when present and one when null: IsFree = false writes
        // 1 then 0, while null writes a single 0.
        IsFree?.let { data ->
            out.writeInt(1)
            out.writeInt(if (data) 1 else 0)
        } ?: out.writeInt(0)
        IsDubbed?.let { data ->
            out.writeInt(1)
            out.writeInt(if (data) 1 else 0)
        } ?: out.writeInt(0)
        type?.let { data ->
            out.writeInt(1)
            out.writeInt(data)
        } ?: out.writeInt(0)
        groupId?.let { data ->
            out.writeInt(1)
            out.writeInt(data)
        } ?: out.writeInt(0)
        out.writeString(description)
        partNo?.let { data ->
            out.writeInt(1)
            out.writeInt(data)
        } ?: out.writeInt(0)
        out.writeString(fileExtension)
        out.writeString(title)
        viewCount?.let { data ->
            out.writeInt(1)
            out.writeInt(data)
        } ?: out.writeInt(0)
        available?.let { data ->
            out.writeInt(1)
            out.writeInt(if (data) 1 else 0)
        } ?: out.writeInt(0)
        // The value is a Long, so writeLong follows the int flag, and the reader must use readLong
        // at the same position.
        lastVisitEndSecond?.let { data ->
            out.writeInt(1)
            out.writeLong(data)
        } ?: out.writeInt(0)
        IsDemo?.let { data ->
            out.writeInt(1)
            out.writeInt(if (data) 1 else 0)
        } ?: out.writeInt(0)
        duration?.let { data ->
            out.writeInt(1)
            out.writeInt(data)
        } ?: out.writeInt(0)

        // Writes the flag, then the size, then each FilesItem through its own writeToParcel; an
        // empty list writes 1 and 0 and reads back as an empty list, not null.
        files?.let { data ->
            out.writeInt(1)
            out.writeInt(data.size)
            data.forEach { i ->
                i.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        // downloadAvailable is non-null, so it is written bare as 1 or 0 without a presence flag.
        out.writeInt(if (downloadAvailable) 1 else 0)
    }

    /**
     * Rebuilds the item from reads made in writeToParcel's order; downloadStatusLegacy keeps its
     * null default.
     */
    class Creator : Parcelable.Creator<AttachmentListItem> {
        override fun createFromParcel(parcel: Parcel): AttachmentListItem {
            return AttachmentListItem(
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                parcel.readInt().let { data ->
                    if (data == 0) null
                    else parcel.readInt()
                },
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
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                }, parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readLong()
                },
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt()
                },
                parcel.readInt().let { files ->
                    if (files == 0) null
                    else ArrayList<FilesItem>().let {
                        // Reads the stored count, then decodes that many FilesItem entries in
                        // order.
                        repeat((0 until parcel.readInt()).count()) { _ ->
                            it.add(FilesItem.CREATOR.createFromParcel(parcel))
                        }
                        it
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AttachmentListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentListItem> = Creator()
    }
}
