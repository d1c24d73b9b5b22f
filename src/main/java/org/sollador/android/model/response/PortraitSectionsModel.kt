/*
 * Gson model for the integer list under the JSON key "sections", null when absent.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class PortraitSectionsModel(
    @SerializedName("sections")
    val sections: ArrayList<Int>? = null,
)
