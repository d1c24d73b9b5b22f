/*
 * Shows the customer's favorites as a four-column grid and appends each batch of favorites that
 * the view model publishes. onViewCreated wires things in a fixed order: initViews builds the view
 * model and progress dialog, setUpRv installs the layout manager, paging listener and adapter over
 * contentList, then the fragment observes favoritesLiveData and asks for the first load. Each
 * emission goes to observeLiveData, which hides the dialog, appends to contentList and tells the
 * adapter about the new range. Scrolling to a new page makes the paging listener show the dialog
 * and request that page. Focus moves between the title, the grid and the host activity's side
 * menu.
 */
package org.sollador.android.ui.fragment.mylist

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.adapter.BindingAdapter
import app.request.BaseFragment as BaseViewModelFragment
import mylist.MyListViewModel
import app.core.PageChangeListener
import com.bumptech.glide.request.RequestOptions
import app.databinding.ContentItemBinding5
import app.databinding.MyListBinding
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.settings.createSimpleProgressDialog
import utils.filterKidsContent
import app.util.show
import app.util.hide
import factory.ViewModelFactory

import com.quaretia.app.tv.R

import org.sollador.android.model.response.CustomerFavoritesResponse
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.main.ActivityMain

class FragmentMyList : BaseViewModelFragment<MyListBinding, MyListViewModel>() {

    /**
     * Run from onDestroy after the superclass call, if something has set it.
     */
    private var onDestroyCallback: (() -> Unit)? = null
    /**
     * Must be assigned before onViewCreated, because initViews reads it and a lateinit read before
     * assignment throws.
     */
    lateinit var mViewModelFactoryActivity: ViewModelFactory<MyListViewModel>

    override fun getLayoutId(): Int = R.layout.fragment_my_list

    private var layoutManager: GridLayoutManager? = null
    private var scrollListener: PageChangeListener? = null
    /**
     * Adapter position of the card that last gained focus; the title and the grid pass it to
     * requestChildFocus when they gain focus.
     */
    private var selectedPosition: Int = 0
    private lateinit var progressDialog: Dialog
    /**
     * Backing list shared with the adapter; it only grows, as observeLiveData appends each
     * favorites batch to its end.
     */
    private val contentList: ArrayList<Content> = arrayListOf()

    /**
     * initViews must run first because setUpRv's paging listener and observeLiveData both use
     * progressDialog and viewModel; the observer is registered before the first request is sent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setUpRv()
        observeFavorites()
        requestFavorites()
    }

    override fun onDestroyView() {
        // The dialog is lateinit, so it is dismissed only if initViews created it; reading it
        // otherwise would throw.
        if (::progressDialog.isInitialized) progressDialog.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyCallback?.invoke()
    }

    private fun requestFavorites() {
        // Results arrive through favoritesLiveData, which observeFavorites routes to
        // observeLiveData.
        viewModel?.loadFavorites(100)
    }

    private fun initViews() {
        viewModel = mViewModelFactoryActivity.create(this, MyListViewModel::class)
        progressDialog = createSimpleProgressDialog(requireContext())
        progressDialog.show()
        binding.title.apply {
            // Pressing left from the title goes to the side menu; this cast requires the fragment
            // to be hosted by ActivityMain.
            nextFocusLeftId = (activity as ActivityMain).sideMenu.id
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) requestChildFocus(binding.myListRv, selectedPosition, R.id.content_img_view)
            }
        }
    }

    private fun observeFavorites() = viewModel?.favoritesLiveData?.observe(viewLifecycleOwner) {
        observeLiveData(it)
    }

    private fun observeData(contentList: List<Content>) {
        for (data in contentList) {
            "observeData: ${data.properties?.firstOrNull { it != null && it.propertyId == 5 }?.value} --- ${data.title}"
        }
    }

    private fun setUpRv() {
        binding.myListRv.apply {
            setOnFocusChangeListener { _, b ->
                if (b) {
                    requestChildFocus(this, selectedPosition, R.id.content_img_view)
                }
            }
            // Qualified with the fragment so it sets the fragment's field rather than the
            // RecyclerView's own layoutManager property, which apply would resolve to.
            this@FragmentMyList.layoutManager = MyListGridLayoutManager(context)
            scrollListener = object : PageChangeListener() {
                override fun onLoadPage(currentPage: Int) {
                    progressDialog.show()
                    viewModel?.loadPage(currentPage)
                }
            }
            setLayoutManager(this@FragmentMyList.layoutManager)
            // Drops any listeners already on the list so only this paging listener is attached.
            clearOnScrollListeners()
            // Non-null here because it was assigned just above.
            addOnScrollListener(scrollListener!!)
            adapter = BindingAdapter(
                context,
                contentList,
                intArrayOf(R.layout.item_search_result)
            ) { item: Content, position: Int, binder: ContentItemBinding5 ->
                binder.setVariable(4, item)
                binder.divider.apply {
                    setOnClickListener {
                        (activity as ActivityMain).openContentDetails(
                            Content(
                                contentId = item.contentId,
                                type = item.type
                            )
                        )
                    }
                    setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            selectedPosition = position
                            // Resolves to the RecyclerView from the enclosing apply and keeps the
                            // focused card on screen.
                            smoothScrollToPosition(position)
                            // Items near the end keep focus instead of moving further down
                            if (position in (contentList.size - 4..contentList.size)) {
                                // With 20 items the range is 16..20, so cards 16 to 19 point down
                                // at themselves and focus stays put; other cards reset to NO_ID
                                // and use the default focus search.
                                binder.divider.nextFocusDownId = binder.divider.id
                            } else binder.divider.nextFocusDownId = View.NO_ID
                        }
                    }
                }
                // Center crop runs before the 10-pixel corner rounding, so the rounding is applied
                // to the cropped image.
                ImageLoader.with(requireContext())
                    .load(item.landscapeImage)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                    ).into(binder.contentImg)
                if (item.isSeries) {
                    ImageLoader.with(binder.logo.context)
                        .load(item.landscapeImage)
                        .apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(10)
                            )
                        ).into(binder.logo)
                    ImageLoader.with(binder.badge.context)
                        .load(item.landscapeImage)
                        .apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(10)
                            )
                        ).into(binder.badge)
                } else {
                    // Rows are recycled, so without clearing, a non-series row could keep images
                    // that were loaded for an earlier series row.
                    ImageLoader.with(binder.logo.context).clear(binder.logo)
                    ImageLoader.with(binder.badge.context).clear(binder.badge)
                }
                // Both branches set visibility, so a recycled row never keeps the marker from a
                // previous item.
                if (item.isDubed) {
                    binder.contentDubbed.show()
                } else binder.contentDubbed.hide()
                binder.title.text = item.title
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; mViewModelFactoryActivity still has
         * to be set before the view is created.
         */
        fun newInstance() = FragmentMyList().apply {
            arguments = Bundle().apply {
            }
        }
    }

    private fun observeLiveData(response: CustomerFavoritesResponse) {
        "observeLiveData: ${
            filterKidsContent(
                response.getCustomerFavorites ?: emptyList()
            )
        }"
        // A null favorites list is treated as empty.
        observeData(response.getCustomerFavorites ?: emptyList())

        // Hides the dialog, whether initViews or a page load showed it.
        progressDialog.dismiss()

        // The size is read before addAll so the inserted range starts at the old end: with 12
        // cards shown and a batch of 8, positions 12 to 19 are reported as inserted.
        val startPosition = contentList.size

        contentList.addAll(response.getCustomerFavorites ?: emptyList())
        // The listener gets this batch's size, not the running size of contentList.
        scrollListener?.setTotalCount(response.getCustomerFavorites?.size ?: 0)
        binding.myListRv.adapter?.notifyItemRangeInserted(
            startPosition,
            response.getCustomerFavorites?.size ?: 0
        )
        // Focus moves into the grid only while the paging listener still reports page 0.
        if (scrollListener != null && scrollListener?.page == 0)
            binding.myListRv.requestFocus()
    }
}
