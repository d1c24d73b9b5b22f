/*
 * Holds the like and dislike totals read from the TotalLike and TotalDisLike JSON fields.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class LikeResponse(
    @SerializedName("TotalDisLike")
    val totalDisLike: Int? = null,
    @SerializedName("TotalLike")
    val totalLike: Int? = null,
)
