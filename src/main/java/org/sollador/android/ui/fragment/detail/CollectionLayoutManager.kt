/*
 * Lays out a horizontal, reversed list, forcing each child's width to the list width over 3.9.
 */
package org.sollador.android.ui.fragment.detail

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Custom linear layout manager
class CollectionLayoutManager(context: Context?) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true) {


	override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
		if (lp != null) {
			// A 390-pixel list gives 100-pixel children.
			lp.width = (width / 3.9f).toInt()
		}
		return true
	}

}
