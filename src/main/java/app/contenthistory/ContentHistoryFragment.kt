/*
 * Shows the user's viewing history as a four-column grid that loads further pages as it scrolls.
 * onViewCreated runs initialize, which builds the view model and progress dialog and requests page
 * 0. It then wires the adapter, layout and paging listener, and finally attaches an observer that
 * merges each response into the contents list the adapter reads directly. The paging listener's
 * current page decides whether a response replaces or extends that list, and focusedPosition marks
 * where focus returns to the grid.
 */
package app.contenthistory

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quaretia.app.tv.R
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import app.databinding.ContentHistoryBinding
import app.databinding.ContentBaseBinding as ItemShowMoreCtwBinding
import app.core.PageChangeListener
import org.sollador.android.model.response.Sections
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.util.helper.CustomGridLayoutManager
import factory.ViewModelFactory
import app.request.BaseFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide as ImageLoader
import app.settings.DialogUtils
import app.settings.showToast
import app.adapter.BindingAdapter
import app.callback.CallbackPair

class ContentHistoryFragment : BaseFragment<ContentHistoryBinding, ContentHistoryViewModel>() {

    @Inject
    lateinit var mViewModelFactoryActivity: ViewModelFactory<ContentHistoryViewModel>
    /**
     * Created in initialize and shown by each page request, so it must exist before the paging
     * listener can fire.
     */
    private lateinit var progressDialog: Dialog
    /**
     * Same list instance the adapter displays; the observer mutates it in place and then notifies
     * the adapter.
     */
    private val contents = arrayListOf<Content>()
    private var layoutManager: GridLayoutManager? = null
    private var loadMoreListener: PageChangeListener?=null
    private var focusedPosition = 0

    companion object {
        fun newInstance(): ContentHistoryFragment {
            return ContentHistoryFragment()
        }
    }

    private fun initialize() {
        viewModel = mViewModelFactoryActivity.create(this, ContentHistoryViewModel::class)
        progressDialog = DialogUtils.createSimpleProgressDialog(requireContext())
        progressDialog.show()
        // Pressing left on the title moves focus to the activity's side menu.
        binding.contentHistoryTitle.nextFocusLeftId = (activity as ActivityMain).sideMenu.id
        binding.contentHistoryTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                // Asks requestChildFocus for the image view of the last focused cell in the grid.
                requestChildFocus(binding.contentHistoryRv,focusedPosition, R.id.content_img_view)
            }
        }
        loadPage(0)
    }



    /**
     * The first lambda shows the progress dialog and the second dismisses it; on failure the
     * dialog is dismissed and the error message, or an empty string if there is none, is toasted.
     */
    private fun loadPage(page:Int) {
        viewModel?.loadHistoryPage(
            page = page,
            action = CallbackPair(
                { progressDialog.show() },
                { progressDialog.dismiss() }
            ),
            fail = {
                progressDialog.dismiss()
                showToast(requireContext(),it.localizedMessage.orEmpty())
            }
        )
    }

    private fun observeContentHistory() {
        viewModel?.contentHistory?.observe(viewLifecycleOwner) {
            // A page-0 response starts a fresh list and later pages append, so with 48 items
            // loaded and page 1 returning 48, startPosition is 48 and positions 48 to 95 are
            // inserted.
            if (loadMoreListener?.page == 0) contents.clear()
            val startPosition = contents.size
            contents.addAll(it.contentList.orEmpty())
            loadMoreListener?.totalPages = it.totalPages?:0
            with(binding.contentHistoryRv) {
                // From an empty start the whole set is refreshed; otherwise only the appended
                // range is announced.
                if (startPosition == 0) adapter?.notifyDataSetChanged()
                else adapter?.notifyItemRangeInserted(startPosition, it.contentList?.size ?: 0)
                if (loadMoreListener?.page==0){
                    requestFocus()
                }
                // Only after a page-0 response is the list, then holding just that page, passed to
                // the activity's watch-next handling as the summary rows of a Sections object.
                if (loadMoreListener?.page==0)
                    (activity as ActivityMain).addToTvWatchNext(
                        Sections(
                            contentSummaryRows = contents
                        )
                    )
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.contentHistoryRv) {
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus){
                    requestChildFocus(binding.contentHistoryRv,focusedPosition, R.id.content_img_view)
                }
            }
            val adapter = BindingAdapter(
                context = context,
                datum = contents,
                layouts = intArrayOf(R.layout.item_show_more_ctw),
                bindData = { item, position, binder: ItemShowMoreCtwBinding ->
                    binder.setVariable(4, item)
                    val root = binder.overlayView
                    root.nextFocusRightId = (activity as ActivityMain).sideMenu.id
                    root.setOnClickListener { _ ->
                        (activity as ActivityMain).playContent(Content(item.contentId))
                    }
                    root.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Focusing a cell scrolls it into view and records its bound position
                            // for the title and grid focus handlers.
                            smoothScrollToPosition(position)
                            focusedPosition = position
                        }
                    }
                    if (item.duration != null && item.duration != 0 && item.endSeconds != null) {
                        val progress = item.endSeconds!!.toLong() / 10 / item.duration!!.toInt()
                        binder.progressIndicator.progress = progress.toInt()
                    }
                    ImageLoader.with(requireActivity())
                        .load(item.landscapeImage)
                        .apply(
                            RequestOptions()
                                .transform(
                                    CenterCrop(), RoundedCorners(10)
                                )
                        )
                        .into(binder.contentImage)

                    if (item.isSeries) {
                        // Series items also get the landscape image in contentImageView and
                        // contentThumbnail, each center-cropped and then rounded with a 10-pixel
                        // corner radius.
                        ImageLoader.with(binder.contentImageView.context)
                            .load(item.landscapeImage)
                            .apply(
                                RequestOptions()
                                    .transform(CenterCrop(), RoundedCorners(10))
                            )
                            .into(binder.contentImageView)
                        ImageLoader.with(binder.contentThumbnail.context)
                            .load(item.landscapeImage)
                            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
                            .into(binder.contentThumbnail)
                    }
                    binder.contentTitle.text = item.title
                })
            this@ContentHistoryFragment.layoutManager =
                CustomGridLayoutManager(
                    context,
                    4,
                    orientation = GridLayoutManager.VERTICAL,
                    reverseLayout = false
                )
            // Called with the page to fetch; the dialog is shown here as well as by loadPage's own
            // callback.
            loadMoreListener = object : PageChangeListener() {
                override fun onPageChange(page: Int) {
                    progressDialog.show()
                    this@ContentHistoryFragment.loadPage(page)
                }
            }
            // Inside this block the bare name refers to the RecyclerView's own layoutManager, so
            // the fragment's field is named explicitly.
            layoutManager = this@ContentHistoryFragment.layoutManager
            // Removing earlier listeners keeps a single paging listener on the grid even if setup
            // runs again.
            clearOnScrollListeners()
            addOnScrollListener(loadMoreListener!!)
            this.adapter = adapter
        }
    }

    override fun getLayoutId() = R.layout.fragment_content_history

    /**
     * Order matters: initialize creates progressDialog, which the paging listener uses, and the
     * observer is attached only after the adapter exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        setupRecyclerView()
        observeContentHistory()
    }


}
