/*
 * Serializes any value with a new default Gson; null yields the text "null".
 */
package app.settings

import com.google.gson.Gson

object JsonConverter {
    fun toJson(value: Any?): String = Gson().toJson(value)
}
