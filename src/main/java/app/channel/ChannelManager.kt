package app.channel

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.tv.TvContract
import android.net.Uri
import app.account.AccountManager2
import app.dortatro.TvContentItem
import app.dortatro.TvItem
import org.sollador.android.di.data.database.DatabaseManager

/**
 * The app's channels on the TV home screen, written through the framework TV provider (TvContract).
 * Where no TV provider is installed (Robolectric, non-TV devices) inserts return null and nothing is synced.
 */
class ChannelManager(
    private val context: Context,
    private val accountManager: AccountManager2,
    private val databaseManager: DatabaseManager
) {
    private val channelIds = mutableSetOf<Long>()

    /**
     * Hands the channel's id and name to [onSynced]: the channel made before under this name (kept in ChannelEntity),
     * else a new preview channel. The caller's TvItem holds the channel's name in id and its app link in title.
     */
    fun sync(channel: TvItem, onSynced: (Long, String) -> Unit) {
        savedChannelId(channel.id)?.let { channelIds += it; return onSynced(it, channel.id) }
        val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, channel.id)
            put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, channel.title)
        }
        val uri = context.contentResolver.insert(TvContract.Channels.CONTENT_URI, values) ?: return
        val channelId = ContentUris.parseId(uri)
        databaseManager.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO ChannelEntity (id) VALUES (?)", arrayOf(channelId))
        channelIds += channelId
        onSynced(channelId, channel.id)
    }

    /** The id in ChannelEntity whose channel the TV provider still holds under [name], or null. */
    private fun savedChannelId(name: String): Long? {
        databaseManager.query("SELECT id FROM ChannelEntity", null).use { rows ->
            while (rows.moveToNext()) {
                val id = rows.getLong(0)
                context.contentResolver.query(
                    TvContract.buildChannelUri(id), arrayOf(TvContract.Channels.COLUMN_DISPLAY_NAME), null, null, null
                )?.use { if (it.moveToFirst() && it.getString(0) == name) return id }
            }
        }
        return null
    }

    /** Replaces the channel's preview programs with [items]. */
    fun saveChannel(channelId: Long, channelTitle: String, items: List<TvContentItem>) {
        val resolver = context.contentResolver
        resolver.delete(
            TvContract.PreviewPrograms.CONTENT_URI,
            TvContract.PreviewPrograms.COLUMN_CHANNEL_ID + " = ?",
            arrayOf(channelId.toString())
        )
        for (item in items) {
            val values = ContentValues().apply {
                put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
                put(TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.TYPE_MOVIE)
                put(TvContract.PreviewPrograms.COLUMN_TITLE, item.title)
                put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, item.description)
                put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, item.landscapeImage)
                put(TvContract.PreviewPrograms.COLUMN_THUMBNAIL_URI, item.portraitImage)
                put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, item.id.toString())
                put(TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS, item.duration)
                put(TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, item.lastPosition)
                if (item.intentUri.isNotEmpty()) put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, item.intentUri)
            }
            resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, values)
        }
    }

    /** Removes the channels this manager inserted, with their programs. */
    fun clear() {
        for (id in channelIds) {
            context.contentResolver.delete(TvContract.buildChannelUri(id), null, null)
        }
        channelIds.clear()
    }
}
