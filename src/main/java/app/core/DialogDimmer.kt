package app.core

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

object DialogDimmer {
    /** Dims what lies behind the dialog's window by [amount] (0 clear, 1 black). */
    fun dim(dialogFragment: DialogFragment, amount: Double) {
        dialogFragment.dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(amount.toFloat())
        }
    }
}
