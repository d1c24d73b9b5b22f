package roll

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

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
}
