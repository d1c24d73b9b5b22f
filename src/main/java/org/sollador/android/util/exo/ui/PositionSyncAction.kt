/*
 * Stores the player's current position in lastPosition, or 0 without a player.
 */
package org.sollador.android.util.exo.ui

internal suspend fun PositionSyncAction(exoPlayerView: ExoPlayerView) {
    exoPlayerView.lastPosition = exoPlayerView.player?.currentPosition ?: 0L
}
