/*
 * Gson model whose "Rules" JSON array maps to a list of Rules.
 */
package app.rules

import com.google.gson.annotations.SerializedName

data class Rolls(
    @SerializedName("Rules")
    val rules: ArrayList<Rules> = arrayListOf(),
)
