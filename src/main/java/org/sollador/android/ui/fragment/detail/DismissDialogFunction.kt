/*
 * Dismisses the given DialogFragment, whether called through dismissFragment or invoked as a
 * one-argument function.
 */
package org.sollador.android.ui.fragment.detail

import androidx.fragment.app.DialogFragment

object DismissDialogFunction : Function1<DialogFragment, Unit> {

	fun dismissFragment(fragment: DialogFragment) {
		fragment.dismiss()
	}

	override fun invoke(dialog: DialogFragment) = dismissFragment(dialog)

}
