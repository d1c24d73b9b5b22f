/*
 * Gson model of one package: its id, its name, its prices kept as strings (PriceStr, TotalPrice)
 * and its IsShow flag, each nullable when its key is missing.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class GetPackageResponse(
    @field:SerializedName("Id") val id: Int? = null,
    @field:SerializedName("PackageName") val packageName: String? = null,
    @field:SerializedName("PriceStr") val priceStr: String? = null,
    @field:SerializedName("TotalPrice") val totalPrice: String? = null,
    @field:SerializedName("IsShow") val isShow: Boolean? = null
)
