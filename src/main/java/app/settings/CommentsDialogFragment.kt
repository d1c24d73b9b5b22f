/*
 * Shows a dialog with an optional title, message, up to two buttons and a scrolling list of
 * comments. The factory stores every setting in the fragment's arguments bundle. onCreateView
 * copies them into the public fields through loadArguments before building any view, so a value
 * set directly on a field survives only where the bundle holds null for it. Each null text hides
 * its view, and the two buttons forward clicks to the optional listener lambdas, which run with
 * the fragment as receiver. onResume passes the fragment and 0.5 to DialogDimmer.dim each time the
 * dialog resumes.
 */
package app.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BindingAdapter
import app.core.DialogDimmer
import app.databinding.CommentItemBaseBinding
import app.databinding.ContentDetailBinding2
import app.util.hide
import com.bumptech.glide.Glide
import com.quaretia.app.tv.R
import com.bumptech.glide.request.RequestOptions
import org.sollador.android.model.response.CommentResponse
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterInside

class CommentsDialogFragment : DialogFragment() {

    companion object Factory {
        /**
         * Keeps the settings in the arguments bundle, which Android restores when it recreates the
         * fragment, while plain fields are lost. Every parameter defaults to false or null, so a
         * bare call gives a non-cancelable dialog with all texts hidden and no comments passed.
         */
        fun newInstance(
            cancelable: Boolean = false,
            title: String? = null,
            message: String? = null,
            comments: ArrayList<CommentResponse>? = null,
            positiveText: String? = null,
            negativeText: String? = null
        ): CommentsDialogFragment =
            CommentsDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("CANCELABLE", cancelable)
                    putString("TITLE", title)
                    putString("MESSAGE", message)
                    putParcelableArrayList("COMMENTS", comments)
                    putString("POSITIVETEXT", positiveText)
                    putString("NEGATIVETEXT", negativeText)
                }
            }
    }

    /**
     * Filled from the arguments by loadArguments and read in onCreateView to decide which views
     * are shown.
     */
    @JvmField var cancelable: Boolean = false
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var comments: ArrayList<CommentResponse>? = null
    @JvmField var positiveText: String? = null
    @JvmField var negativeText: String? = null

    /**
     * Called with the fragment as receiver, so a listener can call dismiss() directly; null means
     * a click does nothing, and a click never dismisses the dialog by itself.
     */
    @JvmField var positiveListener: (DialogFragment.() -> Unit)? = null
    @JvmField var negativeListener: (DialogFragment.() -> Unit)? = null

    /**
     * The View parameter is unused; it is there so the method reference fits View.OnClickListener.
     */
    private fun onPositiveClick(view: View) {
        positiveListener?.invoke(this)
    }

    private fun onNegativeClick(view: View) {
        negativeListener?.invoke(this)
    }


    /**
     * A string key that is missing or null leaves its field as it was, while the cancelable flag
     * is always overwritten and becomes false when the key is absent.
     */
    private fun loadArguments() {
        arguments?.let {
            cancelable = it.getBoolean("CANCELABLE")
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
        arguments?.let {
            // getParcelableArrayList returns null for a missing key, so the null check keeps any
            // list that was set earlier.
            it.getParcelableArrayList<CommentResponse>("COMMENTS").let { m ->
                if (m != null) {
                    comments = m
                }
            }
        }
    }

    /**
     * Only the positive listener has a setter; the negative one is assigned through its field.
     */
    fun setPositiveListener(listener: DialogFragment.() -> Unit) {
        positiveListener = listener
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogBinding = DataBindingUtil.inflate<ContentDetailBinding2>(
            LayoutInflater.from(requireContext()),
            R.layout.comments_dialog_fragment,
            container,
            false
        )
        // The arguments must be loaded before the views are filled, and isCancelable is applied
        // here because loadArguments in this class does not set it.
        loadArguments()
        isCancelable = cancelable
        // The button frame is hidden whatever the button texts are; the button setup below still
        // runs.
        dialogBinding.buttonFrame.visibility = View.GONE

        // With these tint lists, a focused or pressed button shows a white background with black
        // text, and any other enabled button shows #3d3d3d with white text.
        dialogBinding.secondButton.backgroundTintList = whiteTintList()
        dialogBinding.firstButton.backgroundTintList = whiteTintList()

        dialogBinding.secondButton.setTextColor(blackTintList())
        dialogBinding.firstButton.setTextColor(blackTintList())


        // A null title hides the view instead of leaving an empty gap; the message and both button
        // texts follow the same pattern.
        title?.let {
            dialogBinding.titleText.text = it
        } ?: run { dialogBinding.titleText.visibility = View.GONE }

        message?.let {
            dialogBinding.messageText.text = it
        } ?: run { dialogBinding.messageText.visibility = View.GONE }

        positiveText?.let {
            dialogBinding.secondButton.text = it
        } ?: run { dialogBinding.secondButton.visibility = View.GONE }

        negativeText?.let {
            dialogBinding.firstButton.text = it
        } ?: run { dialogBinding.firstButton.visibility = View.GONE }
        // The second button acts as the positive button and the first as the negative one.
        dialogBinding.secondButton.setOnClickListener(::onPositiveClick)

        dialogBinding.firstButton.setOnClickListener(::onNegativeClick)

        dialogBinding.commentsList.layoutManager = LinearLayoutManager(dialogBinding.commentsList.context)
        // Binds each comment row. Rows with a parentId are replies and get the reply icon and the
        // reply background colour; top-level comments get neither.
        dialogBinding.commentsList.adapter = BindingAdapter(dialogBinding.commentsList.context, comments, R.layout.item_dialog_detail_comment) { item, _, binder: CommentItemBaseBinding ->
            binder.replyImage.visibility = if (item.parentId != null) View.VISIBLE else View.GONE
            binder.rootLayout.setBackgroundColor(if (item.parentId == null) ContextCompat.getColor(requireContext(), R.color.colorDialogComment) else ContextCompat.getColor(requireContext(), R.color.colorDialogCommentReplay))

            // Admins get the app logo, other users their avatar or a placeholder
            Glide.with(binder.userAvatar)
                    .load(
                        if (item.admin == true) dialogBinding.commentsList.context?.getDrawable(R.drawable.gf_logo_splash)
                        else if (item.avatarUrl.isNullOrEmpty()) dialogBinding.commentsList.context?.getDrawable(R.drawable.ic_user_place_holder)
                        else item.avatarUrl
                    )
                    .apply(RequestOptions().transform(CenterInside(), RoundedCorners(6)))
                    .into(binder.userAvatar)

            // Admin names use the accent colour, all others white.
            binder.usernameText.setTextColor(
                if (item.admin == true) ContextCompat.getColor(
                    binder.usernameText.context,
                    R.color.colorAccent
                ) else ContextCompat.getColor(binder.usernameText.context, R.color.white)
            )
            // An empty name falls back to the unknown-user string, while a null name stays null
            // through ifEmpty and leaves the text empty.
            binder.usernameText.text = item.name?.ifEmpty { binder.usernameText.context.getString(R.string.unkownUser) }
            binder.commentText.text = item.comment
            // Counts go through string templates because setText with an Int would be taken as a
            // string resource id.
            binder.dislikeText.text = "${item.disLikeCount}"
            binder.likeText.text = "${item.likeCount}"
            // Any date value containing a '-' hides the date view; any other value is shown as it
            // is.
            if (item.date.contains("-")) {
                binder.itemDate.hide()
            } else {
                binder.itemDate.text = item.date
            }
        }


        // Focus starts on the positive button, and its up, down and left focus ids point back to
        // itself, so D-pad presses in those directions keep focus on it.
        dialogBinding.secondButton.requestFocus()
        dialogBinding.secondButton.nextFocusUpId = dialogBinding.secondButton.id
        dialogBinding.secondButton.nextFocusDownId = dialogBinding.secondButton.id
        dialogBinding.secondButton.nextFocusLeftId = dialogBinding.secondButton.id
        dialogBinding.secondButton.nextFocusUpId = dialogBinding.secondButton.id
        // The transparent window background lets the layout's own shape show through, and the
        // title feature is dropped so no title bar appears above it.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialogBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dim is applied again whenever the dialog returns to the
        // foreground.
        DialogDimmer.dim(this,0.5)
    }

}
