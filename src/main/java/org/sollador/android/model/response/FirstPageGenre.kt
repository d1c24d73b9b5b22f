/*
 * Gson-mapped page of Content items plus a page count, which can also be passed through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must read and write the same values in the
 * same order. Each nullable field is preceded by an int flag, where 0 means null and 1 means
 * present.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.sollador.android.model.response.content.Content

data class FirstPageGenre(
    @SerializedName("Contents")
    val sections: ArrayList<Content>? = null,
    @SerializedName("TotalPage")
    val totalPage: Int? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Layout: presence flag, then size, then each item written with writeParcelable. For example,
     * two sections and totalPage 5 give 1, 2, item, item, 1, 5, while both fields null give 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (sections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sections.size)
            sections.forEach {
                out.writeParcelable(it, flags)
            }
        }
        if (totalPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalPage)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirstPageGenre> {
            override fun createFromParcel(parcel: Parcel): FirstPageGenre {
                // Only reads the count when the flag is non-zero, so a null list written as a
                // single 0 costs one int and comes back as null rather than empty.
                val sections =
                    if (parcel.readInt() != 0) ArrayList<Content>().also { lst ->
                        repeat(parcel.readInt()) {
                            // readParcelable mirrors writeParcelable above, and the class loader
                            // is needed to resolve the concrete Content class; a null element
                            // fails the non-null assertion.
                            lst.add(
                                parcel.readParcelable(FirstPageGenre::class.java.classLoader)!!
                            )
                        }
                    } else null

                // Must come after the list is fully consumed, since Parcel reads are positional.
                val totalPage = if (parcel.readInt() != 0) parcel.readInt() else null
                return FirstPageGenre(sections, totalPage)
            }

            override fun newArray(size: Int) = arrayOfNulls<FirstPageGenre>(size)
        }
    }
}
