/*
 * Wraps one optional model of any type under the JSON key request.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

class Request<out MODEL>(
        @SerializedName("request") val request: MODEL? = null
)
