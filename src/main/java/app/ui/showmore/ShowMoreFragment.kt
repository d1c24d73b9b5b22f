/*
 * Shows one section's contents as a four-column TV grid that loads further pages as the user
 * scrolls. The section arrives as a parcelable argument, and initViews requests page 0 behind a
 * progress dialog. After that, PageChangeListener asks for later page indices through loadPage.
 * ShowMoreViewModel posts each page to pagingResult, whose observer appends the items to the
 * contents list the adapter reads, passes the total page count to the listener and dismisses the
 * dialog. Errors show a toast. focusedPosition remembers the last focused card, so focus returning
 * to the title or the grid lands back on it.
 */
package app.ui.showmore

import app.adapter.BindingAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quaretia.app.tv.R
import com.bumptech.glide.request.RequestOptions
import app.databinding.ContentCardBinding
import app.databinding.ShowMoreBaseBinding
import com.bumptech.glide.Glide as ImageLoader
import javax.inject.Inject
import org.sollador.android.model.response.Sections
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.util.helper.CustomGridLayoutManager
import app.core.PageChangeListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.settings.AppUtils
import app.settings.DialogUtils
import factory.ViewModelFactory
import app.request.BaseFragment

@Suppress("DEPRECATION")
class ShowMoreFragment : BaseFragment<ShowMoreBaseBinding, ShowMoreViewModel>() {

    /**
     * Used in initViews to create the view model, so it must be injected before onViewCreated
     * runs.
     */
    @Inject
    lateinit var mViewModelFactoryActivity: ViewModelFactory<ShowMoreViewModel>
    /**
     * Runs after super.onDestroy so the host can react to the fragment going away; when it is
     * null, nothing runs.
     */
    private var onDestroyCallback: (() -> Unit)? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var scrollListener: PageChangeListener? = null
    private lateinit var progressDialog: Dialog
    private var sections: Sections = Sections()
    /**
     * Adapter position of the last card that gained focus. The title's focus listener treats 0 as
     * nothing recorded, so the first card takes the plain requestFocus path.
     */
    private var focusedPosition = 0
    /**
     * Sent unchanged as the page argument of every request, since nothing in this class reassigns
     * it. The value that advances is pageIndex.
     */
    private var page = 1
    /**
     * Shared with BindingAdapter and grown in place, so every append must be followed by a
     * range-inserted notification instead of a new adapter.
     */
    private val contents = arrayListOf<Content>()

    companion object {
        // The section is stored under "SECTION", the key initViews reads back. A null section
        // leaves the empty default Sections and no request is made.
        fun newInstance(sections: Sections?) = ShowMoreFragment().apply {
            arguments = Bundle().apply { putParcelable("SECTION", sections) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_show_more
    }

    fun setOnDestroyCallback(action: (() -> Unit)?) {
        onDestroyCallback = action
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews goes first because it creates the viewModel that observeViewModel and loadPage
        // both use.
        initViews()
        setupRecyclerView()
        observeViewModel()
    }

    private fun initViews() {
        viewModel = mViewModelFactoryActivity.create(this, ShowMoreViewModel::class)
        progressDialog = DialogUtils.createSimpleProgressDialog(requireContext())
        // Only a passed section clears the list, shows the dialog and requests page 0. Without
        // one, the title shows an empty Sections.
        arguments?.getParcelable<Sections?>("SECTION")?.let {
            sections = it
            contents.clear()
            progressDialog.show()
            loadPage(0)
        }
        binding.titleText.apply {
            text = sections.title
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // When a card other than the first was focused before, focus goes back to it.
                    // Otherwise the grid takes focus and its own listener picks the card at
                    // focusedPosition.
                    if (focusedPosition != 0) {
                        requestChildFocus(binding.recyclerView, focusedPosition, R.id.content_img_view)
                    } else {
                        binding.recyclerView.apply { requestFocus() }
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel?.pagingResult?.observe(viewLifecycleOwner, { pagingResult ->
            progressDialog.dismiss()
            // The size is read before appending so the notified range covers exactly the new
            // items. For example, with 48 items held and 48 arriving, positions 48 to 95 are
            // inserted.
            val size = contents.size
            contents.addAll(pagingResult.second)
            // third is the totalPage the view model took from the response.
            scrollListener?.updateTotalPage(pagingResult.third)
            binding.recyclerView.adapter?.notifyItemRangeInserted(size, pagingResult.second.size)
            // The first page of this section is also handed to the main activity
            if (sections.sectionId == 33066 && pagingResult.first == 0) {
                (activity as ActivityMain).addToTvChannel(Sections(contentSummaryRows = contents))
            }
        })
        // On failure, the dialog is closed and the message is toasted. Items already loaded stay
        // in the grid.
        viewModel?.errorMessage?.observe(viewLifecycleOwner, { errorMessage ->
            progressDialog.dismiss()
            AppUtils.showToast(requireContext(), errorMessage)
        })
    }

    private fun setupRecyclerView() {
        // The grid asks for focus at once. Its listener forwards focus to the card at
        // focusedPosition only when that view holder is attached; otherwise the grid itself keeps
        // focus.
        binding.recyclerView.requestFocus()
        binding.recyclerView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.recyclerView
                    .findViewHolderForAdapterPosition(focusedPosition)
                    ?.itemView
                    ?.apply { requestFocus() }
            }
        }
        gridLayoutManager =
            CustomGridLayoutManager(binding.recyclerView.context, 4, GridLayoutManager.VERTICAL, false)
        // Each load-more request shows the dialog again, and the observer dismisses it once the
        // page or an error arrives.
        scrollListener = object : PageChangeListener() {
            override fun onLoadMore(pageIndex: Int) {
                progressDialog.show()
                this@ShowMoreFragment.loadPage(pageIndex)
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.run {
            // Clearing first leaves this listener as the only one that can trigger load-more
            // requests on the grid.
            clearOnScrollListeners()
            addOnScrollListener(scrollListener!!)
        }
        binding.recyclerView.adapter = BindingAdapter<Content, ContentCardBinding>(
            binding.recyclerView.context,
            contents,
            intArrayOf(R.layout.item_show_more)
        ) { content: Content, position: Int, card: ContentCardBinding ->
            // Binding variable id of the content item
            card.setVariable(4, content)

            card.overlay.apply {
                // Pressing right on any card moves focus to the activity's side menu.
                this.nextFocusRightId = (activity as ActivityMain).sideMenu.id
                setOnClickListener {
                    (activity as ActivityMain).apply {
                        // The details screen receives a new Content that carries only the id and
                        // type.
                        openContentDetails(Content(contentId = content.contentId, type = content.type))
                    }
                }
                setOnFocusChangeListener { _, focus ->
                    if (focus) {
                        // The focused card is scrolled into view and its position is stored for
                        // the title and grid focus listeners.
                        binding.recyclerView.smoothScrollToPosition(position)
                        focusedPosition = position
                    }
                }
            }

            // Every card loads landscapeImage into the poster, center-cropped with 10-pixel
            // rounded corners. Series cards also load the same image into the thumbnail and cover.
            ImageLoader.with(requireContext()).load(content.landscapeImage)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(10),
                    )
                )
                .into(card.posterImage)

            if (content.isSeries) {
                ImageLoader.with(card.thumbnailImage.context).load(content.landscapeImage)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(10),
                        )
                    )
                    .into(card.thumbnailImage)

                ImageLoader.with(card.coverImage.context).load(content.landscapeImage)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(10),
                        )
                    )
                    .into(card.coverImage)
            }
            card.titleText.text = content.title

            // A recycled card must drop the lock overlay of the content it showed before.
            card.progressContainer.visibility = if (content.isLocked) View.VISIBLE else View.GONE
        }
    }

    /**
     * Passes no callbacks, loading id 0, the section's type and id, and the fixed page value;
     * pageIndex is the only argument that changes between calls.
     */
    fun loadPage(pageIndex: Int) {
        viewModel?.loadPage(null, null, 0, sections.type, pageIndex, sections.sectionId, page)
    }

}
