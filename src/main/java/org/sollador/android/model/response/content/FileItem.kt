/*
 * Models a file entry filled by Gson from the annotated JSON keys and passed between components as
 * a Parcelable. writeToParcel emits the fields in constructor order: nullable numbers as a
 * presence int plus a value, strings directly, and the times list as a presence int, a count and
 * each Time's own parcel data. CREATOR reads them back in that same order, relying on
 * left-to-right argument evaluation.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FileItem(
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("Path")
    val path: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Thumbnail")
    val thumbnail: String? = null,
    @SerializedName("Quality")
    var quality: Int? = null,
    @SerializedName("Size")
    val size: Long? = null,
    @SerializedName("Type")
    val type: Int? = null,
    @SerializedName("Times")
    val times: List<Time>? = null,
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // writeString accepts null itself, so the strings need no presence flag, and readString
        // returns null for them.
        parcel.writeString(path)
        parcel.writeString(description)
        parcel.writeString(thumbnail)
        if (quality == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // quality is a var, so Kotlin cannot smart-cast it after the null check and needs !!,
            // while the val fields are smart-cast.
            parcel.writeInt(quality!!)
        }
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag is an int but the value is a long, matched by readLong in CREATOR; reading
            // it with readInt would leave every later field out of step.
            parcel.writeLong(size)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        if (times == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(times.size)
            times.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileItem> {
            override fun createFromParcel(parcel: Parcel): FileItem {
                return FileItem(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else ArrayList<Time>().apply {
                        for (i in 0 until parcel.readInt()) {
                            add(Time.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<FileItem?> {
                return arrayOfNulls(size)
            }
        }

        const val FILE_TYPE_VTT = 10
    }

}
