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

    /** Inserts the channel as a preview channel and hands its id and title to [onSynced]. */
    fun sync(channel: TvItem, onSynced: (Long, String) -> Unit) {
        val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, channel.title)
            put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, channel.id)
        }
        val uri = context.contentResolver.insert(TvContract.Channels.CONTENT_URI, values) ?: return
        val channelId = ContentUris.parseId(uri)
        channelIds += channelId
        onSynced(channelId, channel.title)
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
