/*
 * Drives a single ExoPlayer at a time. startPlayback builds a player that streams the link, with
 * the token as a query parameter, over OkHttp with custom buffering, then prepares it and lets it
 * start on its own. attachView binds that player to a PlayerView whose controls stay hidden.
 * addPlaybackListener forwards error, ready and ended events to optional callbacks. Every player
 * call goes through the nullable field, so before startPlayback these methods have no player to
 * act on.
 */
package app.core

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class PlayerManager {
    private var exoPlayer: ExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null

    fun addPlaybackListener(
        errorCallback: ((error: PlaybackException) -> Unit)?,
        readyCallback: (() -> Unit)?,
        endedCallback: (() -> Unit)?,
    ) {
        exoPlayer?.addListener(
            PlayerEventListener(
                errorCallback = errorCallback,
                readyCallback = readyCallback,
                endedCallback = endedCallback,
            ),
        )
    }

    fun startPlayback(context: Context, link: String, token: String) {
        // Buffers at least 25 s and at most 50 s. Playback starts after 1.5 s buffered and resumes
        // after 2 s following a rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(25000, 50000, 1500, 2000)
            .createDefaultLoadControl()

        val okHttpDataSourceFactory: OkHttpDataSource.Factory =
            OkHttpDataSource.Factory(
                OkHttpClient()
                    .newBuilder()
                    .addInterceptor(RequestUrlInterceptor())
                    .build(),
            )
        val dataSourceFactory = DataSource.Factory { okHttpDataSourceFactory.createDataSource() }

        val mediaItem = MediaItem.Builder().setUri("$link?token=$token").build()
        this.trackSelector = DefaultTrackSelector(context)
        // Each call builds a new player. Listeners added earlier stay on the earlier instance, so
        // addPlaybackListener must be called after this.
        exoPlayer = ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setTrackSelector(trackSelector!!)
            .setSeekBackIncrementMs(15000)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()

        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        exoPlayer?.addMediaSource(mediaSourceFactory.createMediaSource(mediaItem))

        exoPlayer?.setMediaItem(mediaItem)

        exoPlayer?.prepare()

        // With playWhenReady set, playback begins by itself as soon as enough is buffered.
        exoPlayer?.playWhenReady = true
    }

    fun release() { exoPlayer?.release() }

    fun attachView(playerView: PlayerView) {
        playerView.hideController()
        // Hides the controller every time it becomes visible, so the user never sees the controls.
        playerView.setControllerVisibilityListener { playerView.hideController() }
        playerView.player = exoPlayer
        exoPlayer?.play()
        playerView.isFocusable = false
    }

    fun stop() { exoPlayer?.stop() }

    companion object

    // Rebuilds each request with its own URL.
    private class RequestUrlInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(
                chain.request().newBuilder()
                    .url(chain.request().url.toString())
                    .build()
            )
        }
    }

    /**
     * Adapts the three nullable callbacks to Player.Listener and ignores every other event.
     */
    private class PlayerEventListener(
        private val errorCallback: ((error: PlaybackException) -> Unit)?,
        private val readyCallback: (() -> Unit)?,
        private val endedCallback: (() -> Unit)?,
    ) : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            errorCallback?.invoke(error)
        }

        /**
         * Fires when either playWhenReady or the state changes. readyCallback can therefore run
         * more than once, for example after each rebuffer.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> endedCallback?.invoke()
                Player.STATE_READY -> readyCallback?.invoke()
            }
        }
    }
}
