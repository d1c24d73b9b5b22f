/*
 * Holds a rule tag's id and title, which Gson reads from TagId and TagTitle, and sends them
 * through a Parcel.
 */
package com.quaretia.roll.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RuleTags(
        @SerializedName("TagId")
        private val tagId: Int? = null,

        @SerializedName("TagTitle")
        private val tagTitle: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id gets a 0/1 flag because a Parcel Int cannot hold null. The title string needs
        // none.
        if (tagId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagId)
        }
        dest.writeString(tagTitle)

    }

    class RuleTagsCreator : Parcelable.Creator<RuleTags> {

        override fun createFromParcel(source: Parcel): RuleTags {
            // The flag, the optional id, then the title are read in the same order as
            // writeToParcel writes them.
            return RuleTags(
                    if(source.readInt()== 0) null else source.readInt(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<RuleTags?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RuleTags> = RuleTagsCreator()
    }
}
