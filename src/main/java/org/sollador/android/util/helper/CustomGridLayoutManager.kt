/*
 * A grid layout manager that always lays out right-to-left, ignores exceptions thrown during
 * layout, and turns off predictive item animations. When the default focus search gives up,
 * onFocusSearchFailed moves D-pad focus by grid cells. It does this through getNextFocusPosition,
 * which takes a position delta from getFocusStep and keeps the current position if isOutOfBounds
 * rejects the move. Smooth scrolls use a scroller that centres the target.
 */
package org.sollador.android.util.helper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CustomGridLayoutManager : GridLayoutManager {
	private val TAG = "CustomGridLayoutManager"

	constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
		context, attributeSet, defStyleAttr, defStyleRes
	)

	constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

	// Always lays out right-to-left
	override fun isLayoutRTL() = true

	/**
	 * Returns a position delta; for example, with a vertical grid of spanCount 4, FOCUS_UP gives
	 * -4 and FOCUS_RIGHT gives 1. An unknown direction gives 0.
	 */
	private fun getFocusStep(direction: Int): Int {
		val spanCount = spanCount
		return when (orientation) {
			HORIZONTAL -> {
				when (direction) {
					View.FOCUS_LEFT -> -spanCount
					View.FOCUS_RIGHT -> spanCount
					View.FOCUS_UP -> -1
					View.FOCUS_DOWN -> 1
					else -> 0
				}
			}
			VERTICAL -> {
				when (direction) {
					View.FOCUS_LEFT -> -1
					View.FOCUS_RIGHT -> 1
					View.FOCUS_UP -> -spanCount
					View.FOCUS_DOWN -> spanCount
					else -> 0
				}
			}
			else -> 0
		}
	}

	private fun getNextFocusPosition(position: Int, direction: Int): Int {
		val focusStep = getFocusStep(direction)
		return if (isOutOfBounds(position, focusStep)) position else position + focusStep
	}

	/**
	 * A step of magnitude 1 is checked against the column within the row, and any other step
	 * against the item range. With spanCount 3, position 5 and step 1, 5 % 3 + 1 = 3 is out of
	 * bounds. A step of 0 is never out of bounds.
	 */
	private fun isOutOfBounds(position: Int, step: Int): Boolean {
		val spanCount = spanCount
		return if (abs(step) == 1) {
			//Handle left/right
			val pos = position % spanCount + step
			pos < 0 || pos >= spanCount
		} else {
			//Handle up/down
			val pos = position + step
			pos < 0 || pos >= itemCount
		}
	}

	override fun onFocusSearchFailed(
		focused: View,
		direction: Int,
		recycler: RecyclerView.Recycler,
		state: RecyclerView.State
	): View? {
		// When the default search finds a view, it is replaced by the view at the computed grid
		// position, which is null if that position is not attached.
		return if (super.onFocusSearchFailed(focused, direction, recycler, state) != null) {
			val pos = getPosition(focusedChild!!)
			findViewByPosition(getNextFocusPosition(pos, direction))
		} else {
			// When the default search finds nothing, left and down presses re-request focus on the
			// same view after 100 ms.
			if (direction == View.FOCUS_LEFT || direction == View.FOCUS_DOWN) {
				focused.postDelayed({
					focused.requestFocus()
				}, 100L)
			}
			null
		}
	}

	override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
		// Exceptions thrown during layout are ignored
		try {
			super.onLayoutChildren(recycler, state)
		} catch (e: Exception) {
		}
	}

	override fun supportsPredictiveItemAnimations(): Boolean {
		return false
	}

	override fun smoothScrollToPosition(
		recyclerView: RecyclerView?,
		state: RecyclerView.State?,
		position: Int
	) {
		val linearSmoothScroller: RecyclerView.SmoothScroller =
			CenteringSmoothScroller(recyclerView!!.context)
		linearSmoothScroller.targetPosition = position
		startSmoothScroll(linearSmoothScroller)
	}

	/**
	 * Scrolls so that the centre of the target view lines up with the centre of the box.
	 */
	class CenteringSmoothScroller(context: Context) :
		LinearSmoothScroller(context) {
		/**
		 * snapPreference is ignored. For a box from 0 to 1000 and a view from 100 to 300, the
		 * result is 500 - 200 = 300.
		 */
		override fun calculateDtToFit(
			viewStart: Int,
			viewEnd: Int,
			boxStart: Int,
			boxEnd: Int,
			snapPreference: Int
		): Int {
			val boxCenter = boxStart + (boxEnd - boxStart) / 2
			val viewCenter = viewStart + (viewEnd - viewStart) / 2
			return boxCenter - viewCenter
		}
	}
}
