/*
 * Holds one page of Content items plus a page count that Gson fills from the
 * GetContentByCategoryList and TotalPages keys, and lets Android carry it between components as a
 * Parcelable. writeToParcel lays the fields out in a fixed order, and Creator.createFromParcel
 * reads them back in that same order, so the two must be changed together. CREATOR is the static
 * entry point Android uses to rebuild instances.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.sollador.android.model.response.content.Content

data class ContentByCategoryResponse(
    @SerializedName("GetContentByCategoryList")
    val contents: ArrayList<Content>? = null,
    @SerializedName("TotalPages")
    val totalPage: Int? = null
) : Parcelable {
    /**
     * Each nullable field starts with a 1/0 presence flag: two items and totalPage 5 write 1, 2,
     * item, item, 1, 5, while both null write only 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (contents == null) writeInt(0) else {
                writeInt(1)
                // The count goes before the items so the reader knows how many parcelables to pull
                // back out.
                writeInt(contents.size)
                contents.forEach {
                    writeParcelable(it, flags)
                }
            }
            if (totalPage == null) writeInt(0) else {
                writeInt(1)
                writeInt(totalPage)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContentByCategoryResponse> {
        override fun createFromParcel(`in`: Parcel): ContentByCategoryResponse {
            return ContentByCategoryResponse(
                contents = if (`in`.readInt() == 0) null else `in`.readInt().let { size ->
                    ArrayList<Content>(size)
                        .apply {
                            (0 until size).forEach {
                                // This class's loader is passed so the class recorded for each
                                // item can be resolved when it is read back.
                                add(`in`.readParcelable(ContentByCategoryResponse::class.java.classLoader))
                            }
                        }
                },
                totalPage = if (`in`.readInt() == 0) null else `in`.readInt()

            )
        }

        override fun newArray(size: Int): Array<ContentByCategoryResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentByCategoryResponse> = Creator()
    }

}
