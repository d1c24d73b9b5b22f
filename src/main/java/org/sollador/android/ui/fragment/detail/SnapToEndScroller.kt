/*
 * Smooth scroller that snaps the target to the horizontal end and spends 10/densityDpi
 * milliseconds per pixel.
 */
package org.sollador.android.ui.fragment.detail

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapToEndScroller(context: Context) : LinearSmoothScroller(context) {

	override fun getHorizontalSnapPreference() = SNAP_TO_END

	override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
		// At 400 dpi each pixel takes 0.025 ms.
		return 10f / (displayMetrics?.densityDpi ?: 1)
	}

}
