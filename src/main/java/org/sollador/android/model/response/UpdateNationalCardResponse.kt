/*
 * Holds the national card URL that Gson reads from the key spelled NatioalCardUrl, and makes it
 * Parcelable as one nullable string.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateNationalCardResponse(@SerializedName("NatioalCardUrl") val nationalCardUrl: String? = null) :
    Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so a missing URL survives
        // the round trip.
        out.writeString(this.nationalCardUrl)
    }

    class Creator : Parcelable.Creator<UpdateNationalCardResponse> {
        override fun createFromParcel(parcel: Parcel) = UpdateNationalCardResponse(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<UpdateNationalCardResponse?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateNationalCardResponse> = Creator()
    }
}
