/*
 * Gson model of a first page made of sections, platform genres, banners and a page count, which
 * can also be passed through an Android Parcel. writeToParcel writes each list as a presence flag
 * (0 or 1), a size and then each element's own writeToParcel output, followed by a flagged
 * totalPage. CREATOR.createFromParcel reads the same sequence back, building each element with
 * that type's creator. Because elements are written without a type header, the reader must use
 * exactly the matching creator and keep the order sections, genres, banners, totalPage.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.sollador.android.model.response.banner.BannerV3
import kotlinx.parcelize.parcelableCreator

data class FirstPageResponse(
    @SerializedName("Sections")
    val sections: List<Sections>? = null,
    @SerializedName("PlatformSummaryInfos")
    val genres: List<Genre>? = null,
    @SerializedName("Banners")
    val banners: List<BannerV3>? = null,
    @SerializedName("TotalPage")
    val totalPage: Int? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Element bodies are written inline through writeToParcel, not writeParcelable, so no class
     * name precedes them. For example, one section, null genres, no banners and totalPage 3 give
     * 1, 1, section, 0, 1, 0, 1, 3.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (sections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sections.size)
            sections.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (genres == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(genres.size)
            genres.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (banners == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(banners.size)
            banners.forEach {
                it.writeToParcel(out, flags)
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
        val CREATOR = object : Parcelable.Creator<FirstPageResponse> {
            // Each element is rebuilt directly from the parcel's current position, so every
            // creator must consume exactly what its writeToParcel wrote, or all later fields
            // shift.
            override fun createFromParcel(parcel: Parcel): FirstPageResponse {
                val sections =
                    if (parcel.readInt() != 0) ArrayList<Sections>().also { lst ->
                        repeat(parcel.readInt()) {
                            // Sections is read through the kotlinx.parcelize creator rather than a
                            // hand-written CREATOR field.
                            lst.add(parcelableCreator<Sections>().createFromParcel(parcel))
                        }
                    } else null

                val genre =
                    if (parcel.readInt() != 0) ArrayList<Genre>().also { lst ->
                        repeat(parcel.readInt()) {
                            lst.add(Genre.CREATOR.createFromParcel(parcel))
                        }
                    } else null

                val banner =
                    if (parcel.readInt() != 0) ArrayList<BannerV3>().also { lst ->
                        repeat(parcel.readInt()) {
                            lst.add(BannerV3.CREATOR.createFromParcel(parcel))
                        }
                    } else null

                // Lists come back as ArrayList whatever List type was written.
                val totalPage = if (parcel.readInt() != 0) parcel.readInt() else null
                return FirstPageResponse(sections, genre, banner, totalPage)
            }

            override fun newArray(size: Int) = arrayOfNulls<FirstPageResponse>(size)
        }
    }
}
