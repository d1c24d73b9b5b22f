/*
 * Holds bank and identity details as a request body for Gson and as a Parcelable for passing
 * between Android components. All seven fields are nullable strings, so the parcel stores each one
 * with writeString alone. createFromParcel reads them back in the constructor's parameter order.
 */
package org.sollador.android.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UpdateCustomerIdentifyRequest(
        @SerializedName("BankName") val bankName: String? = null,
        @SerializedName("BankAccountNumber") val bankAccountNumber: String? = null,
        @SerializedName("BankIBAN") val bankIBAN: String? = null,
        @SerializedName("BankCardNumber") val bankCardNumber: String? = null,
        @SerializedName("CustomerFullName") val customerFullName: String? = null,
        @SerializedName("NationalCode") val nationalCode: String? = null,
        @SerializedName("NationalCardUrl") val nationalCardUrl: String? = null
) : Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel. Every field is a
     * string, so swapping two writes would swap two values with no failed read to show it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankName)
        parcel.writeString(bankAccountNumber)
        parcel.writeString(bankIBAN)
        parcel.writeString(bankCardNumber)
        parcel.writeString(customerFullName)
        parcel.writeString(nationalCode)
        parcel.writeString(nationalCardUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateCustomerIdentifyRequest> {
        /**
         * Seven reads fill the seven constructor parameters left to right, and readString gives
         * back null wherever null was written.
         */
        override fun createFromParcel(parcel: Parcel): UpdateCustomerIdentifyRequest {
            return UpdateCustomerIdentifyRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<UpdateCustomerIdentifyRequest?> {
            return arrayOfNulls(size)
        }
    }
}
