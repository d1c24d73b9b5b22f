/*
 * Shows live playback statistics for an ExoPlayer in a TextView. Once started, an analytics
 * listener keeps running counters: downloaded bytes, per-load throughput, dropped frames, the last
 * load error and the URL of the current load. A player listener refreshes the text when playback
 * state changes. Each refresh builds a StreamStats snapshot from these counters, the player's
 * current video format and the device's memory figures. It then schedules the next refresh one
 * second later on the view, so the overlay keeps updating even when no events arrive. Memory info
 * must be set before any snapshot is taken, and start makes sure of that.
 */
package playback.stats

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.widget.TextView

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import player.stats.StreamStats

import java.io.IOException
import java.net.URL

/**
 * The constructor only stores its arguments. Nothing is registered with the player until start is
 * called.
 */
class StatsOverlay(player: ExoPlayer, textView: TextView, tag: String?, info: String?) {
    private val player: ExoPlayer = player
    /**
     * Guards start so the listeners are added only once, even if start is called repeatedly.
     */
    private var started = false

    /**
     * Grows by bytesLoaded on each completed or failed load and is not reset by this class.
     * Snapshots report it in whole mebibytes.
     */
    var totalBytes: Long = 0                    //Total bytes downloaded
    /**
     * Wall-clock start of the most recent load. All loads share this one value, so when loads
     * overlap, a completion is timed from whichever load started last.
     */
    var loadStartTime: Long = 0

    /**
     * Recomputed only when a load completes. Failed or canceled loads leave the previous value on
     * screen.
     */
    var throughputKbps = 0L                    //Average load throughput in KB/s
    /**
     * URL of the most recently started load, or null when that load's URI is not a valid URL.
     */
    var currentUrl: URL? = null
    /**
     * Null until setMemoryInfo or initMemoryInfo runs. While it is null, requireMemoryInfo throws.
     */
    private var memoryInfo: ActivityManager.MemoryInfo? = null
    /**
     * This one instance serves both as the player listener and as the Runnable posted to the
     * TextView. The removeCallbacks call in updateText depends on receiving this same object to
     * cancel the pending tick.
     */
    val listener: PlayerListener = PlayerListener()
    private val textView: TextView = textView

    /**
     * Both tag and info are copied unchanged into every snapshot.
     */
    val info: String? = info
    val tag: String? = tag

    /**
     * Running total for the whole session, fed by onDroppedVideoFrames.
     */
    var droppedFrames = 0
    /**
     * Message from the last failed load. It is cleared to empty when the next load starts or
     * completes, but a canceled load leaves it as it is.
     */
    var lastError = ""

    /**
     * Only the dropped-frame callback and the load callbacks change state here. Every other
     * override has an empty body.
     */
    val analyticsListener = object: AnalyticsListener {
        override fun onVideoFrameProcessingOffset(eventTime: AnalyticsListener.EventTime,
                                                  totalProcessingOffsetUs: Long, frameCount: Int) {}
        override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {}
        override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {}
        override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {}
        override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}
        override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}
        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {}
        override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {}
        override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {}
        override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {}
        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}
        override fun onMaxSeekToPreviousPositionChanged(eventTime: AnalyticsListener.EventTime, maxSeekToPreviousPositionMs: Long) {}
        override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {}
        override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: java.lang.Exception) {}
        override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {}
        override fun onCues(eventTime: AnalyticsListener.EventTime, cueGroup: CueGroup) {}
        override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {}
        override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {}
        override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {}
        override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {}
        override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}
        override fun onEvents(player: Player, events: AnalyticsListener.Events) {}
        override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {}

        override fun onPlaybackParametersChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackParameters: PlaybackParameters
        ) {}

        override fun onSkipSilenceEnabledChanged(
            eventTime: AnalyticsListener.EventTime,
            skipSilenceEnabled: Boolean
        ) {}

        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {}

        override fun onDeviceVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Int, muted: Boolean) {}
        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        }

        override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        }

        override fun onRepeatModeChanged(
            eventTime: AnalyticsListener.EventTime,
            repeatMode: Int
        ) {}

        override fun onShuffleModeChanged(
            eventTime: AnalyticsListener.EventTime,
            shuffleModeEnabled: Boolean
        ) {}

        override fun onIsLoadingChanged(
            eventTime: AnalyticsListener.EventTime,
            isLoading: Boolean
        ) {}

        override fun onAvailableCommandsChanged(
            eventTime: AnalyticsListener.EventTime,
            availableCommands: Player.Commands
        ) {}

        override fun onTrackSelectionParametersChanged(
            eventTime: AnalyticsListener.EventTime,
            parameters: TrackSelectionParameters
        ) {}

        override fun onAudioAttributesChanged(
            eventTime: AnalyticsListener.EventTime,
            audioAttributes: AudioAttributes
        ) {}

        override fun onDrmSessionAcquired(
            eventTime: AnalyticsListener.EventTime,
            state: Int
        ) {}

        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {}


        override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {}

        override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {}

        override fun onTimelineChanged(
            eventTime: AnalyticsListener.EventTime,
            reason: Int
        ) {}


        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {}

        override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {}

        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {}

        override fun onMediaItemTransition(
            eventTime: AnalyticsListener.EventTime,
            mediaItem: MediaItem?,
            reason: Int
        ) {}

        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            reason: Int
        ) {}

        override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {}

        override fun onSeekBackIncrementChanged(
            eventTime: AnalyticsListener.EventTime,
            seekBackIncrementMs: Long
        ) {}

        override fun onSeekForwardIncrementChanged(
            eventTime: AnalyticsListener.EventTime,
            seekForwardIncrementMs: Long
        ) {}

        override fun onPlaylistMetadataChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaMetadata: MediaMetadata
        ) {}

        override fun onRenderedFirstFrame(
            eventTime: AnalyticsListener.EventTime,
            output: Any,
            renderTimeMs: Long
        ) {}

        override fun onMediaMetadataChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaMetadata: MediaMetadata
        ) {}

        override fun onPlayerStateChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            playbackState: Int
        ) {}

        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) {
            // The parameter shadows the field, so the qualifier is needed. Each report is added
            // to a running total.
            this@StatsOverlay.droppedFrames += droppedFrames
        }

        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {}

        override fun onAudioPositionAdvancing(
            eventTime: AnalyticsListener.EventTime,
            playoutStartSystemTimeMs: Long
        ) {}

        override fun onAudioUnderrun(
            eventTime: AnalyticsListener.EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long
        ) {}

        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {}

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {}

        override fun onVideoDecoderReleased(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String
        ) {}

        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long
        ) {}

        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {}

        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {}

        override fun onAudioDecoderReleased(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String
        ) {}

        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long
        ) {}


        // Records the start time and URL that the completion handler and the snapshot use, and
        // clears any old error. It does not refresh the text, so the new URL appears on the next
        // event or timer tick.
        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            lastError = ""
            loadStartTime = System.currentTimeMillis()
            // If the URI cannot be parsed as a URL, currentUrl is cleared.
            try {
                currentUrl = URL(loadEventInfo.uri.toString())
            } catch (e: Exception) { currentUrl = null }
        }

        // Measures from the start time recorded by onLoadStarted, adds this load's bytes to the
        // total, then redraws so the new throughput shows at once.
        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            lastError = ""
            // Elapsed time in milliseconds.
            var duration = System.currentTimeMillis() - loadStartTime
            // Integer division. For example, 3,000,000 bytes over 2000 ms gives 3,000,000,000
            // / 1024 / 2000 = 1464. A load under one millisecond is treated as taking one
            // millisecond, which also avoids dividing by zero.
            throughputKbps = loadEventInfo.bytesLoaded * 1000 / 1024 / duration.coerceAtLeast(1L)
            totalBytes += loadEventInfo.bytesLoaded
            updateText()
        }

        // Redraws only. A canceled load's bytes are not counted, and throughput and the error are
        // left as they were.
        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            updateText()
        }

        // Keeps the exception message for display, or empty text if it has none. Bytes that
        // arrived before the failure still count toward the total, while throughput keeps its last
        // value.
        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            lastError = error.message ?: ""
            totalBytes += loadEventInfo.bytesLoaded
            updateText()
        }

        override fun onUpstreamDiscarded(
            eventTime: AnalyticsListener.EventTime,
            mediaLoadData: MediaLoadData
        ) {}

        override fun onDownstreamFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaLoadData: MediaLoadData
        ) {}

    }

     /**
      * Returns the stored memory info, or throws UninitializedPropertyAccessException if none has
      * been set. Because of this, createSnapshot and the streamStats getter fail if called before
      * start or initMemoryInfo.
      */
     fun requireMemoryInfo(): ActivityManager.MemoryInfo {
        return memoryInfo ?: throw UninitializedPropertyAccessException("lateinit property mInfo has not been initialized")
     }

    fun setMemoryInfo(memInfo: ActivityManager.MemoryInfo) {
        memoryInfo = memInfo
    }

    /**
     * Replaces the stored object with a fresh MemoryInfo, then has the ActivityManager from the
     * TextView's context fill it in place.
     */
    fun initMemoryInfo() {
        setMemoryInfo(ActivityManager.MemoryInfo())
        val activityManager = textView.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Memory figures are read here only. The one-second refresh calls this before each update,
        // so the available memory shown is from the last initMemoryInfo call.
        activityManager.getMemoryInfo(requireMemoryInfo())
    }



    /**
     * Later calls return immediately. Memory is read before the first updateText because
     * createSnapshot needs it. That first updateText also starts the one-second refresh cycle.
     */
    fun start() {
        if (started) {
            return
        }
        started = true

        initMemoryInfo()

        player.addListener(listener)
        player.addAnalyticsListener(analyticsListener)
        updateText()
    }


    @SuppressLint("SetTextI18n")
    fun updateText() {
        val statsSummary = createSnapshot().toString()
        textView.text = statsSummary
        textView.removeCallbacks(listener)
        textView.postDelayed(listener, 1000)
    }

    /**
     * Redraws on playback state changes, play-when-ready changes and position jumps. The other
     * player callbacks are empty, and run serves as the one-second timer tick.
     */
    inner class PlayerListener : Player.Listener, Runnable {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        }

        override fun onTracksChanged(tracks: Tracks) {
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        }

        override fun onPlaybackStateChanged(state: Int) {
            updateText()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateText()
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            updateText()
        }

        override fun onPlayerError(error: PlaybackException) {
        }

        override fun onRenderedFirstFrame() {
        }

        /**
         * Re-reads memory before rendering, so the memory figures change once per tick. Since
         * updateText posts this same runnable again, the loop keeps itself going.
         */
        override fun run() {
            initMemoryInfo()
            updateText()
        }
    }


    /**
     * Builds a new snapshot on every read instead of caching one, so two reads can differ. Reading
     * it before memory info is set throws.
     */
    val streamStats: StreamStats
        get() = createSnapshot()

    /**
     * Combines values read from the player at call time with the counters that the listeners keep.
     */
    private fun createSnapshot(): StreamStats {
        val videoFormat = player.videoFormat
        // Any playbackState outside the four Player constants maps to unknown.
        val state = when (player.playbackState) {
            Player.STATE_IDLE -> "idle"
            Player.STATE_BUFFERING -> "buffering"
            Player.STATE_READY -> "ready"
            Player.STATE_ENDED -> "ended"
            else -> "unknown"
        }

        // Byte figures are divided by 1048576 with integer division. For example, 5,000,000 total
        // bytes shows as 4, and anything below 1048576 shows as 0; available and total memory are
        // truncated the same way. The video bitrate is divided by 1024, so 2,500,000 becomes 2441.
        // When there is no video format, the bitrate, width and height are all null.
        return StreamStats(
            state,
            (totalBytes / 1048576).toInt(),
            throughputKbps,
            droppedFrames,
            tag,
            info,
            requireMemoryInfo().availMem / 1048576L,
            requireMemoryInfo().totalMem / 1048576L,
            videoFormat?.run { bitrate / 1024 },
            videoFormat?.width,
            videoFormat?.height,
            currentUrl,
            lastError
        )
    }

    companion object
}
