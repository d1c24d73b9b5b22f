/*
 * Shows a two-button dialog with an optional title and message, set up through an arguments bundle
 * in the same way as CommentsDialogFragment but without a comment list. newInstance stores the
 * settings, and onCreateView copies them into the fields through loadArguments. onCreateView then
 * hides each view whose text is null and wires the buttons to the listener lambdas. onResume
 * passes the fragment and 0.5 to DialogDimmer.dim on every resume.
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
import app.databinding.TwoButtonBinding
import com.quaretia.app.tv.R

class SimpleDialogFragment2 : DialogFragment() {

    companion object Factory {
        /**
         * Every parameter defaults to false or null, so a bare call gives a non-cancelable dialog
         * with no visible texts or buttons.
         */
        fun newInstance(
                cancelable: Boolean = false,
                title: String? = null,
                message: String? = null,
                positiveText: String? = null,
                negativeText: String? = null
        ): SimpleDialogFragment2 =
                SimpleDialogFragment2().apply {
                    arguments = Bundle().apply {
                        putBoolean("CANCELABLE", cancelable)
                        putString("TITLE", title)
                        putString("MESSAGE", message)
                        putString("POSITIVETEXT", positiveText)
                        putString("NEGATIVETEXT", negativeText)
                    }
                }
    }

    /**
     * Overwritten from the arguments in onCreateView; a string field keeps its own value only when
     * its key holds null.
     */
    @JvmField var cancelable: Boolean = false
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var positiveText: String? = null
    @JvmField var negativeText: String? = null

    /**
     * Run with the fragment as receiver; a click only calls the listener and never dismisses the
     * dialog by itself.
     */
    @JvmField var positiveListener: (DialogFragment.() -> Unit)? = null
    @JvmField var negativeListener: (DialogFragment.() -> Unit)? = null

    /**
     * The unused View parameter lets the method reference serve as a View.OnClickListener.
     */
    private fun onPositiveClick(view: View) {
        positiveListener?.invoke(this)
    }

    private fun onNegativeClick(view: View) {
        negativeListener?.invoke(this)
    }


    /**
     * Unlike CommentsDialogFragment, isCancelable is applied here as soon as the flag is read;
     * with no arguments at all it keeps its default.
     */
    private fun loadArguments() {
        arguments?.let {
            cancelable = it.getBoolean("CANCELABLE")
            isCancelable = cancelable
        }
        arguments?.let {
            it.getString("TITLE")?.let { t -> title = t }
        }
        arguments?.let {
            it.getString("MESSAGE")?.let { m -> message = m }
        }
        arguments?.let {
            it.getString("POSITIVETEXT")?.let { m -> positiveText = m }
        }
        arguments?.let {
            it.getString("NEGATIVETEXT")?.let { m -> negativeText = m }
        }
    }

    /**
     * Only the positive listener has a setter; the negative one is assigned through its field.
     */
    fun setPositiveListener(listener: DialogFragment.() -> Unit) {
        positiveListener = listener
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogBinding = DataBindingUtil.inflate<TwoButtonBinding>(LayoutInflater.from(requireContext()), R.layout.new_dialog_fragment, container, false)
        // Must run before the texts below are applied, since they read the fields it fills.
        loadArguments()

        // A focused or pressed button shows a white background with black text, and any other
        // enabled button shows dark grey with white text.
        dialogBinding.secondButton.backgroundTintList = whiteTintList()
        dialogBinding.firstButton.backgroundTintList = whiteTintList()

        dialogBinding.secondButton.setTextColor(blackTintList())
        dialogBinding.firstButton.setTextColor(blackTintList())

        // In this layout secondText holds the title and firstText the message.
        title?.let {
            dialogBinding.secondText.text = it
        } ?: run { dialogBinding.secondText.visibility = View.GONE }

        message?.let {
            dialogBinding.firstText.text = it
        } ?: run { dialogBinding.firstText.visibility = View.GONE }

        // A button whose text is null is hidden, so passing only positiveText gives a one-button
        // dialog.
        positiveText?.let {
            dialogBinding.secondButton.text = it
        } ?: run { dialogBinding.secondButton.visibility = View.GONE }

        negativeText?.let {
            dialogBinding.firstButton.text = it
        } ?: run { dialogBinding.firstButton.visibility = View.GONE }
        // secondButton acts as the positive button and firstButton as the negative one.
        dialogBinding.secondButton.setOnClickListener(::onPositiveClick)

        dialogBinding.firstButton.setOnClickListener(::onNegativeClick)

        // The transparent background lets the layout's own shape show through, and dropping the
        // title feature keeps a title bar from appearing above it.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialogBinding.root
    }


    override fun onResume() {
        super.onResume()
        DialogDimmer.dim(this,0.5)
    }
}
