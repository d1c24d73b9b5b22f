/*
 * Parcelable Gson model of a tag, mapping TagId and TagTitle. @Parcelize writes both fields into
 * the parcel.
 */
package org.sollador.android.model.response.content

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagListItem(
    @SerializedName("TagId") val tagId: Int? = null,
    @SerializedName("TagTitle") val tagTitle: String? = null
) : Parcelable
