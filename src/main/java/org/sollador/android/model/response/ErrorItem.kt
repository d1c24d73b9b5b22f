/*
 * Gson model pairing a non-null categoryId with an optional list of integers under "items".
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class ErrorItem(
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("items")
    val items: ArrayList<Int>? = null
)
