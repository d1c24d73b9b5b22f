/*
 * Gson wrapper for a list of search entries, null when absent.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class SearchHistoryModel(
    @SerializedName("searches")
    val searches: ArrayList<SearchData>? = null
)
