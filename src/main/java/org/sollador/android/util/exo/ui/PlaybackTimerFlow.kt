/*
 * Emits the player's position forever: PositionSyncAction refreshes it on the main thread before
 * the first emit and after each interval-millisecond delay.
 */
package org.sollador.android.util.exo.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun PlaybackTimerFlow(exoPlayerView: ExoPlayerView, interval: Long, collector: FlowCollector<Long>) {
    withContext(Dispatchers.Main) {
        PositionSyncAction(exoPlayerView)
    }
    // Never exits normally; only cancellation of the collecting coroutine stops it.
    while (true) {
        var position = exoPlayerView.lastPosition
        "initPlayBackTimer: $position"
        collector.emit(exoPlayerView.lastPosition)
        delay(interval)
        withContext(Dispatchers.Main) {
            PositionSyncAction(exoPlayerView)
        }
    }
}
