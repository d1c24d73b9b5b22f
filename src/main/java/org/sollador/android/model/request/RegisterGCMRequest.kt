/*
 * Parcelable Gson body with one nullable DeviceID. It is a plain class, so it has no data-class
 * equals or copy.
 */
package org.sollador.android.model.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class RegisterGCMRequest(
    @SerializedName("DeviceID") val deviceId: String? = null
) : Parcelable
