/*
 * A page listener that does nothing when a page is selected.
 */
package org.sollador.android.ui.fragment.detail

import app.core.PageChangeListener

class EmptyIntCallbackAlt : PageChangeListener() {

    override fun onPageSelected(position: Int) {
    }

}
