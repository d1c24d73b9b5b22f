/*
 * Shows a person's details above a four-column grid of their contents that loads more pages as the
 * user scrolls. onViewCreated creates the view model, reads personId and asks for page 0, builds
 * the grid, then observes personLiveData. Each response appends to the contents list that the
 * adapter shares, and the scroll listener calls loadPage for later pages, bounded by the
 * response's total pages. focusedPosition records the last focused card so that focus coming back
 * to the grid or the content layout returns to it.
 */
package star.details

import app.adapter.BindingAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quaretia.app.tv.R
import app.databinding.ContentCardBinding
import app.databinding.PersonDetailBaseBinding
import app.settings.createSimpleProgressDialog
import factory.ViewModelFactory
import com.bumptech.glide.Glide as ImageLoader
import javax.inject.Inject
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.util.helper.CustomGridLayoutManager
import app.core.PageChangeListener
import app.request.BaseFragment as BindingFragment

class StarDetailsFragment : BindingFragment<PersonDetailBaseBinding, PersonViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_star_details
    }

    /**
     * Must be injected before onViewCreated runs, since the view model is created there and
     * lateinit throws if it is unset.
     */
    @Inject
    lateinit var mViewModelFactoryActivity: ViewModelFactory<PersonViewModel>
    private var loadingDialog: Dialog? = null
    private var personId: Int? = null
    /**
     * Adapter position of the card that last gained focus. Zero also stands for no card focused
     * yet, and initArguments' focus handler treats it that way.
     */
    private var focusedPosition: Int = 0
    private var layoutManager: CustomGridLayoutManager? = null
    private var scrollListener: PageChangeListener? = null
    /**
     * Invoked after super.onDestroy, so whoever sets it is told when this fragment is destroyed.
     */
    var onDestroyCallback: (() -> Unit)? = null

    /**
     * The adapter is given this same list instance, so appending to it and notifying is how new
     * pages appear. Replacing the list would leave the adapter on the old one.
     */
    private var contents = ArrayList<Content>()

    override fun onDestroy() {
        super.onDestroy()
        onDestroyCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before initArguments because loadPage goes through viewModel?, so a null view
        // model would skip the request silently.
        viewModel = mViewModelFactoryActivity.create(this, PersonViewModel::class)
        initArguments()
        setupContentList()
        observePerson()
    }


    private fun observePerson() {
        viewModel?.personLiveData?.observe(viewLifecycleOwner) { response ->
            binding.person = response
            // Taken before addAll so the inserted range starts at the old end. For example, with
            // 16 items present and a page of 16 arriving, the call is notifyItemRangeInserted(16,
            // 16).
            val startPosition = contents.size
            scrollListener?.setTotalPages(response.totalPages ?: 0L)
            contents.addAll(response.contents ?: emptyList())
            binding.rvMovies.adapter?.notifyItemRangeInserted(
                startPosition,
                response.contents?.size ?: 0
            )
        }
    }


    private fun setupContentList() {
        binding.rvMovies.let {
            // Pointing left and down focus at the grid itself keeps D-pad presses from leaving it
            // in those directions.
            it.nextFocusLeftId = it.id
            it.nextFocusDownId = it.id
            it.requestFocus()
            // When the grid itself gains focus, focus is passed to the card at focusedPosition.
            it.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    onItemFocusChanged(
                        it,
                        v, hasFocus
                    )
                }
            layoutManager = CustomGridLayoutManager(it.context, 4, RecyclerView.VERTICAL, false)
            scrollListener = object : PageChangeListener() {
                override fun onPageChanged(page: Int) {
                    this@StarDetailsFragment.loadPage(page)
                }
            }
            it.layoutManager = layoutManager
            // Removes any scroll listener already attached, so the paging listener added next is
            // the only one.
            it.clearOnScrollListeners()
            it.addOnScrollListener(scrollListener!!)
            it.adapter = BindingAdapter<Content, ContentCardBinding>(
                it.context, contents, intArrayOf(
                    R.layout.item_show_more
                ),
                onBind = { item, pos, holder: ContentCardBinding ->
                    // 4 is the generated binding variable id of the item
                    holder.setVariable(4, item)
                    val overlay = holder.overlay
                    overlay.nextFocusUpId =
                        if (pos < 4) overlay.id else View.NO_ID
                    overlay.nextFocusRightId = (activity as ActivityMain).sideMenu.id
                    overlay.setOnClickListener {
                        (activity as ActivityMain).openContentDetails(
                            Content(
                                contentId = item.contentId,
                                type = item.type
                            )
                        )
                    }
                    overlay.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            // Scrolls the focused card into view and remembers it for later focus
                            // restores.
                            it.smoothScrollToPosition(pos)
                            focusedPosition = pos
                        }
                    }
                    ImageLoader.with(requireContext()).load(item.landscapeImage).apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(10))
                    ).into(holder.posterImage)
                    if (item.isSeries) {
                        // Series items also load the same landscape image into the thumbnail and
                        // cover views.
                        ImageLoader.with(holder.thumbnailImage.context).load(item.landscapeImage)
                            .apply(
                                RequestOptions()
                                    .transform(CenterCrop(), RoundedCorners(10))
                            ).into(holder.thumbnailImage)
                        ImageLoader.with(holder.coverImage.context).load(item.landscapeImage).apply(
                            RequestOptions()
                                .transform(CenterCrop(), RoundedCorners(10))
                        ).into(holder.coverImage)
                    }
                    holder.titleText.text = item.title
                    holder.progressContainer.visibility = if (item.isLocked) View.VISIBLE else View.GONE
                })
        }
    }

    private fun onItemFocusChanged(recyclerView: RecyclerView, view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // findViewHolderForAdapterPosition returns null when that item is not laid out, in
            // which case no card is focused.
            recyclerView.findViewHolderForAdapterPosition(focusedPosition)?.itemView?.requestFocus()
        }
    }


    private fun initArguments() {
        loadingDialog = createSimpleProgressDialog(requireContext())
        arguments?.let {
            // Bundle.getInt returns 0 if the key is absent.
            personId = it.getInt("personId")
            // Items kept from an earlier view are dropped so the first page starts a fresh list.
            contents.clear()
            loadPage(0)
        }
        binding.contentLayout.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus)
                // A card other than the first was focused before, so focus goes back to it.
                // Otherwise focusing the grid routes focus to position 0 through
                // onItemFocusChanged.
                if (focusedPosition != 0) requestChildFocus(
                    binding.rvMovies,
                    focusedPosition,
                    R.id.content_img_view
                )
                else
                    binding.rvMovies.requestFocus()
        }
    }

    /**
     * Every page is sorted by createdate, descending, with 16 items, which fills four rows of the
     * four-column grid.
     */
    private fun loadPage(pageIndex: Int) {
        viewModel?.loadPersonContents(
            personId,
            pageIndex,
            "createdate",
            "desc",
            16
        )
    }


    companion object {
        fun newInstance(id: Int): StarDetailsFragment {
            val args = Bundle()
            // Stored under "personId", the key that initArguments reads back.
            args.putInt(
                "personId"
                , id
            )
            val fragment = StarDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
