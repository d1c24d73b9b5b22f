/*
 * Request body that Gson serializes under PascalCase names, carrying package ids, content ids,
 * package SKUs and a discount code, all defaulting to null.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

class ShoppingAddToOrderRequest(

    @SerializedName("PackagesId")
    val packagesId: List<Int>? = null,

    @SerializedName("ContentsId")
    val contentsId: List<Int>? = null,

    @SerializedName("PackagesSKU")
    val packagesSKU: List<String>? = null,

    @SerializedName("DiscountCode")
    val discountCode: String? = null
)
