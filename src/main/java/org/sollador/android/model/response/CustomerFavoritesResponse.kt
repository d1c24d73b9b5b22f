/*
 * Wraps a page of a customer's favorite Content items and a total page count, which Gson parses
 * from the GetCustomerFavorites and TotalPages keys. It can be sent through a Parcel:
 * writeToParcel writes a 1/0 presence flag, then the value, for each field, and
 * Creator.createFromParcel reads back in exactly that order. It is a plain class, not a data
 * class, so two instances are equal only if they are the same object.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.sollador.android.model.response.content.Content

class CustomerFavoritesResponse(
    @SerializedName("GetCustomerFavorites")
    val getCustomerFavorites: ArrayList<Content>? = null,
    @SerializedName("TotalPages")
    val totalPages: Long? = null
) : Parcelable {
    /**
     * An empty but non-null list writes 1, 0 and comes back as an empty list, not as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (getCustomerFavorites == null) writeInt(0) else {
                writeInt(1)
                // The size is written as an int ahead of the items so the reader can preallocate
                // the list and loop that many times.
                writeInt(getCustomerFavorites.size)
                getCustomerFavorites.forEach {
                    writeParcelable(it, flags)
                }
            }
            if (totalPages == null) writeInt(0) else {
                writeInt(1)
                // The count is written as a Long, matching the readLong used in createFromParcel.
                writeLong(totalPages)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CustomerFavoritesResponse> {
        override fun createFromParcel(`in`: Parcel): CustomerFavoritesResponse {
            // The named arguments are evaluated in order, so the list flag, size and items are
            // consumed before the totalPages flag.
            return CustomerFavoritesResponse(
                getCustomerFavorites = if (`in`.readInt() == 0) null else `in`.readInt().let { size ->
                    ArrayList<Content>(size)
                        .apply {
                            (0 until size).forEach {
                                add(`in`.readParcelable(CustomerFavoritesResponse::class.java.classLoader))
                            }
                        }
                },
                totalPages = if (`in`.readInt() == 0) null else `in`.readLong()

            )
        }

        override fun newArray(size: Int): Array<CustomerFavoritesResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Exposes the Creator as a static CREATOR field, which Android requires of every
         * Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerFavoritesResponse> = Creator()
    }
}
