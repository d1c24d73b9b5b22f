/*
 * Holds the bank payment link, payment id and SKU token returned by the server, and parcels them
 * by hand; the write and read sides must keep the same three-field order.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ShoppingBankPaymentResponse(

    @SerializedName("PaymentUrl")
    val paymentUrl: String? = null,

    @SerializedName("PaymentId")
    val paymentId: Int? = null,

    @SerializedName("SkuToken")
    var skuToken: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentUrl)
        // Presence flag, then the value
        if (paymentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentId)
        }
        // skuToken is a var, so the parcel holds whatever value it has at the moment of writing.
        parcel.writeString(skuToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShoppingBankPaymentResponse> {
        override fun createFromParcel(parcel: Parcel): ShoppingBankPaymentResponse {
            // Kotlin evaluates constructor arguments left to right, so the reads run in the write
            // order: URL, then flag and id, then token.
            return ShoppingBankPaymentResponse(
                    parcel.readString(),
                    parcel.let { if (it.readInt() == 0) null else it.readInt() },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShoppingBankPaymentResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingBankPaymentResponse> = Creator()
    }
}
