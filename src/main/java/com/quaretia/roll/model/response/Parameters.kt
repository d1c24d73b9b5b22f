/*
 * Carries an action's text, url, icon, color and content id, which Gson fills from JSON keys, and
 * writes and reads them in a fixed Parcel order.
 */
package com.quaretia.roll.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Parameters(
        @SerializedName("text")
        val text: String? = null,

        @SerializedName("url")
        val url: String?= null,

        @SerializedName("icon")
        val icon: String?= null,

        @SerializedName("color")
        private val color: String?= null,

        @SerializedName("contentId")
        val contentId: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings are written with no flag, because writeString takes null and readString returns
        // it.
        dest.writeString(text)
        dest.writeString(url)
        dest.writeString(icon)
        dest.writeString(color)
        // The Int has no null form in a Parcel, so a 0/1 flag comes first and the value only when
        // present.
        if (contentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contentId)
        }
    }

    class ParametersCreator : Parcelable.Creator<Parameters> {

        override fun createFromParcel(source: Parcel): Parameters {
            // The reads must match the write order text, url, icon, color, then flag and
            // contentId. The private color field is also carried.
            return Parameters(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if(source.readInt()== 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<Parameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Parameters> = ParametersCreator()
    }
}
