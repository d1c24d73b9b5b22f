/*
 * Parcelable Gson model of a season with its SeasonId and Title. FragmentDetails also builds one
 * from an id alone.
 */
package org.sollador.android.model.response.content

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Season(
    @SerializedName("SeasonId") val seasonId: Int? = null,
    @SerializedName("Title") val title: String? = null
) : Parcelable
