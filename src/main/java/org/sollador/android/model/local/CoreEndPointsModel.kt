/*
 * Gson model reading the endpoint strings stored under the key CoreEndPoints.
 */
package org.sollador.android.model.local

import com.google.gson.annotations.SerializedName

data class CoreEndPointsModel(
    @SerializedName("CoreEndPoints")
    val endPoints: ArrayList<String>? = null
)
