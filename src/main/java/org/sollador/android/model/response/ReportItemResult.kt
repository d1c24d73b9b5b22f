/*
 * Gson-mapped report option that nests: each item holds child items of the same type, so a tree of
 * any depth deserializes into one class. Every field is nullable and defaults to null, except
 * items, which defaults to an empty list.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class ReportItemResult(
    @SerializedName("Id")
    var id: Int?=null,
    @SerializedName("ParentId")
    var parentId: String? = null,
    @SerializedName("Title") var title: String? = null,
    @SerializedName("CategoryId") var categoryId: Int? = null,
    @SerializedName("CategoryName") var categoryName: String? = null,
    @SerializedName("SummaryIsMandatory")
    var summaryIsMandatory: Boolean? = null,
    @SerializedName("Level") var level: Int? = null,
    @SerializedName("Items")
    var items: ArrayList<ReportItemResult> = arrayListOf()
) {
    companion object {
        const val TV_SINGLE_REPORT_ID = 21
        const val TV_PLAYER_REPORT_ID = 22
        const val TV_PROFILE_REPORT_ID = 23
    }
}
