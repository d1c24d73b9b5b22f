/*
 * Holds a first name and an age range id for a profile update. Gson sends it as a request body,
 * and Parcelable passes it between components. Both properties are var, so they can change after
 * construction.
 */
package org.sollador.android.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UpdateCustomerProfileRequest(
        @SerializedName("FirstName") var firstName: String? = null,
        @SerializedName("AgeRangeId") var ageRangeId: Int? = null
) : Parcelable {

    // The nullable age range is written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        val ageRangeId = this.ageRangeId
        if (ageRangeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ageRangeId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateCustomerProfileRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateCustomerProfileRequest {
            // The name is read first, then the flag. The age range is read only when the flag is
            // nonzero: a written 1 then 3 gives ageRangeId 3, and a written 0 gives null.
            return UpdateCustomerProfileRequest(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<UpdateCustomerProfileRequest?> {
            return arrayOfNulls(size)
        }
    }
}
