/*
 * Horizontal, reversed linear layout that sizes each child to the list width divided by 3.9, so
 * about four children fit.
 */
package org.sollador.android.ui.fragment.detail

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Custom linear layout manager
class EpisodesLayoutManager(context: Context?) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        if (lp != null) {
            // A 1000-pixel list gives 256-pixel children after truncation.
            lp.width = (width / 3.9f).toInt()
        }
        return true
    }

}
