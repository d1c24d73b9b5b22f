package roll

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The disk cache that pre-rolls play from, so a roll already fetched is not downloaded again. */
class RollCache(context: Context) {
    private val cache by lazy {
        SimpleCache(
            File(context.cacheDir, "rolls"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        )
    }
    private val dataSourceFactory by lazy {
        CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
    }

    fun createMediaSource(mediaItem: MediaItem): MediaSource =
        DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem)

    // Entries are keyed by the roll's uri string (the cache's default key).
    /** True when the roll at this uri is cached whole. */
    fun isValid(uri: String): Boolean {
        val length = ContentMetadata.getContentLength(cache.getContentMetadata(uri))
        return length != C.LENGTH_UNSET.toLong() && cache.isCached(uri, 0, length)
    }

    fun removeRoll(uri: String) = cache.removeResource(uri)

    /** Run as a player opens: drops what it cannot play (rolls only partly cached); whole rolls stay for the pre-roll. */
    fun clear() = trim()

    /** Drops the rolls that are only partly cached. */
    fun trim() = cache.keys.toList().filterNot { isValid(it) }.forEach { cache.removeResource(it) }

    /** Downloads the whole roll into the cache, off the main thread. */
    suspend fun prefetch(item: MediaItem) = withContext(Dispatchers.IO) {
        CacheWriter(dataSourceFactory.createDataSource(), DataSpec(item.localConfiguration!!.uri), null, null).cache()
    }
}
