/*
 * Parcelable pair of display text and an integer ID, both nullable, that Gson fills from the Text
 * and ID keys.
 */
package org.sollador.android.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemRefrenceItem(

        @SerializedName("Text")
        val text: String? = null,

        @SerializedName("ID")
        val id: Int? = null

) : Parcelable
