/*
 * Holds a page of Content history entries plus a total page count that Gson fills from the History
 * and TotalPage keys, and makes it Parcelable. writeToParcel writes a 1/0 presence flag before
 * each field, and the nested Creator reads the same flags and values back in the same order. The
 * page count is a Long here, so it is written and read as eight bytes rather than an int.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.sollador.android.model.response.content.Content

class ContentHistoryResponse(
    @SerializedName("History")
    val contentList: ArrayList<Content>? = null,
    @SerializedName("TotalPage")
    val totalPages: Long? = null
) : Parcelable {
    /**
     * A null contentList writes only 0; three items write 1, 3 and then the three parcelables.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (contentList == null) writeInt(0) else {
                writeInt(1)
                writeInt(contentList.size)
                contentList.forEach {
                    writeParcelable(it, flags)
                }
            }
            if (totalPages == null) writeInt(0) else {
                writeInt(1)
                // writeLong must be matched by readLong in createFromParcel, or every later read
                // shifts out of place.
                writeLong(totalPages)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContentHistoryResponse> {
        override fun createFromParcel(`in`: Parcel): ContentHistoryResponse {
            return ContentHistoryResponse(
                contentList = if (`in`.readInt() == 0) null else `in`.readInt().let { size ->
                    ArrayList<Content>(size)
                        .apply {
                            (0 until size).forEach {
                                // The element count read just before this sizes both the list and
                                // this loop.
                                add(`in`.readParcelable(ContentHistoryResponse::class.java.classLoader))
                            }
                        }
                },
                totalPages = if (`in`.readInt() == 0) null else `in`.readLong()

            )
        }

        override fun newArray(size: Int): Array<ContentHistoryResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Android finds this static field by reflection to recreate instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentHistoryResponse> = Creator()
    }
}
