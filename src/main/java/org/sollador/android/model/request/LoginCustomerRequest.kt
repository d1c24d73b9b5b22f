/*
 * Gson body carrying only a phone number under the key Phone, null when omitted.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class LoginCustomerRequest(@SerializedName("Phone") val phone: String? = null)
