/*
 * A GridLayoutManager, built only from XML layout attributes, that always reports right-to-left
 * layout.
 */
package org.sollador.android.util.helper

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class RtlGridLayoutManager : GridLayoutManager {
    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attributeSet, defStyleAttr, defStyleRes
    )

    // Always lays out right-to-left
    override fun isLayoutRTL() = true
}
