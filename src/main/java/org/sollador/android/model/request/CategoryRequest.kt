/*
 * Gson body pairing an optional request ID with an optional age range ID.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class CategoryRequest(
    @SerializedName("requestId")
    val requestId: Int? = null,
    @SerializedName("AgeRangeId")
    val ageRangeId: Int? = null
)
