/*
 * Shows a dialog in which the user picks one report option from up to three vertical lists and
 * then submits it. After the view is created, the view model is built and a fetch is started for
 * the category id stored in the arguments, with a progress dialog around it. The returned groups
 * are then observed, and an empty or null result shows a toast and closes the dialog. Each group
 * fills one list, and all click handlers share the pending and selected index fields, so only one
 * row across the lists is highlighted at a time.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BindingAdapter
import app.callback.CallbackPair
import app.core.DialogDimmer
import app.core.doOnLayout
import app.databinding.ContentDetailBinding4
import app.databinding.ErrorRadioBinding
import app.request.BaseDialogFragment
import factory.ViewModelFactory
import report.ErrorReportViewModel
import com.quaretia.app.tv.R
import org.sollador.android.model.response.ReportItemResult

class ErrorReportDialogFragment :
    BaseDialogFragment<ContentDetailBinding4, ErrorReportViewModel>() {
    /**
     * Groups from the last non-empty result, one per list, read by updateErrorRows.
     */
    private var items: List<ReportItemResult> = emptyList()
    /**
     * Sub-item of the row clicked last in any list; it stays null until a click and is what submit
     * hands out.
     */
    private var selectedItem: ReportItemResult? = null

    // One pair per list: the row picked now and the row picked before it.
    private var pendingIndexA = -1
    /**
     * Rows draw the highlight when their position equals the pending index. The selected index
     * keeps the last row clicked in this list even after a click elsewhere resets the pending one
     * to -1, so that row can still be redrawn plain.
     */
    private var selectedIndexA = -1
    private var pendingIndexB = -1
    private var selectedIndexB = -1
    private var pendingIndexC = -1
    private var selectedIndexC = -1

    /**
     * Must be assigned before onViewCreated runs, since the view model is created from it there.
     */
    lateinit var mViewViewModelFactoryActivity: ViewModelFactory<ErrorReportViewModel>

    /**
     * Assigned in onViewCreated before the fetch starts, because the fetch callbacks show and
     * dismiss it.
     */
    lateinit var progressDialog: Dialog

    var onSubmitListener: ((DialogFragment, ReportItemResult?) -> Unit)? = null

    var onDismissListener: ((DialogFragment) -> Unit)? = null

    // The call forms FragmentProfile sets the listeners in
    @JvmName("submitListener")
    fun setOnSubmitListener(listener: (DialogFragment, ReportItemResult?) -> Unit) { onSubmitListener = listener }

    @JvmName("dismissListener")
    fun setOnDismissListener(listener: (DialogFragment) -> Unit) { onDismissListener = listener }

    companion object {

        /**
         * Stores the category id under "SCREEN", the key bindProgressCallbacks reads back.
         */
        fun newInstance(reportCategoryId:Int) =
            ErrorReportDialogFragment().apply {
                arguments = bundleOf(
                    "SCREEN" to reportCategoryId
                )
            }
    }
    private fun bindProgressCallbacks() {
        // With no arguments no fetch is started; a bundle lacking the key gives 0 from getInt.
        val id = arguments?.getInt("SCREEN") ?: return
        // The first callback shows the progress dialog and the second dismisses it.
        viewModel?.fetchReportItems(
            CallbackPair(
                first = { progressDialog.show() },
                second = { progressDialog.dismiss() }
            ),
            id
        )
    }

    /**
     * The dialog closes right after the fixed toast, so it is never left open with no rows.
     */
    private fun showEmptyMessage() {
        AppUtils.showToast(requireContext(), "آیتمی جهت نمایش وجود ندارد")
        dismiss()
    }

    private fun observeErrorItems() {
        // Each new non-empty list replaces items and rebinds every list with fresh adapters.
        viewModel?.getReportItems()?.observe(this) { list ->
            if (list.isNullOrEmpty()) showEmptyMessage()
            else {
                items = list
                updateErrorRows()
                // Focus moves to the first list only after it has been laid out, posted a further
                // 10 ms later.
                binding.errorRv.doOnLayout { binding.errorRv.postDelayed({ binding.errorRv.requestFocus() }, 10) }
            }
        }
    }

    private fun updateErrorRows() {
        val data = items
        // The debug text is built but never written anywhere.
        "setErrorRv: $data"
        // The group count decides how many lists and titles become visible, e.g. 2 shows errorRv
        // and genreList with titleText and subtitleText. Counts above three match no branch, so no
        // list is bound.
        when (data.size) {
            1 -> {
                binding.errorRv.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                bindFirstGroup(data[0])
            }

            2 -> {
                binding.errorRv.visibility = View.VISIBLE
                binding.genreList.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
                bindFirstGroup(data[0])
                bindSecondGroup(data[1])
            }

            3 -> {
                binding.errorRv.visibility = View.VISIBLE
                binding.genreList.visibility = View.VISIBLE
                binding.relatedList.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
                binding.descriptionText.visibility = View.VISIBLE
                bindFirstGroup(data[0])
                bindSecondGroup(data[1])
                bindThirdGroup(data[2])
            }

        }

    }

    /**
     * Fills the first list with the group's items and its title, keyed to the A indexes.
     */
    private fun bindFirstGroup(result: ReportItemResult) {
        binding.titleText.text = result.title.orEmpty()
        binding.errorRv.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = BindingAdapter(
                context,
                result.items,
                intArrayOf(R.layout.item_error_report),
                onBind = { item, pos, itemBinding: ErrorRadioBinding ->
                    if (pos == pendingIndexA) itemBinding.radioView.background =
                        context.getDrawable(R.drawable.bg_corner_24_stroke_white_solid_white_focused)
                    else itemBinding.radioView.background =
                        context.getDrawable(R.drawable.error_radio_button_focus)
                    itemBinding.errorText.text = item.title
                    itemBinding.container.setOnClickListener {
                        // Clearing the other lists' pending indexes and redrawing their last
                        // clicked rows makes those rows fail the pending check and turn plain.
                        pendingIndexB = -1
                        pendingIndexC = -1
                        binding.genreList.adapter?.notifyItemChanged(selectedIndexB)
                        binding.relatedList.adapter?.notifyItemChanged(selectedIndexC)

                        // Example: row 0 was picked and row 2 is clicked, so pendingIndexA becomes
                        // 2, row 0 is redrawn plain, selectedIndexA becomes 2 and row 2 is redrawn
                        // highlighted.
                        pendingIndexA = pos; selectedIndexA =
                        if (selectedIndexA == -1) pendingIndexA else {
                            binding.errorRv.adapter?.notifyItemChanged(selectedIndexA)
                            pendingIndexA
                        }
                        binding.errorRv.adapter?.notifyItemChanged(pendingIndexA)

                        // The submitted item is the sub-item at the clicked position of this
                        // group.
                        selectedItem = result.items?.get(pendingIndexA)
                        // Focus jumps to the submit button 500 ms after a pick.
                        binding.actionButton.apply { postDelayed({ requestFocus() }, 500) }
                    }
                }
            )
        }
    }
    /**
     * Same as the first group, but for genreList, subtitleText and the B indexes.
     */
    private fun bindSecondGroup(result: ReportItemResult) {
        binding.subtitleText.text = result.title.orEmpty()
        binding.genreList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = BindingAdapter(
                context,
                result.items,
                intArrayOf(R.layout.item_error_report),
                onBind = { item, pos, itemBinding: ErrorRadioBinding ->
                    if (pos == pendingIndexB) itemBinding.radioView.background =
                        context.getDrawable(R.drawable.bg_corner_24_stroke_white_solid_white_focused)
                    else itemBinding.radioView.background =
                        context.getDrawable(R.drawable.error_radio_button_focus)
                    itemBinding.errorText.text = item.title
                    itemBinding.container.setOnClickListener {
                        // A click here unhighlights any row picked in the first or third list.
                        pendingIndexA = -1
                        pendingIndexC = -1
                        binding.errorRv.adapter?.notifyItemChanged(selectedIndexA)
                        binding.relatedList.adapter?.notifyItemChanged(selectedIndexC)

                        pendingIndexB = pos; selectedIndexB =
                        if (selectedIndexB == -1) pendingIndexB else {
                            binding.genreList.adapter?.notifyItemChanged(selectedIndexB)
                            pendingIndexB
                        }
                        binding.genreList.adapter?.notifyItemChanged(pendingIndexB)

                        selectedItem = result.items?.get(pendingIndexB)
                        binding.actionButton.apply { postDelayed({ requestFocus() }, 500) }
                    }
                }
            )
        }
    }
    /**
     * Same as the first group, but for relatedList, descriptionText and the C indexes.
     */
    private fun bindThirdGroup(result: ReportItemResult) {
        binding.descriptionText.text = result.title.orEmpty()
        binding.relatedList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = BindingAdapter(
                context,
                result.items,
                intArrayOf(R.layout.item_error_report),
                onBind = { item, pos, itemBinding: ErrorRadioBinding ->
                    if (pos == pendingIndexC) itemBinding.radioView.background =
                        context.getDrawable(R.drawable.bg_corner_24_stroke_white_solid_white_focused)
                    else itemBinding.radioView.background =
                        context.getDrawable(R.drawable.error_radio_button_focus)
                    itemBinding.errorText.text = item.title
                    itemBinding.container.setOnClickListener {
                        // A click here unhighlights any row picked in the first or second list.
                        pendingIndexA = -1
                        pendingIndexB = -1
                        binding.errorRv.adapter?.notifyItemChanged(selectedIndexA)
                        binding.genreList.adapter?.notifyItemChanged(selectedIndexB)

                        pendingIndexC = pos; selectedIndexC =
                        if (selectedIndexC == -1) pendingIndexC else {
                            binding.relatedList.adapter?.notifyItemChanged(selectedIndexC)
                            pendingIndexC
                        }
                        binding.relatedList.adapter?.notifyItemChanged(pendingIndexC)

                        selectedItem = result.items?.get(pendingIndexC)
                        binding.actionButton.apply { postDelayed({ requestFocus() }, 500) }

                    }
                }
            )
        }
    }

    override fun getLayoutId() = R.layout.dialog_error_report_fragment
    override fun onResume() {
        super.onResume()
        // Runs on every resume with a factor of 0.80.
        DialogDimmer.dim(this, 0.80)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before bindProgressCallbacks and observeErrorItems use it.
        viewModel = mViewViewModelFactoryActivity.create(this, ErrorReportViewModel::class)
        progressDialog = requireContext().createSimpleProgressDialog()
        with(binding) {
            with(actionButton) {
                // Pointing left and right focus at the button itself keeps D-pad focus on it.
                nextFocusLeftId = id
                nextFocusRightId = id
                text = getString(R.string.submit)
                backgroundTintList = whiteTintList()
                setTextColor(blackTintList())
                setOnClickListener(::onSubmitClick)
            }
            with(poster) {
                nextFocusLeftId = id
                nextFocusRightId = id
                // The poster works as the close control and triggers onDismissListener.
                setOnClickListener(::onCloseClick)
            }
        }
        // The fetch is started first, then its result is observed.
        bindProgressCallbacks()
        observeErrorItems()
    }

    private fun onSubmitClick(view: View) {
        // Passes null when no row has been clicked; the dialog is not dismissed here.
        onSubmitListener?.invoke(this, selectedItem)
    }

    private fun onCloseClick(view: View) {
        // Only calls the listener; this method does not dismiss the dialog itself.
        onDismissListener?.invoke(this)
    }
}
