/*
 * Gson model of one page of contents: the list under GetContentList and the number of pages under
 * TotalPages, each left null when its key is missing.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName
import org.sollador.android.model.response.content.Content

data class GetContentListResponse(
    @field:SerializedName("GetContentList") val getContentList: List<Content>? = null,
    @field:SerializedName("TotalPages") val totalPages: Long? = null
)
