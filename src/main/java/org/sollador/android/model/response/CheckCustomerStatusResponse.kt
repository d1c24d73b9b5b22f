/*
 * Holds a customer status reply, mapping the Customer, Packages, TrafficInfo and Session JSON keys
 * to nullable fields that stay null when a key is absent.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName
import org.sollador.android.core.model.PackagesItem

data class CheckCustomerStatusResponse(

	@field:SerializedName("Customer")
	val customer: Customer? = null,

	@field:SerializedName("Packages")
	val packages: List<PackagesItem>? = null,

	@field:SerializedName("TrafficInfo")
	val trafficInfo: TrafficInfo? = null,

	@field:SerializedName("Session")
	val session: Session? = null
)
