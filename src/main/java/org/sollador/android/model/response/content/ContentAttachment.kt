/*
 * Groups the attachment and trailer lists and the traffic info of a content response, and makes
 * the group parcelable and Serializable. writeToParcel emits the parts in turn, attachments, then
 * trailers, then traffic info. CREATOR rebuilds them in the same order and hands each element to
 * the Attachment and TrafficInfo parcel code. Each list is written as a presence flag, then its
 * size, then its elements, so null and empty lists stay distinct after a round trip.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.sollador.android.model.response.TrafficInfo

data class ContentAttachment(
    @SerializedName("Attachments")
    val attachments: ArrayList<Attachment>? = null,
    @SerializedName("Trailers")
    val trailers: ArrayList<Attachment>? = null,
    @SerializedName("trafficInfo")
    val trafficInfo: TrafficInfo? = null
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentAttachment> = object : Parcelable.Creator<ContentAttachment> {
            override fun createFromParcel(parcel: Parcel): ContentAttachment {
                // The size read here decides how many Attachment records are pulled next and also
                // presizes the list. Each element read depends on Attachment.CREATOR consuming
                // exactly what Attachment.writeToParcel wrote, or the trailers and traffic info
                // that follow would be misread.
                val attachments = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Attachment>(size).apply {
                        for (i in 0 until size) add(Attachment.CREATOR.createFromParcel(parcel))
                    }
                }
                val trailers = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Attachment>(size).apply {
                        for (i in 0 until size) add(Attachment.CREATOR.createFromParcel(parcel))
                    }
                }
                val trafficInfo = if (parcel.readInt() == 0) null else TrafficInfo.CREATOR.createFromParcel(parcel)
                return ContentAttachment(
                    attachments, trailers, trafficInfo
                )
            }

            override fun newArray(size: Int): Array<ContentAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true only for a non-null, non-empty trailer list: null and an empty list both give
     * false, and a single trailer gives true.
     */
    fun hasTrailer(): Boolean {
        return trailers.orEmpty().isNotEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two attachments this writes 1, 2, and then the two Attachment records back to
            // back, which is the layout the CREATOR loop expects.
            parcel.writeInt(attachments.size)
            for (attachment in attachments) {
                attachment.writeToParcel(parcel, flags)
            }
        }
        if (trailers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trailers.size)
            for (attachment in trailers) {
                attachment.writeToParcel(parcel, flags)
            }
        }
        if (trafficInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trafficInfo.writeToParcel(parcel, flags)
        }
    }
}
