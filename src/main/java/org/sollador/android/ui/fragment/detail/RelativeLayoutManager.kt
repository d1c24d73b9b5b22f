package org.sollador.android.ui.fragment.detail

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Custom linear layout manager
class RelativeLayoutManager(context: Context?) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true) {
	
	/** Sets the width of each child to the layout width divided by 3.9.  */
	override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
		if (lp != null) {
			// Truncated, not rounded: a 720 px list gives 184 px children, leaving the fourth
			// partly visible.
			lp.width = (width / 3.9f).toInt()
		}
		return true
	}

}
