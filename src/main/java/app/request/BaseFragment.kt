/*
 * Fragment counterpart of the base activity: it inflates the binding in onCreateView, forwards
 * view-model errors to handleError, and checks for the same two user-not-found messages. It also
 * provides focus helpers for RecyclerView rows, lookups in the parent fragment manager by tag and
 * by back-stack top, and a global layout listener that fires once. handleError's fallback reads
 * binding, so errors must arrive only after onCreateView has run.
 */
package app.request

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import errors.ErrorHandler
import app.settings.syncSettings

abstract class BaseFragment<T : ViewDataBinding, V : RequestViewModel> : Fragment(), ErrorHandler {

    lateinit var binding: T

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    open var viewModel: V? = null
        set(value) {
            field = value
            // The owner is the fragment itself, not its view lifecycle, so the observer stays
            // active while the view is torn down and rebuilt.
            value?.getErrorSubject()?.observe(this, Observer { handleError(this, it) })
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<T>(inflater, getLayoutId(), container, false)
        .apply { binding = this }.root


    fun requestChildFocus(rv: RecyclerView, position: Int, id: Int) {
        rv.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View?>(id)
            ?.requestFocus()
    }

    /**
     * Same lookup as requestChildFocus, but it expects the view with that id to be a
     * ConstraintLayout.
     */
    fun requestConstraintChildFocus(rv: RecyclerView, position: Int, id: Int) {
        rv.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ConstraintLayout?>(id)
            ?.requestFocus()
    }

    /**
     * The tag is built from the position, so position 3 looks for "FragmentDetails-3" in the
     * parent manager. The result is null when no such tag exists.
     */
    fun findDetailsFragment(position: Int): Fragment? =
        parentFragmentManager.findFragmentByTag("FragmentDetails-$position")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the last fragment in the child list receives the result. With no children, nothing
        // is forwarded.
        childFragmentManager.fragments.takeIf { it.isNotEmpty() }?.last()
            ?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Same rule as in the activity: the parent back stack must not be empty, or the index is -1.
     */
    fun getTopFragments(): Map<Fragment?, String?> {
        val lastIndex: Int = parentFragmentManager.backStackEntryCount - 1
        val fragmentTag = parentFragmentManager.getBackStackEntryAt(lastIndex).name

        return mapOf(parentFragmentManager.findFragmentByTag(fragmentTag) to fragmentTag)
    }

    fun hasBackStack() = parentFragmentManager.backStackEntryCount != 0

    /**
     * The action runs on the next global layout pass of this RecyclerView, and the listener then
     * removes itself.
     */
    fun RecyclerView.doOnLayout(action: () -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(action, this))
    }

    /**
     * Custom listener to be set as OnGlobalLayoutListener on a view and executes an action inside [onGlobalLayout].
     *
     * @param view The parent view that the listener is attached to.
     * @param action The action to be executed.
     */
    class LayoutListener(
        private val action: () -> Unit,
        private val view: RecyclerView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            action.invoke()
            // Removing the listener after the action makes it fire only once, even though global
            // layout passes repeat.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    companion object {
        /**
         * Unlike the activity version, this passes requireActivity(), which throws if the fragment
         * is no longer attached.
         */
        fun handleError(activity: BaseFragment<*, *>, it: Throwable) {
            if (it.message == "کاربر یافت نشد."
                || it.message == "کاربر مورد نظر یافت نشد"
            ) {
                syncSettings(
                    activity.requireActivity(),
                    activity.viewModel,
                    isSync = false,
                    navigate = true,
                    checkForUpdates = false
                )
            } else activity.reportError(activity.binding.root, it)
        }
    }
}
