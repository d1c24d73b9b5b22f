/*
 * Lays out the My List grid in four vertical columns and forces right-to-left span order, whatever
 * the device's layout direction.
 */
package org.sollador.android.ui.fragment.mylist

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyListGridLayoutManager(
    context: Context?
) : GridLayoutManager(context, 4, RecyclerView.VERTICAL, false) {

    override fun isLayoutRTL(): Boolean {
        return true
    }
}
