/*
 * Wraps an ExoPlayer in a FrameLayout that inflates the player layout, builds the player with
 * buffer, live-speed and track-selection settings, and turns player callbacks into the app's
 * listeners and control visibility. Callers first queue sources and options through loadStream,
 * loadVideo, loadVideoWithFlag, addSubtitle and setHeader, which all write into the PlaybackConfig
 * held as viewModel. preparePlayback then creates the player on first use and rebuilds its media
 * items from that state. The Player.Listener made in initPlayer shows or hides progress, rebuilds
 * the quality and language lists for HLS, and reports pre-roll and content starts. selectQuality,
 * selectAudioLanguage and selectSubtitle push user choices back into the DefaultTrackSelector, and
 * lifecycle events from a LifecycleOwner context pause the player on stop and release it on
 * destroy.
 */
package org.sollador.android.util.exo.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.databinding.PlayerBinding
import com.quaretia.app.tv.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLivePlaybackSpeedControl
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.sollador.android.model.local.QualityLabel
import org.sollador.android.model.response.PlayerBufferConfig
import org.sollador.android.util.exo.model.Language
import org.sollador.android.util.exo.model.Quality
import org.sollador.android.util.exo.model.Subtitle
import org.sollador.android.util.exo.model.SubtitleStyle
import roll.RollCache
import player.config.PlaybackConfig
import player.stats.StreamStats
import playback.stats.StatsOverlay
import java.util.ArrayList

/**
 * Build this view with an Activity context for the system-UI calls to act, and with a
 * LifecycleOwner context for the stop and destroy hooks to run. With any other context those calls
 * do nothing, and the caller must call releasePlayer itself.
 */
@SuppressLint("LogNotTimber")
class ExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Invoked from onMediaItemTransition when the new item's tag equals the CONTENT label.
     */
    private var onContentStartListener: (() -> Unit)? = null
    /**
     * Called with lastPosition on every position discontinuity reported by the analytics listener
     * in initPlayer.
     */
    internal var playBackTimerInterceptor: ((lastPosition: Long) -> Unit)? = null
    /**
     * Playback position in milliseconds at the last discontinuity event, not a live position.
     */
    var lastPosition: Long = 0
        internal set
    /**
     * Set on the first STATE_READY outside a pre-roll. No code here sets it back to false, so
     * playerView.show() on ready happens once for the life of this view.
     */
    private var playbackStarted = false
    /**
     * When set, preparePlayback turns the pre-roll item into a media source through this cache.
     * Otherwise it adds the item as a plain MediaItem.
     */
    var rollCache: RollCache? = null
    /**
     * Holds the one running position timer. startPlaybackTimer cancels the previous job before
     * storing a new one.
     */
    private var playbackTimer: Job? = null

    /**
     * operator and sourceChannel only reach StatsOverlay, so set them before initDebugData.
     */
    private var operator: String? = null
    private var sourceChannel: String? = null
    /**
     * Set by onPlayerError and cleared on the next STATE_READY. While it is true, STATE_IDLE
     * leaves the progress layout as it is.
     */
    var playerHasError: Boolean = false
    /**
     * In onTracksChanged this is ANDed with the not-pre-roll check, or used alone when
     * controllerForcedOnTrack is true.
     */
    var forceUseController = true
    /**
     * The first onTracksChanged outside a pre-roll flips this to false and schedules one deferred
     * populateTrackLists.
     */
    private var initialTracksPending = true
    /**
     * Gates that deferred populateTrackLists. It is read when the coroutine runs, not when it is
     * scheduled.
     */
    internal var initialized = true

    /**
     * The setter acts at once: true hides the system bars and false shows them. hideSystemUi also
     * checks this flag, so while it is false later hide calls do nothing.
     */
    var forceHideSystemUI = true
        set(value) {
            field = value
            if (value) {
                hideSystemUi()
            } else {
                showSystemUi()
            }
        }
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Read from the music stream on every access, so it follows device changes.
     */
    val maxVolume: Int
        get() {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }

    private var onLoadingListener: ((Boolean) -> Unit)? = null
    private var onTimeLineChangedListener: ((Timeline) -> Unit)? = null
    private var onTrackChangedListener: ((isContentVisible: Boolean) -> Unit)? = null
    private var onVideoEndedListener: (() -> Unit)? = null
    private var onPreRollEndedListener: ((isAd: Boolean) -> Unit)? = null
    private var onVideoReadyListener: (() -> Unit)? = null
    /**
     * Receives the current media item index and position, each 0 when there is no player. The
     * index counts a queued pre-roll, so content is index 1 after one.
     */
    private var onVideoErrorListener: ((exception: PlaybackException, index: Int, lastPosition: Long) -> Unit)? =
        null
    internal var onDecoderErrorListener: (() -> Unit)? = null
    private var onRollStartListener: (() -> Unit)? = null
    /**
     * Set by loadVideoWithFlag. When true, controller use follows forceUseController even while a
     * pre-roll plays.
     */
    private var controllerForcedOnTrack: Boolean = false

    /**
     * Kotlin runs property initializers and init blocks in textual order. The null initializers of
     * player, trackSelector and the listener fields declared below run after this block, so it
     * must not set them.
     */
    init {
        if (context is LifecycleOwner) {
            // Registers the annotated onStop and onDestroy methods with the owner's lifecycle.
            context.lifecycle.addObserver(this)
        }

        initViewModel()
    }

    /**
     * Built fresh from the selector's current parameters on every access, with every video
     * bitrate, size and frame-rate limit lifted. The !! throws before initPlayer or after
     * releasePlayer.
     */
    private val automaticQualityParameter
        get() =
            trackSelector!!.parameters.buildUpon().setMaxVideoBitrate(Int.MAX_VALUE)
                .setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
                .setMaxVideoFrameRate(Int.MAX_VALUE).setMinVideoBitrate(0).setMinVideoSize(0, 0)
                .setMinVideoFrameRate(0).setForceLowestBitrate(false)
                .setForceHighestSupportedBitrate(false).setAllowMultipleAdaptiveSelections(true)
                .setAllowVideoMixedMimeTypeAdaptiveness(false)
                .setAllowVideoNonSeamlessAdaptiveness(true).build()

    /**
     * Assigned in initPlayer and cleared in releasePlayer. Callers may read it but cannot replace
     * it.
     */
    var player: ExoPlayer? = null
        private set
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Kept so that resetPlayer and onDestroy can detach and reattach the same listener.
     */
    private var playerListener: Player.Listener? = null

    private var analyticsListener: AnalyticsListener? = null
    /**
     * tvdDebugData and debugData are created only by initDebugData, so getDebugData throws an
     * uninitialized-property error if it is called earlier.
     */
    private lateinit var tvdDebugData: TextView
    private lateinit var debugData: StatsOverlay

    /**
     * binding and viewModel are set during construction by initViewModel, so every public method
     * can use them.
     */
    private lateinit var binding: PlayerBinding

    private lateinit var viewModel: PlaybackConfig

    /**
     * Accepts 1, 2 or 3. Any other value leaves the view, the player and the stored mode
     * unchanged. For example, 2 fills the view and crops the video, while 3 fits the video inside
     * the view.
     */
    var ratio: Int
        get() {
            return viewModel.resizeMode
        }
        set(value) {
            when (value) {
                2 -> {
                    binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    // player may be null here, in which case only the view's resize mode and the
                    // stored value change.
                    player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    viewModel.resizeMode = 2
                }

                1 -> {
                    binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    player?.videoScalingMode = C.VIDEO_SCALING_MODE_DEFAULT
                    viewModel.resizeMode = 1
                }

                3 -> {
                    binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    player?.videoScalingMode = C.VIDEO_SCALING_MODE_DEFAULT
                    viewModel.resizeMode = 3
                }
            }
        }

    val playerView: PlayerView
        get() {
            return binding.playerView
        }

    fun getDebugData(): StreamStats? {
        return debugData.streamStats
    }

    /**
     * These lists are filled by populateTrackLists and onTracksChanged for HLS sources, and by the
     * load and add methods otherwise.
     */
    val languageList: ArrayList<Language>
        get() = viewModel.languages

    val qualityList: ArrayList<Quality>
        get() = viewModel.qualities

    val subtitleList: ArrayList<Subtitle>
        get() = viewModel.subtitles

    val subtitleStyle: SubtitleStyle
        get() = viewModel.subtitleStyle

    /**
     * The select methods treat -1 in these indices as no selection.
     */
    val selectedLanguage: Int
        get() = viewModel.selectedLanguage

    val selectedQuality: Int
        get() = viewModel.selectedQuality

    val selectedSubtitle: Int
        get() = viewModel.selectedSubtitle

    val progressLayout: FrameLayout
        get() = binding.lytProgress

    /**
     * Each setter below replaces a single stored callback. Passing null removes it.
     */
    fun setOnContentStartListener(listener: (() -> Unit)?) {
        onContentStartListener = listener
    }

    fun setOnDecoderErrorListener(listener: (() -> Unit)?) {
        onDecoderErrorListener = listener
    }

    fun setOnLoadingListener(listener: ((Boolean) -> Unit)?) {
        onLoadingListener = listener
    }

    fun setOnPreRollEndedListener(listener: ((isAd: Boolean) -> Unit)?) {
        onPreRollEndedListener = listener
    }

    fun setOnRollStartListener(listener: (() -> Unit)?) {
        onRollStartListener = listener
    }

    fun setOnTimeLineChangedListener(listener: ((Timeline) -> Unit)?) {
        onTimeLineChangedListener = listener
    }

    fun setOnTrackChangedListener(listener: ((isContentVisible: Boolean) -> Unit)?) {
        onTrackChangedListener = listener
    }

    fun setOnVideoEndedListener(listener: (() -> Unit)?) {
        onVideoEndedListener = listener
    }

    fun setOnVideoErrorListener(listener: ((exception: PlaybackException, index: Int, lastPosition: Long) -> Unit)?) {
        onVideoErrorListener = listener
    }

    fun setOnVideoReadyListener(listener: (() -> Unit)?) {
        onVideoReadyListener = listener
    }

    fun setPlayBackTimerInterceptor(interceptor: ((lastPosition: Long) -> Unit)?) {
        playBackTimerInterceptor = interceptor
    }

    fun setOperator(operator: String) {
        this.operator = operator
    }

    fun setSourceChannel(channel: String) {
        this.sourceChannel = channel
    }

    /**
     * Marks the source as HLS. preparePlayback then plays the first media item and selects quality
     * through the track selector instead of swapping items.
     */
    fun loadStream(path: String) {
        viewModel.addHlsSource(path)
    }

    /**
     * Preset ids are 0, 1 and 2, then the text colour and the edge colour. The last argument is the
     * caption background: 0 is fully transparent, and the third preset uses black at alpha 150.
     */
    companion object {
        val whiteSubtitleStyle = SubtitleStyle(
            0,
            Color.argb(255, 255, 255, 255),
            Color.argb(255, 43, 43, 43),
            0
        )

        val yellowSubtitleStyle = SubtitleStyle(
            1,
            Color.argb(255, 228, 217, 1),
            Color.argb(255, 43, 43, 43),
            0
        )

        val backgroundSubtitleStyle = SubtitleStyle(
            2,
            Color.argb(255, 255, 255, 255),
            Color.argb(255, 43, 43, 43),
            Color.argb(150, 0, 0, 0)
        )
    }

    /**
     * Adds one quality variant. For non-HLS sources, preparePlayback picks
     * mediaItems[qualityIndex].
     */
    fun loadVideo(path: String, size: Int, offlineTitle: String? = null) {
        viewModel.addQuality(path, size, offlineTitle)
    }

    /**
     * The pre-roll is queued ahead of content only when preparePlayback runs with
     * shouldResetPlayer true.
     */
    fun loadVideoWithFlag(path: String, size: Int?, controllerEnabledOnTrack: Boolean) {
        viewModel.setPreRoll(path, size)
        this.controllerForcedOnTrack = controllerEnabledOnTrack
    }


    /**
     * Labels are found by id in findQualityTitle, and the width buckets ask for ids 1 to 5. If
     * qualityLabels is null, the item is dropped.
     */
    fun addQualityLabel(item: QualityLabel) {
        viewModel.qualityLabels?.add(item)
    }

    fun addSubtitle(subtitle: Subtitle) {
        viewModel.addSubtitle(subtitle)
    }

    /**
     * Needs a live player because of player!!, so call it after preparePlayback. The isInitialized
     * guard makes every later call do nothing.
     */
    fun initDebugData() {
        if (!::debugData.isInitialized) {
            tvdDebugData = TextView(context)
            tvdDebugData.visibility = GONE
            debugData = StatsOverlay(player!!, tvdDebugData, operator, sourceChannel)
            debugData.start()
        }
    }


    val errorLayout: FrameLayout
        get() = binding.lytError


    /**
     * Returns the title of the first label with this id, or null when none matches or the list is
     * null.
     */
    private fun findQualityTitle(id: Int): String? {
        return viewModel.qualityLabels?.filter { item -> item.id == id }?.getOrNull(0)?.title
    }

    /**
     * Returns the first renderer of the given C.TRACK_TYPE_* type, or -1 when none matches or
     * there is no player.
     */
    private fun findRendererIndex(type: Int): Int {
        for (i in 0 until (player?.rendererCount ?: 0)) {
            if (player?.getRendererType(i) == type) {
                return i
            }
        }

        return -1
    }

    /**
     * Does nothing unless forceHideSystemUI is true and the context is an Activity. The
     * immersive-sticky flag lets a swipe show the bars briefly and then hide them again.
     */
    fun hideSystemUi() {
        if (forceHideSystemUI && context is Activity) {
            (context as Activity).window.decorView.systemUiVisibility =
                (
                        SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or SYSTEM_UI_FLAG_FULLSCREEN
                        )
        }
    }

    /**
     * The config must exist before inflateLayout, because inflateLayout reads the stored subtitle
     * size and style.
     */
    private fun initViewModel() {
        viewModel = PlaybackConfig()
        inflateLayout()
    }

    private fun inflateLayout() {
        // attachToParent is true, so the inflated root becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.player_view, this, true
        )
        setSubtitleSize(viewModel.subtitleTextSize)
        applyCaptionStyle()
        // The controller stays off until onTracksChanged decides on it from the pre-roll state and
        // the force flags.
        binding.playerView.useController = false
        binding.playerView.requestFocus()
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        // Retry calls preparePlayback with every default: quality 0, language 0, subtitles off,
        // pre-roll requeued and a default buffer config.
        binding.retryButton.setOnClickListener { view ->
            view.visibility = GONE
            preparePlayback()
        }
        binding.root.findViewById<View>(R.id.ratio)?.setOnClickListener {
            // Re-applies the current mode to the view and player. It does not cycle to the next
            // mode.
            ratio = ratio
        }
    }

    /**
     * Cancels any earlier timer, then refreshes lastPosition from the player and emits it every
     * delay milliseconds until the job is cancelled. conflate drops values the interceptor has not
     * yet taken. The player is read and the interceptor runs on the main thread.
     */
    fun startPlaybackTimer(delay: Long = 1000): Job {
        playbackTimer?.cancel()
        // The scope is a new CoroutineScope with no parent, so the job stops only when it is
        // cancelled here, in onIsPlayingChanged or by whoever holds the returned Job.
        playbackTimer = CoroutineScope(Dispatchers.IO).launch {
            flow {
                PlaybackTimerFlow(this@ExoPlayerView, delay, this)
            }.cancellable().conflate().onEach { position ->
                TimerListenerFlow(this@ExoPlayerView, position)
            }.collect()
        }

        return playbackTimer!!
    }

    /**
     * Builds and wires the player. preparePlayback calls this when player is null. The buffer
     * config and decoder choice take effect only at this point.
     */
    fun initPlayer(
        isOffline: Boolean,
        useDecoderPlayer: Boolean,
        playerBufferConfig: PlayerBufferConfig,
    ) {
        // On the preparePlayback path player is still null here, so only the view's resize mode is
        // re-applied.
        ratio = ratio

        // The adaptive factory lets the selector switch between video variants as measured
        // bandwidth changes, within the limits set by selectQuality.
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)

        // Stored so that the select methods, automaticQualityParameter and preparePlayback can
        // change parameters later.
        this.trackSelector = trackSelector

        val defaultDataSourceFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, "org.sollador.android"))
        // ExoPlayer calls this lambda for each data source it needs. isOffline is captured here,
        // so changing it later does not switch paths for this player.
        val mediaSourceFactory = DataSource.Factory {
            return@Factory if (isOffline) {
                defaultDataSourceFactory.createDataSource()
            } else {
                // Headers are read from viewModel each time a data source is made, so a setToken or
                // setHeader call made after initPlayer still applies.
                val okHttpDataSourceFactory =
                    DefaultHttpDataSource.Factory().setDefaultRequestProperties(viewModel.headers)
                // A new bandwidth meter is built for each data source.
                val bandwidthMeter =
                    DefaultBandwidthMeter.Builder(context).build()
                DefaultDataSourceFactory(
                    context,
                    bandwidthMeter,
                    okHttpDataSourceFactory
                ).createDataSource()
            }
        }

        // The four durations are in milliseconds: minimum buffer, maximum buffer, buffer needed to
        // start, and buffer needed to resume after a stall. The back buffer is retained from the
        // previous keyframe.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                playerBufferConfig.minBufferDuration,
                playerBufferConfig.maxBufferDuration,
                playerBufferConfig.minPlayBackStartBuffer,
                playerBufferConfig.minPlayBackResumeBuffer,
            )
            .setBackBuffer(playerBufferConfig.backBufferDuration, true)
            .build()

        // With both fallback speeds at 1.0, live streams that do not state their own speed range
        // are never sped up or slowed down to reach the target offset.
        val liveSpeedControl = DefaultLivePlaybackSpeedControl.Builder()
            .setFallbackMinPlaybackSpeed(1.0F)
            .setFallbackMaxPlaybackSpeed(1.0F)
            .build()

        // The 15000 ms increment is the step used by the player's seek-back command.
        player = createPlayerBuilder(useDecoderPlayer, playerBufferConfig.enableAsynchronousQueueing)
            .setLoadControl(loadControl)
            .setLivePlaybackSpeedControl(liveSpeedControl)
            .setTrackSelector(trackSelector)
            .setSeekBackIncrementMs(15000)
            .setMediaSourceFactory(DefaultMediaSourceFactory(mediaSourceFactory))
            .build()

        // EventLogger writes player and track events to logcat.
        player?.addAnalyticsListener(EventLogger(trackSelector))

        playerListener = object : Player.Listener {
            // Starting playback starts a fresh position timer, which replaces any earlier one.
            // Stopping cancels the timer.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying.not() && playbackTimer != null) {
                    playbackTimer?.cancel()
                } else {
                    startPlaybackTimer()
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // Items whose tag matches neither label start no callback.
                val tag = mediaItem?.localConfiguration?.tag
                when (tag) {
                    PlaybackConfig.MediaTagType.PRE_ROLL.label -> onRollStartListener?.invoke()
                    PlaybackConfig.MediaTagType.CONTENT.label -> onContentStartListener?.invoke()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // The flag keeps STATE_IDLE from hiding the progress layout until the next
                // STATE_READY clears it.
                playerHasError = true
                onVideoErrorListener?.invoke(
                    error,
                    player?.currentMediaItemIndex ?: 0,
                    player?.currentPosition ?: 0,
                )
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // Buffering hides the thumbnail for good and shows the progress layout.
                    Player.STATE_BUFFERING -> {
                        binding.thumbnailImage.visibility = GONE
                        binding.lytProgress.visibility = VISIBLE
                        onLoadingListener?.invoke(true)
                    }

                    Player.STATE_READY -> {
                        playerHasError = false
                        binding.lytProgress.visibility = GONE
                        binding.playerView.keepScreenOn = true
                        // Skipped while a pre-roll plays, so the first show waits for content.
                        if (!playbackStarted && !isPreRollPlaying()) {
                            playbackStarted = true
                            binding.playerView.show()
                        }
                        onLoadingListener?.invoke(false)

                        onVideoReadyListener?.invoke()
                        // Runs on every ready state, but seekToLastPosition clears the timestamp
                        // after use, so only the first ready after a save seeks.
                        seekToLastPosition()
                    }

                    Player.STATE_IDLE -> {
                        // After an error the progress layout is left as it is, and the view is
                        // still hidden.
                        if (!playerHasError) {
                            binding.lytProgress.visibility = GONE
                        }
                        onLoadingListener?.invoke(false)
                        binding.playerView.keepScreenOn = false
                        binding.playerView.hide()
                    }

                    Player.STATE_ENDED -> {
                        // Clearing the HLS qualities on end lets the next track change rebuild
                        // them from scratch.
                        if (viewModel.isHls) viewModel.qualities.clear()
                        onLoadingListener?.invoke(false)
                        binding.lytProgress.visibility = GONE
                        binding.playerView.keepScreenOn = false
                        binding.playerView.show()
                        onVideoEndedListener?.invoke()
                    }

                    else -> {}
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                onTimeLineChangedListener?.invoke(timeline)
            }

            // Fires on every track change, including the switch from pre-roll to content.
            override fun onTracksChanged(tracks: Tracks) {
                // Watches for a stall: no progress within 15 seconds is reported as a decoder error.
                CoroutineScope(Dispatchers.Main).launch { TrackChangeCheck(this@ExoPlayerView) }

                if (initialTracksPending && !isPreRollPlaying()) {
                    initialTracksPending = false

                    // Launched on the main dispatcher, so it runs after this callback returns
                    // rather than inside it.
                    CoroutineScope(Dispatchers.Main).launch {
                        if (initialized) {
                            populateTrackLists()
                        }
                    }
                }

                // Example: moving from the pre-roll tag to the content tag sets mediaItemChanged
                // true. The next call with the same tag sets it false.
                if (viewModel.title != player?.currentMediaItem?.localConfiguration?.tag) {
                    viewModel.title = player?.currentMediaItem?.localConfiguration?.tag as? String
                    viewModel.mediaItemChanged = true
                } else {
                    viewModel.mediaItemChanged = false
                }

                binding.playerView.useController = isPreRollPlaying().not()
                // The final controller state is as follows. When not forced, it is on only outside
                // a pre-roll and when forceUseController is true. When forced, it follows
                // forceUseController alone.
                if (!controllerForcedOnTrack) {
                    binding.playerView.useController =
                        isPreRollPlaying().not() && forceUseController
                } else {
                    binding.playerView.useController = forceUseController
                }

                if (viewModel.isHls && !isPreRollPlaying()) {
                    if (viewModel.isCached) {
                        viewModel.languages.clear()
                        viewModel.qualities.clear()
                        // Entry 0 is the Auto choice with bitrate Int.MAX_VALUE. Its label gets a
                        // width description only when automatic quality is in effect.
                        viewModel.qualities.add(
                            Quality(
                                0,
                                String.format(
                                    context.getString(R.string.exo_auto_s),
                                    if (this@ExoPlayerView.trackSelector?.parameters == automaticQualityParameter) player?.videoFormat?.width?.let {
                                        getQualityLabelByWidth(
                                            player?.videoFormat?.width!!
                                        )
                                    } ?: "" else ""
                                ),
                                Int.MAX_VALUE,
                                isAuto = true
                            )
                        )

                        player?.currentTrackGroups?.run {
                            for (i in 0 until length) {
                                // Format 0 of each group decides the group's kind. A sample MIME
                                // type containing "audio" makes it a language entry.
                                val trackFormat = get(i).getFormat(0)
                                val isAudio =
                                    trackFormat.sampleMimeType?.contains("audio") == true

                                if (isAudio) {
                                    viewModel.addLanguage(
                                        Language(
                                            trackFormat.id,
                                            trackFormat.label,
                                            trackFormat.language
                                        )
                                    )
                                } else {
                                    // Groups whose first format has no bitrate (-1, the library's
                                    // no-value marker) add no qualities.
                                    if (trackFormat.bitrate != -1) {
                                        for (j in 0 until get(i).length) {
                                            val format = get(i).getFormat(j)
                                            viewModel.qualities.add(
                                                Quality(
                                                    get(i).length - j,
                                                    getQualityDisplayName(
                                                        format.width,
                                                        format.height
                                                    ),
                                                    format.bitrate,
                                                    height = format.height
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        if (viewModel.qualities.size > 1) {
                            // Sorts by height in ascending order. sortWith is stable, so entries
                            // of equal height keep their insertion order.
                            viewModel.qualities.sortWith(compareBy { it.height })
                        }

                        if (viewModel.languages.size > 1) {
                            binding.root.findViewById<View>(com.quaretia.app.tv.R.id.language)?.visibility =
                                VISIBLE
                        }

                        if (viewModel.languages.size > 1) {
                            // A stored index that is out of range falls back to 0.
                            // selectAudioLanguage then does nothing if that language is already
                            // selected.
                            viewModel.selectedLanguageTemp =
                                if (viewModel.selectedLanguageTemp in viewModel.languages.indices) viewModel.selectedLanguageTemp else 0

                            selectAudioLanguage(viewModel.selectedLanguageTemp)
                        }

                        if (viewModel.qualities.size > 1) {
                            // The same clamp is applied to quality before selectQuality re-applies
                            // the stored choice to the rebuilt list.
                            viewModel.selectedQualityTemp =
                                if (viewModel.selectedQualityTemp in viewModel.qualities.indices) viewModel.selectedQualityTemp else 0

                            selectQuality(viewModel.selectedQualityTemp)
                        }
                    }
                }

                // isLoading acts as a once-flag here. The first track change outside a pre-roll
                // reports whether a pre-roll was configured.
                if (!viewModel.isLoading && !isPreRollPlaying()) {
                    viewModel.isLoading = true
                    onPreRollEndedListener?.invoke(
                        viewModel.preRollItem != null
                    )
                }

                onTrackChangedListener?.let {
                    it(viewModel.isCached)
                }

                // The subtitle view is shown only when subtitles are switched on and at least one
                // subtitle exists.
                playerView.subtitleView?.visibility =
                    if (isSubtitleEnabled() && subtitleList.isNotEmpty()) VISIBLE else GONE

                // Each button is hidden when its view is missing from the layout or there is
                // nothing to choose.
                binding.root.findViewById<View>(com.quaretia.app.tv.R.id.quality)?.visibility =
                    if (viewModel.qualities.size > 1) VISIBLE else GONE
                binding.root.findViewById<View>(com.quaretia.app.tv.R.id.subtitle)?.visibility =
                    if (viewModel.subtitles.isEmpty()) GONE else VISIBLE
            }
        }

        player?.addAnalyticsListener(object : AnalyticsListener {
            override fun onPositionDiscontinuity(
                eventTime: AnalyticsListener.EventTime,
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int,
            ) {
                // eventPlaybackPositionMs is the position when the event was raised, which is the
                // new position after the jump.
                lastPosition = eventTime.eventPlaybackPositionMs
                playBackTimerInterceptor?.invoke(lastPosition)
            }

            override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
                // A change in video size rebuilds the lists, so the Auto label follows the current
                // width.
                this@ExoPlayerView.populateTrackLists()
            }
        })

        if (analyticsListener != null) {
            player?.addAnalyticsListener(analyticsListener!!)
        }

        player?.addListener(playerListener!!)

        // Binding the view last means it sees a player that already has every listener attached.
        binding.playerView.player = player
        binding.lytProgress.visibility = GONE

    }

    /**
     * Returns false when there is no player or the current item has no matching tag.
     */
    fun isPreRollPlaying(): Boolean {
        return player?.currentMediaItem?.localConfiguration?.tag == PlaybackConfig.MediaTagType.PRE_ROLL.label
    }

    /**
     * subtitlesOn holds the subtitles-on flag written by selectSubtitle and preparePlayback.
     */
    fun isSubtitleEnabled(): Boolean {
        return viewModel.subtitlesOn
    }

    /**
     * The play and pause icons are looked up by id. If either is absent from the layout, its
     * visibility change is skipped.
     */
    fun pauseVideo() {
        showSystemUi()
        player?.playWhenReady = false
        binding.root.findViewById<ImageView>(com.quaretia.app.tv.R.id.exo_play)?.visibility = VISIBLE
        binding.root.findViewById<ImageView>(com.quaretia.app.tv.R.id.exo_pause)?.visibility = GONE
    }

    fun playVideo() {
        hideSystemUi()
        player?.playWhenReady = true
        binding.root.findViewById<ImageView>(com.quaretia.app.tv.R.id.exo_play)?.visibility = GONE
        binding.root.findViewById<ImageView>(com.quaretia.app.tv.R.id.exo_pause)?.visibility = VISIBLE
    }

    /**
     * The reversed-decoder factory takes priority. Asynchronous queueing needs API 23 or higher
     * and a flag that is exactly true, so null counts as off.
     */
    fun createPlayerBuilder(
        useDecoderPlayer: Boolean,
        enableAsynchronousQueueing: Boolean?,
    ): ExoPlayer.Builder {
        return if (useDecoderPlayer) {
            ExoPlayer.Builder(context, createDecoderRenderersFactory())
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && enableAsynchronousQueueing == true) {
                ExoPlayer.Builder(context, createAsyncRenderersFactory())
            } else {
                ExoPlayer.Builder(context)
            }
        }
    }

    /**
     * Clears and requeues everything from the config: an optional pre-roll at index 0, then one
     * content item with its subtitles. It then applies the subtitle choice and starts playing at
     * normal speed.
     */
    fun preparePlayback(
        qualityIndex: Int = 0,
        languageIndex: Int = 0,
        subtitleIndex: Int = 0,
        shouldEnableSubtitle: Boolean = false,
        shouldResetPlayer: Boolean = true,
        useDecoderPlayer: Boolean = false,
        bufferConfig: PlayerBufferConfig = PlayerBufferConfig(),
    ) {
        if (player == null) {
            // viewModel.isOffline is passed as isOffline. When it is true, the default data source is
            // used, so the headers are not applied. useDecoderPlayer and
            // bufferConfig take effect only here, when the player is first created.
            initPlayer(viewModel.isOffline, useDecoderPlayer, bufferConfig)
        } else {
            // An existing player is stopped and emptied, so every call rebuilds the playlist from
            // scratch.
            player?.stop()
            player?.clearMediaItems()
        }

        // With shouldResetPlayer false, no pre-roll is queued, and content becomes index 0.
        if (shouldResetPlayer) {
            viewModel.preRollItem?.let {
                if (rollCache != null) {
                    player?.addMediaSource(rollCache!!.createMediaSource(it.build()))
                } else player?.addMediaItem(it.build())
            }
        }

        // An empty list is treated like a missing one, so only the pre-roll (if any) is prepared.
        val mediaItemList = viewModel.mediaItems?.run { if (isEmpty()) null else this }
        if (mediaItemList != null) {
            // The temp indices are applied later by onTracksChanged on the HLS cached path.
            viewModel.selectedLanguageTemp = languageIndex
            val mediaItem = if (viewModel.isHls) {
                viewModel.selectedQualityTemp = qualityIndex
                mediaItemList.first()
            } else {
                // Example: qualityIndex 5 with 3 items selects item 0.
                viewModel.selectedQualityTemp =
                    if (qualityIndex in mediaItemList.indices) qualityIndex else 0
                mediaItemList[viewModel.selectedQualityTemp]
            }

            val captions = arrayListOf<MediaItem.Subtitle>()

            viewModel.subtitles.forEach { item ->
                val localSubTitle = if (item.uri != null) {
                    MediaItem.Subtitle(
                        item.uri!!,
                        MimeTypes.TEXT_VTT,
                        item.name,
                        C.SELECTION_FLAG_DEFAULT
                    )
                } else {
                    MediaItem.Subtitle(
                        Uri.parse(item.label),
                        MimeTypes.TEXT_VTT,
                        item.name,
                        C.SELECTION_FLAG_DEFAULT
                    )
                }

                captions.add(localSubTitle)
            }

            // mediaItem is a builder here, so the captions are attached before build().
            mediaItem.setSubtitles(captions)

            player?.addMediaItem(mediaItem.build())
        }

        player?.prepare()

        // This copies the current parameters. If no subtitle is chosen below, the same values are
        // set back unchanged.
        val parametersBuilder = trackSelector?.parameters?.buildUpon()

        // subtitlesOn is written only when a subtitle index is in range. Otherwise the previous
        // flag and selection stay as they were.
        if (shouldEnableSubtitle) {
            if (subtitleIndex in 0 until viewModel.subtitles.size) {
                if (viewModel.selectedSubtitle != -1) {
                    viewModel.subtitles[viewModel.selectedSubtitle].selected = false
                }

                viewModel.subtitles[subtitleIndex].selected = true
                viewModel.selectedSubtitle = subtitleIndex
                viewModel.subtitlesOn = shouldEnableSubtitle

                parametersBuilder?.setRendererDisabled(findRendererIndex(C.TRACK_TYPE_TEXT), false)
                parametersBuilder?.setPreferredTextLanguage(viewModel.subtitles[subtitleIndex].name)
            }
        }

        // The !! requires the track selector, which initPlayer has created by this point.
        trackSelector?.setParameters(parametersBuilder!!.build())

        // Any speed set earlier through setPlayerSpeed is reset to normal.
        player?.setPlaybackSpeed(1.0f)
        player?.playWhenReady = true
    }

    /**
     * preparePlayback, then plays at once or waits, as playWhenReady asks.
     */
    fun configurePlayer(
        qualityIndex: Int,
        languageIndex: Int,
        subtitleIndex: Int,
        shouldEnableSubtitle: Boolean,
        shouldResetPlayer: Boolean,
        playWhenReady: Boolean,
        bufferConfig: PlayerBufferConfig,
    ) {
        // useDecoderPlayer is not passed on, so a player created here never uses the reversed
        // decoders.
        preparePlayback(qualityIndex, languageIndex, subtitleIndex, shouldEnableSubtitle, shouldResetPlayer, bufferConfig = bufferConfig)
        player?.playWhenReady = playWhenReady
    }

    /**
     * Rebuilds playback with the current choices, and seeks back to the content's current position
     * once ready, as after an error.
     */
    fun reloadPlayer() {
        // Only a content position is kept. During a pre-roll the timestamp is cleared so no seek
        // happens.
        viewModel.timestamp = if (isPreRollPlaying()) null else player?.currentPosition
        preparePlayback(selectedQuality, selectedLanguage, selectedSubtitle, isSubtitleEnabled())
    }

    /**
     * Maps width to a label id: under 427 is 1, under 641 is 2, under 855 is 3, under 1281 is 4,
     * and anything wider is 5. For example, 1280 gives 4 and 1920 gives 5. A missing label falls
     * back to the built-in text, and a width of -1 falls to the last bucket.
     */
    private fun getQualityLabelByWidth(width: Int): String {
        return when (width) {
            in 0 until 427 -> findQualityTitle(1) ?: "(خیلی ضعیف)"
            in 427 until 641 -> findQualityTitle(2) ?: "(ضعیف)"
            in 641 until 855 -> findQualityTitle(3) ?: "(متوسط)"
            in 855 until 1281 -> findQualityTitle(4) ?: "(خوب)"
            else -> findQualityTitle(5) ?: "(عالی)"
        }
    }

    /**
     * Uses the same buckets and appends height before width. For example, 1280x720 gives label 4
     * followed by " ( 720 * 1280 )".
     */
    fun getQualityDisplayName(width: Int, height: Int): String {
        return when (width) {
            in 0 until 427 -> (findQualityTitle(1) ?: "خیلی ضعیف") + " ( $height * $width )"
            in 427 until 641 -> (findQualityTitle(2) ?: "ضعیف") + " ( $height * $width )"
            in 641 until 855 -> (findQualityTitle(3) ?: "متوسط") + " ( $height * $width )"
            in 855 until 1281 -> (findQualityTitle(4) ?: "خوب") + " ( $height * $width )"
            else -> (findQualityTitle(5) ?: "عالی") + " ( $height * $width )"
        }
    }

    fun releasePlayer() {
        // The config is reset before release, so quality, language and subtitle choices start
        // over. trackSelector becomes null, so automaticQualityParameter throws until initPlayer
        // runs again.
        viewModel.reset()
        player?.release()
        player = null
        trackSelector = null
    }

    /**
     * Returns a new [DefaultRenderersFactory] that forces asynchronous media codec queueing.
     */
    fun createAsyncRenderersFactory(): DefaultRenderersFactory =
        DefaultRenderersFactory(context.applicationContext)
            .forceEnableMediaCodecAsynchronousQueueing()

    /**
     * Keeps the player and selector but drops the queued items and config. preparePlayback can
     * reuse the same player afterwards.
     */
    fun resetPlayer() {
        viewModel.reset()
        // Detaching the listener keeps the idle state and empty timeline caused by stop and clear
        // from reaching it. The !! is evaluated only when player is non-null, because a safe call
        // skips its arguments.
        player?.removeListener(playerListener!!)
        player?.stop()
        player?.clearMediaItems()
        player?.addListener(playerListener!!)
    }

    /**
     * With a pre-roll configured it seeks into item 1, the content. Otherwise it seeks within the
     * current item. Example: timestamp 42000 with a pre-roll gives seekTo(1, 42000).
     */
    fun seekToLastPosition() {
        viewModel.timestamp?.let {
            if (viewModel.preRollItem != null) player?.seekTo(1, it)
            else player?.seekTo(it)
        }

        viewModel.timestamp = null
    }

    fun setFullScreen(isFullScreen: Boolean) {
        viewModel.isFullScreen = isFullScreen
        // hideSystemUi also checks forceHideSystemUI, so the bars are hidden only when both flags
        // are true.
        if (isFullScreen && forceHideSystemUI) hideSystemUi()
        else showSystemUi()
    }

    fun setPlayerSpeed(speed: Float) {
        // The single-argument PlaybackParameters keeps pitch at 1. preparePlayback resets the
        // speed to 1.0.
        player?.playbackParameters = PlaybackParameters(speed)
    }

    fun setHeader(key: String, value: String) {
        // Headers are stored in the config and read each time an online data source is created.
        viewModel.putHeader(key, value)
    }

    fun setToken(token: String) {
        // The token is sent as a request header named "token".
        setHeader("token", token)
    }

    /**
     * An index that is out of range or already selected is ignored. The old entry, or entry 0 when
     * none was selected, loses its flag before the new one gets it.
     */
    fun selectAudioLanguage(index: Int) {
        if (viewModel.languages.isNotEmpty()) {
            if (index in viewModel.languages.indices && selectedLanguage != index) {
                viewModel.languages[if (viewModel.selectedLanguage != -1) viewModel.selectedLanguage else 0].selected =
                    false
                viewModel.languages[index].selected = true

                trackSelector?.let {
                    // Besides setting the preferred audio language by code, this also forces the
                    // highest supported bitrate, which stays set until the parameters are
                    // replaced.
                    it.setParameters(it.buildUponParameters()?.run {
                        setPreferredAudioLanguage(viewModel.languages[index].code)
                        setForceHighestSupportedBitrate(true)
                        build()
                    }!!)
                }

                viewModel.selectedLanguage = index
            }
        }
    }

    fun selectQuality(index: Int) {
        hideSystemUi()
        if (viewModel.qualities.isNotEmpty()) {
            if (index in viewModel.qualities.indices) {
                // Re-selecting the current index does nothing, but the system bars are still
                // hidden first.
                if (index != viewModel.selectedQuality) {
                    viewModel.qualities[if (viewModel.selectedQuality != -1) viewModel.selectedQuality else 0].selected =
                        false
                    viewModel.qualities[index].selected = true
                    viewModel.selectedQuality = index

                    if (viewModel.isHls) {
                        trackSelector?.let {
                            it.setParameters(
                                if (index != 0) it.parameters
                                    .buildUpon()
                                    .setForceHighestSupportedBitrate(true)
                                    .setMinVideoBitrate(viewModel.qualities[index].bitrate!!)
                                    .setMaxVideoBitrate(viewModel.qualities[index].bitrate!!)
                                    .build() else automaticQualityParameter
                            )
                        }
                    } else {
                        // Progressive sources switch by rebuilding playback with the new item. The
                        // position is saved first so the first ready state seeks back to it.
                        viewModel.timestamp = player?.currentPosition
                        preparePlayback(
                            index,
                            selectedLanguage,
                            selectedSubtitle,
                            isSubtitleEnabled()
                        )
                    }
                }
            }
        }
    }

    fun selectSubtitle(isEnabled: Boolean, index: Int, size: Float) {
        hideSystemUi()

        // The condition reduces to isEnabled and an index different from the current one, because
        // the first alternative implies the second. Re-choosing the current subtitle skips the
        // track-selector update.
        if (viewModel.subtitles.isNotEmpty() && index in viewModel.subtitles.indices
            && ((!viewModel.subtitlesOn && isEnabled && index != viewModel.selectedSubtitle) || (isEnabled && index != viewModel.selectedSubtitle))
        ) {
            if (viewModel.selectedSubtitle != -1) {
                viewModel.subtitles[viewModel.selectedSubtitle].selected = false
            }

            viewModel.subtitles[index].selected = true
            viewModel.selectedSubtitle = index

            trackSelector?.setParameters(
                trackSelector?.parameters?.buildUpon()
                    ?.setRendererDisabled(findRendererIndex(C.TRACK_TYPE_TEXT), false)
                    ?.setPreferredTextLanguage(viewModel.subtitles[index].name)
                    ?.build()!!
            )
        }

        // These lines run on every call. Turning subtitles off hides the view and stores the flag,
        // but the text renderer stays enabled.
        viewModel.subtitleTextSize = size
        viewModel.subtitlesOn = isEnabled
        binding.playerView.subtitleView?.visibility = if (isEnabled) VISIBLE else GONE
        binding.playerView.subtitleView?.setFractionalTextSize(size)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape and undefined orientations are handled. Portrait changes nothing here.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE,
            Configuration.ORIENTATION_UNDEFINED -> {
                viewModel.isFullScreen = true
                // isFullScreen is set just before this call, so the layout height becomes the
                // display height.
                updateLayoutHeight()
                hideSystemUi()
                // Fixed-height mode fills the height and derives the width from the video's aspect
                // ratio.
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                player?.videoScalingMode = C.VIDEO_SCALING_MODE_DEFAULT
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The listener is detached before release, so the release does not drive the state
        // callbacks.
        player?.playWhenReady = false
        player?.removeListener(playerListener!!)
        releasePlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Stopping only pauses. The player and its buffer are kept, and onResume does not restart
        // playback.
        player?.playWhenReady = false
    }

    /**
     * Full screen uses the display height. Otherwise the height is 16:9 of the display width, for
     * example 1080 * 9 / 16 = 607 in integer math. layoutParams must be non-null, so the view must
     * already be laid out in a parent.
     */
    private fun updateLayoutHeight() {
        val params: ViewGroup.LayoutParams = binding.root.layoutParams
        params.height = if (viewModel.isFullScreen) {
            context.resources.displayMetrics.heightPixels
        } else {
            context.resources.displayMetrics.widthPixels * 9 / 16
        }

        binding.root.requestLayout()
    }

    val thumbnailImage: ImageView get() = binding.thumbnailImage

    /**
     * Always acts for an Activity context, whatever forceHideSystemUI is. The layout flags let
     * content stay laid out behind the now-visible bars without shifting.
     */
    fun showSystemUi() {
        if (context is Activity) {
            (context as Activity).window.decorView.systemUiVisibility =
                SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    fun applyCaptionStyle(@FontRes font: Int? = null, style: SubtitleStyle? = null) {
        // A null font or style keeps the stored one, so later calls without arguments re-apply the
        // last choice.
        if (font != null) {
            viewModel.typeface = ResourcesCompat.getFont(context, font)
        }
        if (style != null) {
            viewModel.subtitleStyle = style
        }

        // CaptionStyleCompat takes foreground, background, window colour, edge type, edge colour
        // and typeface. The style's first field is the preset id, so the text colour is its
        // second, the edge colour its third and the background its last.
        val captionStyle = CaptionStyleCompat(
            viewModel.subtitleStyle.backgroundColor,
            viewModel.subtitleStyle.edgeType,
            Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_OUTLINE,
            viewModel.subtitleStyle.windowColor,
            viewModel.typeface
        )

        // If the player view has no subtitle view, the values are stored but not shown until the
        // next call.
        binding.playerView.subtitleView?.setStyle(captionStyle)
    }

    fun setSubtitleSize(size: Float) {
        // The fractional size is a fraction of the subtitle view's height, and it is stored so
        // selectSubtitle can change it later.
        viewModel.subtitleTextSize = size
        binding.playerView.subtitleView?.setFractionalTextSize(size)
    }

    fun getSubtitleSize() = viewModel.subtitleTextSize


    /**
     * Rebuilds the HLS quality and language lists from the player's current track groups, in the
     * same way as onTracksChanged. It does nothing for progressive sources or during a pre-roll.
     */
    fun populateTrackLists() {

        if (viewModel.isHls && !isPreRollPlaying()) {
            viewModel.qualities.clear()
            viewModel.languages.clear()
            viewModel.qualities.add(
                Quality(
                    0,
                    String.format(
                        context.getString(R.string.exo_auto_s),
                        if (viewModel.selectedQuality == 0) {
                            player?.videoFormat?.width?.let {
                                getQualityLabelByWidth(
                                    player?.videoFormat?.width!!
                                )
                            } ?: ""
                        } else ""
                    ),
                    Int.MAX_VALUE,
                    isAuto = true
                )
            )
            player?.let { player ->
                player.getCurrentTrackGroups()?.run {
                    for (i in 0 until length) {
                        val trackFormat = get(i).getFormat(0)
                        val isAudio = trackFormat.sampleMimeType?.contains("audio") == true
                        if (isAudio) {
                            viewModel.addLanguage(
                                Language(
                                    trackFormat.id,
                                    trackFormat.label,
                                    trackFormat.language
                                )
                            )
                        } else {
                            if (trackFormat.bitrate != -1) {
                                for (j in 0 until get(i).length) {
                                    val format = get(i).getFormat(j)
                                    viewModel.qualities.add(
                                        Quality(
                                            get(i).length - j,
                                            getQualityDisplayName(format.width, format.height),
                                            format.bitrate,
                                            height = format.height
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            if (viewModel.qualities.size > 1) {
                viewModel.qualities.sortWith(compareBy { it.height })
            }

            viewModel.qualities.forEach { it.selected = false }
            // Every flag is cleared and then one entry is marked: the stored selection, or entry 0
            // when none is stored.
            viewModel.qualities[if (viewModel.selectedQuality != -1) viewModel.selectedQuality else 0].selected =
                true

            // With no languages or a stored index past the end, the index throws, and the catch
            // leaves every language unselected.
            try {
                viewModel.languages.forEach { it.selected = false }
                viewModel.languages[if (viewModel.selectedLanguage != -1) viewModel.selectedLanguage else 0].selected =
                    true
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Used only when preparePlayback creates the player with useDecoderPlayer true. Every decoder
     * lookup goes through queryDecoderInfos.
     */
    private fun createDecoderRenderersFactory(): DefaultRenderersFactory =
        DefaultRenderersFactory(context.applicationContext)
            .setMediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
                queryDecoderInfos(
                    mimeType,
                    requiresSecureDecoder,
                    requiresTunnelingDecoder
                )
            }

    private fun queryDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean,
    ): MutableList<MediaCodecInfo> {
        // MediaCodecUtil returns decoders in its own preference order, and the renderer tries them
        // in list order.
        var infoList = MediaCodecUtil.getDecoderInfos(
            mimeType,
            requiresSecureDecoder,
            requiresTunnelingDecoder
        )

        // Reverse the decoder order for H.264
        if (MimeTypes.VIDEO_H264 == mimeType) {
            // The list is copied into a new ArrayList before reversing, so the list from
            // MediaCodecUtil is never changed in place. After the reverse, the decoder ranked last
            // is tried first.
            infoList = ArrayList(infoList)
            infoList.reverse()
        }
        return infoList
    }
}
