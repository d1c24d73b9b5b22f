/*
 * Gson-mapped version name with its change lines; @Keep stops shrinking from removing or renaming
 * it.
 */
package org.sollador.android.model.local

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeLog(
    @SerializedName("versionName")
    val versionName: String? = null,
    @SerializedName("changeLog")
    val changeLog: ArrayList<String>? = null
)
