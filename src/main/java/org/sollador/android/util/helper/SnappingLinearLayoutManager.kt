/*
 * A LinearLayoutManager whose smooth scrolls end with the target aligned to the start edge in
 * vertical lists. It always reports a bottom padding of 0, because bottomPadding is never changed
 * from its initial value.
 */
package org.sollador.android.util.helper

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
	LinearLayoutManager(context, orientation, reverseLayout) {
	private val context: Context
	private var bottomPadding: Int = 0
	/**
	 * Overriding this makes layout ignore the RecyclerView's real bottom padding.
	 */
	override fun getPaddingBottom(): Int {
		return bottomPadding
	}

	init {
		this.context = context
	}

	override fun smoothScrollToPosition(
		recyclerView: RecyclerView?,
		state: RecyclerView.State?,
		position: Int
	) {
		val linearSmoothScroller: RecyclerView.SmoothScroller =
			object : LinearSmoothScroller(context) {
				// Delegates to the manager so the scroller learns which direction the target lies
				// in.
				override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
					return this@SnappingLinearLayoutManager.computeScrollVectorForPosition(
						targetPosition
					)
				}

				override fun getVerticalSnapPreference(): Int {
					return SNAP_TO_START
				}
			}
		linearSmoothScroller.targetPosition = position
		startSmoothScroll(linearSmoothScroller)
	}
}
