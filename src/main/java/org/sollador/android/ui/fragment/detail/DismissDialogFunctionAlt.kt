/*
 * Stateless singleton that dismisses the DialogFragment passed to it, usable directly or as a
 * one-argument function.
 */
package org.sollador.android.ui.fragment.detail

import androidx.fragment.app.DialogFragment

object DismissDialogFunctionAlt : Function1<DialogFragment, Unit> {

    fun dismissFragment(fragment: DialogFragment) {
        fragment.dismiss()
    }

    override fun invoke(dialog: DialogFragment) = dismissFragment(dialog)

}
