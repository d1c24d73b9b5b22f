/*
 * Holds traffic data parsed by Gson (an operator code, a price tier and a subscription flag) and
 * passes it between components as a Parcelable. writeToParcel writes each nullable field as a
 * presence marker followed by its value, and Creator reads them back in that exact order. The
 * nested enums give names to the integer codes, but the properties themselves stay raw Ints.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrafficInfo(
    @SerializedName("OperatorType")
    val operatorType: Int? = null,
    @SerializedName("TrafficPrice")
    val trafficPrice: Int? = null,
    @SerializedName("HasSubscription")
    val hasSubscription: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Marker 0 means null and no value follows; marker 1 comes before the value. So a null
        // price writes one int, while a price of 3 writes 1 then 3.
        if (this.operatorType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(this.operatorType)
        }
        if (this.trafficPrice == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(this.trafficPrice)
        }
        if (this.hasSubscription == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (this.hasSubscription) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<TrafficInfo> {
        override fun createFromParcel(parcel: Parcel) = TrafficInfo(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<TrafficInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrafficInfo> = Creator()
    }

    enum class TrafficPrice(val value: Int) {
        FREE(1),
        HALF_PRICE(2),
        FULL_PRICE(3)
    }

    enum class OperatorType(val value: Int) {
        ALL_NA(0),
        MCI(1),
        TCI(2),
        MTN(3),
        TALIYA(4),
        RIGHTEL(5),
        SHATEL(6),
        VODAFONE(7),
        ETISALAT(8),
        ORANGE(9),
        WE(10),
    }
}
