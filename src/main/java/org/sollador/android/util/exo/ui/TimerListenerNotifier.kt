/*
 * Invokes the view's playBackTimerInterceptor with the position, skipping it when unset.
 */
package org.sollador.android.util.exo.ui

internal suspend fun TimerListenerNotifier(exoPlayerView: ExoPlayerView, position: Long) {
    exoPlayerView.playBackTimerInterceptor?.invoke(position)
}
