/*
 * Dismisses the given dialog; used as a method reference for a dialog's negative-button listener.
 */
package giftcode

import androidx.fragment.app.DialogFragment

object DismissDialogAction {
    fun dismissDialog(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
