/*
 * Base dialog fragment that inflates a data-binding layout from getLayoutId in onCreateView and
 * makes the dialog window's background transparent, so only the layout's own drawing is visible.
 * Unlike the activity and fragment bases, assigning viewModel here does not observe its errors.
 */
package app.request

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import errors.ErrorHandler

abstract class BaseDialogFragment<T : ViewDataBinding, V : RequestViewModel> : DialogFragment(),
    ErrorHandler {

    lateinit var binding: T

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    open var viewModel: V? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attach leaves adding the view to the fragment machinery, which
        // attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // A fully transparent ColorDrawable replaces the window's default background behind the
        // layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))

        return binding.root
    }
}
