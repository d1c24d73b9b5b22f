/*
 * Holds a subtitle on/off flag, the selected subtitle position and the text size, and passes them
 * between Android components as a Parcelable. writeToParcel and Creator must handle the fields in
 * the same order.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

data class SubtitleSelectModel(val subtitleToggle: Boolean, val selectedSubtitlePosition: Int, val subtitleSize: Float) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int back as true.
        out.writeInt(if (this.subtitleToggle) 1 else 0)
        out.writeInt(this.selectedSubtitlePosition)
        out.writeFloat(this.subtitleSize)
    }

    class Creator : Parcelable.Creator<SubtitleSelectModel> {
        override fun createFromParcel(parcel: Parcel) = SubtitleSelectModel(parcel.readInt() != 0, parcel.readInt(), parcel.readFloat())
        override fun newArray(size: Int) = arrayOfNulls<SubtitleSelectModel?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubtitleSelectModel> = Creator()
    }
}
