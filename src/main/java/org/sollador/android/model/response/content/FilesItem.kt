/*
 * Holds one file entry that Gson parses from JSON and that is passed between Android components as
 * a Parcel. Gson fills the constructor properties by their serialized names and leaves null any
 * key the JSON lacks. writeToParcel and CREATOR.createFromParcel work as a pair: the reader must
 * consume values in the same order and shape as the writer emits them. Any new field therefore has
 * to be added to both at the same position.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FilesItem(

        @SerializedName("Path")
        val path: String? = null,

        @SerializedName("Description")
        val description: String? = null,

        @SerializedName("UniqueId")
        val uniqueId: Int? = null,

        @SerializedName("Type")
        val type: Int? = null,

        @SerializedName("Quality")
        var quality: Int? = null,

        @SerializedName("Size")
        val size: Long? = null,

        @SerializedName("FileExtension")
        val fileExtension: String? = null,

        @SerializedName("ViewCount")
        val viewCount: Int? = null,

        @SerializedName("Duration")
        val duration: Int? = null,

        @SerializedName("Thumbnail")
        val thumbnail: String? = null,

        @SerializedName("Times")
        val times: List<TimesItem>? = null,

        @SerializedName("CdnType")
        val cdnType: Int? = null


) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each nullable number is written as a flag int, 0 for null or 1 followed by the value. For
     * example, uniqueId 7 writes 1 then 7, while a null uniqueId writes only 0. Strings go through
     * writeString, which handles null itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(path)
        writeString(description)
        if (uniqueId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(uniqueId)
        }
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(type)
        }
        if (quality == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // quality is a var, so Kotlin cannot smart-cast it after the null check, and the !! is
            // needed.
            writeInt(quality!!)
        }
        if (size == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(size)
        }
        writeString(fileExtension)
        if (viewCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(viewCount)
        }
        if (duration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(duration)
        }
        writeString(thumbnail)
        if (times == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count is written before the elements so the reader knows how many to read. An
            // empty list writes 1 then 0 and comes back as an empty list, not null.
            writeInt(times.size)
            times.forEach { it.writeToParcel(this, flags) }
        }
        if (cdnType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(cdnType)
        }
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilesItem> {
            override fun createFromParcel(source: Parcel): FilesItem = with(source) {
                FilesItem(
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readLong(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        if (readInt() == 0) null else ArrayList<TimesItem>().apply {
                            repeat(readInt()) {
                                // Each element is read with TimesItem's own creator, so this must
                                // stay in step with the format written by TimesItem.writeToParcel.
                                add(TimesItem.CREATOR.createFromParcel(this@with))
                            }

                        },
                        if (readInt() == 0) null else readInt()
                )
            }

            override fun newArray(size: Int): Array<FilesItem?> {
                return arrayOfNulls(size)
            }
        }

        const val CDN_TYPE_LOCAL = 0
        const val CDN_TYPE_IRANCELL = 1
    }

}
