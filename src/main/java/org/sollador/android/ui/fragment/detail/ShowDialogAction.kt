/*
 * Shows the fragment's loadingDialog when invoked, and a null dialog is skipped.
 */
package org.sollador.android.ui.fragment.detail

class ShowDialogAction(private val fragment: FragmentDetails) : () -> Unit {

    override fun invoke() {
        fragment.loadingDialog?.show()
    }

}
