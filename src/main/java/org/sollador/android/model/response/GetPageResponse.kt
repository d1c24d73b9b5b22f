/*
 * Gson model holding the Body string of a page, null when absent.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class GetPageResponse(@field:SerializedName("Body") val body: String? = null)
