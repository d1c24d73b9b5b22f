/*
 * Groups update-download info for three app stores, each an optional StoreInfo under its own JSON
 * key; a store missing from the JSON stays null.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class AppUpdateLinkResponse(
    @SerializedName("cafeBaazar") val cafeBaazar: StoreInfo? = null,
    @SerializedName("myket") val myket: StoreInfo? = null,
    @SerializedName("googlePlay") val googlePlay: StoreInfo? = null
)
