/*
 * Models a comment template from JSON, with its body, ID, title and type, plus a selectedTemplate
 * value that has no SerializedName key, and makes it parcelable. Fields are written and read in
 * constructor order. Each nullable Int is a presence flag followed by its value, and each string
 * uses Parcel's own null handling.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommentTemplate(
    @SerializedName("Body") val body: String? = null,
    @SerializedName("a") val id: Int? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("TypeId") val typeId: Int? = null,
    @SerializedName("TypeTitle") val typeTitle: String? = null,
    @Expose val selectedTemplate: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        if (typeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeId)
        }
        parcel.writeString(typeTitle)
        // selectedTemplate is parcelled like the other numbers, so a value passed to the
        // constructor survives a trip through a Parcel even though it comes from no named JSON
        // key.
        if (selectedTemplate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedTemplate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val AGREE = 1
        const val DISAGREE = 3

        @JvmField
        val CREATOR: Parcelable.Creator<CommentTemplate> =
            object : Parcelable.Creator<CommentTemplate> {
                override fun createFromParcel(parcel: Parcel): CommentTemplate {
                    // Reads strictly in writeToParcel's sequence: body, flagged ID, title, flagged
                    // type ID, type title, then flagged selectedTemplate. Any mismatch would shift
                    // every later field.
                    return CommentTemplate(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<CommentTemplate?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
