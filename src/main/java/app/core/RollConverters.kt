/*
 * Room type converters that store RollEntity's Actions and Tags as JSON text columns through Gson
 * and read them back. A null value passes through as null in both directions.
 */
package app.core

import androidx.room.TypeConverter
import com.google.gson.Gson
import org.sollador.android.di.data.database.entity.RollEntity

object RollConverters {

    @TypeConverter
    @JvmStatic
    fun actionsToString(actions: RollEntity.Actions?): String? {
        return if (actions != null) Gson().toJson(actions) else null
    }

    @TypeConverter
    @JvmStatic
    fun tagsToString(tags: RollEntity.Tags?): String? {
        return if (tags != null) Gson().toJson(tags) else null
    }

    @TypeConverter
    @JvmStatic
    fun stringToActions(actions: String?): RollEntity.Actions? {
        // Malformed JSON in the column makes Gson throw instead of returning null.
        return if (actions != null) Gson().fromJson(actions, RollEntity.Actions::class.java) else null
    }

    @TypeConverter
    @JvmStatic
    fun stringToTags(tags: String?): RollEntity.Tags? {
        return if (tags != null) Gson().fromJson(tags, RollEntity.Tags::class.java) else null
    }
}
