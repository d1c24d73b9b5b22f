/*
 * Gson root holding ChangeLog entries under the key logList, kept from shrinking.
 */
package org.sollador.android.model.local

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeLogModel(
    @SerializedName("logList")
    val logList: ArrayList<ChangeLog>? = null
)
