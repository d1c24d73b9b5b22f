/*
 * Holds the package id that Gson reads from packageId, or null.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class UseGiftCodeResponse(@SerializedName("packageId") val packageId: Int? = null)
