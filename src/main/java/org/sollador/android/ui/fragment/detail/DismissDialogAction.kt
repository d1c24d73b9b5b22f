/*
 * Dismisses the fragment's loadingDialog when invoked, and does nothing if it is null.
 */
package org.sollador.android.ui.fragment.detail

class DismissDialogAction(private val fragment: FragmentDetails) : () -> Unit {

    override fun invoke() {
        fragment.loadingDialog?.dismiss()
    }

}
