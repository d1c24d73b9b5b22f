/*
 * Shows a plain dialog with an optional title, an optional message and up to two buttons, built
 * from arguments set by Factory.create. The texts travel in the fragment's argument bundle and are
 * read back in onCreateView. The click callbacks are plain fields set through the listener setters
 * and are not kept in the bundle, so they live only on this instance. Any text left null hides its
 * view.
 */
package app.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.core.DialogDimmer
import app.databinding.DialogButtonsBindingBase
import com.quaretia.app.tv.R

class SimpleDialogFragment : DialogFragment() {
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Stays false when there are no arguments, which leaves the dialog non-cancelable.
     */
    private var cancelable = false
    private var positiveClick: ((DialogFragment) -> Unit)? = null
    private var negativeClick: ((DialogFragment) -> Unit)? = null

    companion object Factory {
        fun create(
            cancelable: Boolean = false,
            title: String? = null,
            message: String? = null,
            positive: String? = null,
            negative: String? = null
        ): SimpleDialogFragment {
            val fragment = SimpleDialogFragment()
            val arguments = Bundle()
            arguments.putBoolean("CANCELABLE", cancelable)
            arguments.putString("TITLE", title)
            arguments.putString("MESSAGE", message)
            arguments.putString("POSITIVETEXT", positive)
            arguments.putString("NEGATIVETEXT", negative)
            fragment.arguments = arguments
            return fragment
        }
    }

    private fun readArguments() {
        if (arguments != null) {
            cancelable = requireArguments().getBoolean("CANCELABLE")
            // Copied into DialogFragment.isCancelable, which decides whether a back press or a
            // touch outside the dialog dismisses it.
            isCancelable = cancelable
        }
        // A missing key leaves the field null, which onCreateView turns into a hidden view.
        arguments?.getString("TITLE")?.let { title = it }
        arguments?.getString("MESSAGE")?.let { message = it }
        arguments?.getString("POSITIVETEXT")?.let { positiveText = it }
        arguments?.getString("NEGATIVETEXT")?.let { negativeText = it }
    }

    fun setOnNegativeClickListener(listener: ((DialogFragment) -> Unit)?) {
        this.negativeClick = listener
    }

    fun setOnPositiveClickListener(listener: ((DialogFragment) -> Unit)?) {
        this.positiveClick = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DialogButtonsBindingBase>(
            LayoutInflater.from(requireContext()),
            R.layout.dialog_fragment,
            container,
            false
        )
        // Must run before the fields are used below, since they are only filled here.
        readArguments()
        binding.headerImage.setVisibility(View.GONE)
        binding.noButton.setBackgroundTintList(whiteTintList())
        binding.okButton.setBackgroundTintList(whiteTintList())
        binding.noButton.setTextColor(blackTintList())
        binding.okButton.setTextColor(blackTintList())
        // The title is shown in bodyText and the message in titleText.
        if (title != null) {
            binding.bodyText.setText(title)
        } else {
            binding.bodyText.setVisibility(View.GONE)
        }
        if (message != null) {
            binding.titleText.setText(message)
        } else {
            binding.titleText.setVisibility(View.GONE)
        }
        // The positive text and positiveClick both go to noButton, and the negative pair both go
        // to okButton, so each visible label fires its own callback.
        if (positiveText != null) {
            binding.noButton.setText(positiveText)
        } else {
            binding.noButton.setVisibility(View.GONE)
        }
        if (negativeText != null) {
            binding.okButton.setText(negativeText)
        } else {
            binding.okButton.setVisibility(View.GONE)
        }
        // Callbacks receive the fragment so the caller can dismiss it. A null listener makes the
        // button do nothing, and no button dismisses the dialog on its own.
        binding.noButton.setOnClickListener(View.OnClickListener { v: View? -> positiveClick?.invoke(this) })
        binding.okButton.setOnClickListener(View.OnClickListener { v: View? -> negativeClick?.invoke(this) })
        // Clears the window background so only the inflated layout's own shape shows, and removes
        // the title bar.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the 0.5 dim comes back after the dialog returns from the
        // background.
        DialogDimmer.dim(this, 0.5)
    }
}
