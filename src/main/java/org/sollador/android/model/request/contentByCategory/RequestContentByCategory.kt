/*
 * Wraps a single Request under a lowercase "request" JSON key for the content-by-category call.
 */
package org.sollador.android.model.request.contentByCategory

import com.google.gson.annotations.SerializedName

data class RequestContentByCategory(
    @SerializedName(
        "request"
    ) val request: Request? = null
)
