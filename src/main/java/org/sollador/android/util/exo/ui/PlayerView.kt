package org.sollador.android.util.exo.ui

import android.content.Context
import android.util.AttributeSet

/** The player surface of player_view: ExoPlayer's PlayerView, whose show/hide are its controller's. */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    com.google.android.exoplayer2.ui.PlayerView(context, attrs, defStyleAttr) {

    fun show() = showController()

    fun hide() = hideController()

    fun isControllerFullyVisible() = isControllerVisible

    // One overload for a Kotlin lambda, which would otherwise match both of ExoPlayer's listener types.
    fun setControllerVisibilityListener(listener: (visibility: Int) -> Unit) =
        setControllerVisibilityListener(com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener { listener(it) })
}
