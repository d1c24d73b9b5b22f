/*
 * Gson-parsed, parcelable response holding the number of devices the customer can use and their
 * session list, both nullable.
 */
package org.sollador.android.model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class CustomerSession(
        @SerializedName("NumberOfDeviceCanUse")
        val numberOfDeviceCanUse: Int? = null,
        @SerializedName("CustomerSessions")
        val sessionsList: List<CustomerSessionsItem>? = null
): Parcelable
