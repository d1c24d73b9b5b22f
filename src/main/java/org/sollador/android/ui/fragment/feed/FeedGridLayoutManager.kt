/*
 * Grid layout manager for the feed that always reports right-to-left, so spans are ordered from
 * the right.
 */
package org.sollador.android.ui.fragment.feed

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class FeedGridLayoutManager(
    context: Context?, spanCount: Int
) : GridLayoutManager(context, spanCount) {
    override fun isLayoutRTL(): Boolean {
        return true
    }
}
