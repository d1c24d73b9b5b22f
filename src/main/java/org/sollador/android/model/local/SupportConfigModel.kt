/*
 * Carries the support phone number, which Gson can read from JSON and Android components can pass
 * to each other as a Parcelable.
 */
package org.sollador.android.model.local

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SupportConfigModel(
    @SerializedName("phoneNumber")
    val phoneNumber: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportConfigModel> {
        override fun createFromParcel(parcel: Parcel): SupportConfigModel {
            // Reads back the single string that writeToParcel wrote; the !! throws if the parcel
            // held null there.
            return SupportConfigModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SupportConfigModel?> {
            return arrayOfNulls(size)
        }
    }

}
