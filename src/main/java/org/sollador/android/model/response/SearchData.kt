/*
 * Gson model of one search entry; title is null when missing.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class SearchData(
    @SerializedName("title")
    val title: String? = null
)
