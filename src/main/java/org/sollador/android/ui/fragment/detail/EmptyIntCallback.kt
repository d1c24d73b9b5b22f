/*
 * Page change listener whose page-selected callback ignores the selected position.
 */
package org.sollador.android.ui.fragment.detail

import app.core.PageChangeListener

class EmptyIntCallback : PageChangeListener() {

	override fun onPageSelected(position: Int) {
	}

}
