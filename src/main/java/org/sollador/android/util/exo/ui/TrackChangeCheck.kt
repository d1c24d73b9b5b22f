package org.sollador.android.util.exo.ui

import kotlinx.coroutines.delay

// Reports a decoder error when playback has not moved within 15 seconds.
internal suspend fun TrackChangeCheck(exoPlayerView: ExoPlayerView) {
    val position = exoPlayerView.player?.currentPosition
    delay(15_000L)
    // With nothing buffered, no report is made, so stalls before loading never trigger it.
    if (exoPlayerView.player?.bufferedPosition != 0L && exoPlayerView.player?.currentPosition == position && exoPlayerView.initialized) {
        exoPlayerView.onDecoderErrorListener?.invoke()
    }
}
