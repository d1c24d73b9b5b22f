/*
 * Gson model of a store link with a nullable url and isForce flag.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class StoreInfo (
        @SerializedName("isForce")
        val IsForce:Boolean? = null,
        @SerializedName("url")
        val url:String? = null
)
