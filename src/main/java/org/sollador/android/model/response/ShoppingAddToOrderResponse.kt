/*
 * Holds the result of adding items to an order as Gson parses it from PascalCase JSON fields, and
 * writes it to and rebuilds it from an Android Parcel by hand. writeToParcel and
 * Creator.createFromParcel walk the fields in the same fixed order with the same presence flags,
 * so a change to one side must be mirrored in the other or every later read lands on the wrong
 * bytes. The companion's CREATOR is the static entry point the Parcelable machinery uses to
 * rebuild instances.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

class ShoppingAddToOrderResponse(

    @SerializedName("Contents")
    val contents: List<String>? = null,

    @SerializedName("Packages")
    val packages: List<PackagesItem?>? = null,

    @SerializedName("TotalPrice")
    val totalPrice: Int? = null,

    @SerializedName("OrderId")
    val orderId: Int? = null,

    @SerializedName("StatusCode")
    val statusCode: Int? = null,

    @SerializedName("CreateDate")
    val createDate: Long? = null,

    @SerializedName("ItemRefrence")
    val itemRefrence: List<ItemRefrenceItem?>? = null,

    @SerializedName("StatusMessage")
    val statusMessage: String? = null,

    @SerializedName("Status")
    val status: Status? = null
) : Parcelable {

    // Every nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList encodes a null list itself, so contents gets no presence flag;
        // createStringArrayList on the read side returns null for it.
        parcel.writeStringList(contents)
        if (packages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as flag, size, then a flag per element followed by its fields; a
            // list [a, null] becomes 1, 2, 1, a's fields, 0.
            parcel.writeInt(packages.size)
            for (item in packages) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (totalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPrice)
        }
        if (orderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderId)
        }
        if (statusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        }
        if (createDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // createDate is written as a long, so the reader must use readLong for it, not
            // readInt.
            parcel.writeLong(createDate)
        }
        if (itemRefrence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemRefrence.size)
            for (item in itemRefrence) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // writeString, like writeStringList, marks null itself, so statusMessage also has no flag.
        parcel.writeString(statusMessage)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShoppingAddToOrderResponse> {
        override fun createFromParcel(parcel: Parcel): ShoppingAddToOrderResponse {
            val contents = parcel.createStringArrayList()
            val packages = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // size comes straight from the parcel; a misaligned read can yield a negative
                // value, which makes the ArrayList constructor throw IllegalArgumentException.
                val list = ArrayList<PackagesItem?>(size)
                for (index in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else PackagesItem.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Inside let, the flag is read first and the value only when the flag is non-zero,
            // matching the write side step for step.
            val totalPrice = parcel.let { if (it.readInt() == 0) null else it.readInt() }
            val orderId = parcel.let { if (it.readInt() == 0) null else it.readInt() }
            val statusCode = parcel.let { if (it.readInt() == 0) null else it.readInt() }
            val createDate = parcel.let { if (it.readInt() == 0) null else it.readLong() }
            val itemRefrence = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ItemRefrenceItem?>(size)
                for (index in 0 until size) {
                    // parcelableCreator from kotlinx.parcelize finds ItemRefrenceItem's creator at
                    // run time, whereas packages and status name their CREATOR fields directly.
                    list.add(if (parcel.readInt() == 0) null else parcelableCreator<ItemRefrenceItem>().createFromParcel(parcel))
                }
                list
            }
            val statusMessage = parcel.readString()
            val status = parcel.let { if (it.readInt() == 0) null else Status.CREATOR.createFromParcel(it) }
            return ShoppingAddToOrderResponse(
                contents,
                packages,
                totalPrice,
                orderId,
                statusCode,
                createDate,
                itemRefrence,
                statusMessage,
                status
            )
        }

        override fun newArray(size: Int): Array<ShoppingAddToOrderResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingAddToOrderResponse> = Creator()
    }
}
