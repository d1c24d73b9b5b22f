package org.sollador.android.ui.fragment.feed

import androidx.recyclerview.widget.GridLayoutManager

class FeedGridLayoutManager protected constructor(

) : GridLayoutManager(null ,0) {
    override fun isLayoutRTL(): Boolean {
        // Always lays out right-to-left, whatever the device locale.
        return true
    }
}
