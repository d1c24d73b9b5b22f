/*
 * Hands a position to TimerListenerNotifier on the main thread, where the interceptor callback
 * then runs.
 */
package org.sollador.android.util.exo.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimerListenerFlow(exoPlayerView: ExoPlayerView, value: Long) {
    withContext(Dispatchers.Main) {
        TimerListenerNotifier(exoPlayerView, position = value)
    }
}
