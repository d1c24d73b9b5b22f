/*
 * Holds the fields of a report as a request body: Gson writes each property under the JSON key in
 * its annotation, and Parcelable lets the object pass between Android components. A parcel carries
 * no field names, so writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: content id, attachment id, message, extra data, report item id.
 */
package org.sollador.android.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * reportItemId is sent under the JSON key TypeID. Every field defaults to null.
 */
class ReportContent(
        @SerializedName("ContentId") val contentId: Int? = null,
        @SerializedName("AttachmentId") val attachmentId: Int? = null,
        @SerializedName("Message") val message: String? = null,
        @SerializedName("ExtraData") val extraData: String? = null,
        @SerializedName("TypeID") val reportItemId: Int? = null
) : Parcelable {

    // Nullable ints are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val contentId = this.contentId
        if (contentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentId)
        }
        val attachmentId = this.attachmentId
        if (attachmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachmentId)
        }
        parcel.writeString(message)
        parcel.writeString(extraData)
        val reportItemId = this.reportItemId
        if (reportItemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reportItemId)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportContent> {
        override fun createFromParcel(parcel: Parcel): ReportContent {
            // Kotlin evaluates the arguments left to right, so each flag is read first, and its
            // value is read only when the flag is nonzero. For example, the ints 1, 7, 0 give
            // contentId 7 and attachmentId null.
            return ReportContent(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReportContent?> {
            return arrayOfNulls(size)
        }
    }
}
