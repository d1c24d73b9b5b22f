/*
 * Drives a TV search screen: the user types with on-screen keyboard keys, sees a popular content
 * grid while the query is empty and, from three characters on, a search results grid plus a
 * horizontal row of matching persons. onViewCreated builds the view model, progress dialog,
 * keyboard and two paginators, then attaches the text watcher and the view model observers, and
 * finally asks for the first popular page. Keyboard, backspace, space and history clicks all edit
 * the query field and copy it into searchInput, so every query change passes through the text
 * watcher. That watcher clears contentResults and resubmits the search. Responses arrive through
 * LiveData: onSearchResponse treats a response as a new query's first page when contentResults is
 * empty, and onContentPageLoaded decides the same for popular pages from popularPaginator's
 * current page.
 */
package org.sollador.android.ui.fragment.search

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import io.reactivex.disposables.CompositeDisposable
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quaretia.app.tv.R
import app.settings.SimpleDialogFragment
import app.settings.createSimpleProgressDialog
import common.englishAlphanumericList
import app.util.hide
import common.persianLetters
import common.setRoundedCorners
import app.util.show
import app.settings.showToast
import factory.ViewModelFactory
import app.databinding.ContentItemBinding5
import app.databinding.MediaItemBaseBinding
import app.databinding.SearchLayoutBinding
import app.databinding.TextBinding
import app.databinding.TitleBinding2
import com.bumptech.glide.Glide as ImageLoader
import org.sollador.android.model.response.SearchData
import org.sollador.android.model.response.SearchResponse
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.util.helper.CustomGridLayoutManager
import app.core.PageChangeListener
import app.request.BaseFragment as BaseBindingFragment
import app.search.SearchViewModel
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Several handlers cast activity to ActivityMain for navigation and the side menu id, so hosting
 * this fragment in any other activity throws ClassCastException when those handlers run.
 */
class FragmentSearch : BaseBindingFragment<SearchLayoutBinding, SearchViewModel>() {
    /**
     * Index of the last focused item in searchRv or popularList, written by the item focus
     * listeners. It is reset to 0 when the query empties, when it grows past two characters, and
     * on every search response.
     */
    private var contentFocusPosition = 0
    /**
     * Index of the last focused person item; reset to 0 only when the query becomes empty.
     */
    private var personFocusPosition = 0
    @Inject
    internal lateinit var mViewModelFactoryActivity: ViewModelFactory<SearchViewModel>
    /**
     * Runs from onDestroy after super.onDestroy and before compositeDisposable is disposed.
     */
    private var onDestroyCallback: (() -> Unit)? = null
    /**
     * Pager for search results, created in setupRecyclerViews. bindContentList re-registers it as
     * the only scroll listener of searchRv, and performSearch resets it for each new query.
     */
    private var contentPaginator: PageChangeListener? = null
    /**
     * Pager for the popular grid, registered by bindResultGrid as the only scroll listener of
     * popularList. Its current page tells onContentPageLoaded whether to replace or append.
     */
    private var popularPaginator: PageChangeListener? = null
    /**
     * Three-column grid manager for searchRv, created once and reattached on every
     * bindContentList.
     */
    private var searchLayoutManager: CustomGridLayoutManager? = null
    /**
     * Three-column grid manager for popularList, created once and reattached on every
     * bindResultGrid.
     */
    private var resultLayoutManager: CustomGridLayoutManager? = null
    /**
     * Selects both the request popularPaginator makes and the list bindResultGrid binds. In this
     * class it is only ever assigned false.
     */
    private var searchActive = false
    /**
     * Created in setupRecyclerViews. The observers and paginators call show or dismiss on it, so
     * it must exist before observeViewModel runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: Dialog
    /**
     * Items of the current query across all loaded pages. Every text change of three or more
     * characters empties it, and so does every keyboard action. While it is empty,
     * onSearchResponse treats the next response as a first page and rebinds the lists.
     */
    private val contentResults: ArrayList<Content> = ArrayList()
    /**
     * People from the first page of the current query, mapped to Content; this list backs the
     * personList adapter.
     */
    private val personResults: ArrayList<Content> = ArrayList()
    /**
     * Popular items collected from page 0 onward; page 0 replaces the list and later pages append
     * to it.
     */
    private val filteredContents: ArrayList<Content> = ArrayList()
    /**
     * Receives the same popular pages as filteredContents, but only while searchActive is false;
     * it is the list popularList shows in that state.
     */
    private val unfilteredContents: ArrayList<Content> = ArrayList()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Text built by the keyboard, backspace, space and history clicks. Each change is copied whole
     * into searchInput, so the two match as long as only these controls edit the field.
     */
    private var query: String = ""
    /**
     * Labels of the on-screen keys; the switch methods clear and refill this list in place rather
     * than assigning a new one.
     */
    private var keyboardKeys: ArrayList<String> = ArrayList()

    /**
     * Asks the view model for popular content and selects page 0. onViewCreated calls this last,
     * after the observers are attached, so the page it publishes reaches onContentPageLoaded.
     */
    fun resetState() {
        viewModel?.loadContentPage()
        viewModel?.setContentPage(0)
    }

    /**
     * For one edit, Android calls onTextChanged before afterTextChanged. So for a query of three
     * or more characters the search is submitted first, and the view then switches to the search
     * lists.
     */
    private fun addSearchTextWatcher() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.notFoundLayout.visibility = View.INVISIBLE
                // Branches on the new length. An empty query restores the popular grid, one or two
                // characters change nothing, and three or more (or a null text) show the search
                // lists.
                when (s?.length) {
                    0 -> {
                        // searchActive is cleared here so that popularPaginator pages go back to
                        // setContentPage.
                        searchActive = false
                        // Reset Paginator at Empty Query
                        popularPaginator?.reset()

                        // The popular grid is redrawn because it becomes visible again with
                        // whatever popular items it already holds.
                        binding.popularList.adapter?.notifyDataSetChanged()
                        showResultsGridView()

                        // The person row is emptied, so the next query starts with no people from
                        // the previous one.
                        personResults.clear()
                        binding.personList.adapter?.notifyDataSetChanged()
                        contentFocusPosition = 0
                        personFocusPosition = 0
                    }

                    // One or two characters are too short to search, so the view stays as it is.
                    // For example, deleting "abc" down to "ab" keeps the results for "abc" on
                    // screen.
                    1, 2 -> {
                    }

                    else -> {
                        contentFocusPosition = 0
                        // Runs for every edit at three or more characters, not only the first one,
                        // so the search lists stay visible while the user keeps typing.
                        showSearchListsView()
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }


            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Only texts of at least three characters are searched. Typing "ab" submits
                // nothing, adding "c" submits "abc", and each later keystroke resubmits the whole
                // text.
                if ((s?.length ?: 0) >= 3) {
                    // Emptying the list here is what makes onSearchResponse treat the coming
                    // response as a first page and rebind searchRv.
                    contentResults.clear()
                    // The old query's page count goes too, so the emptied list asks for no page of it.
                    contentPaginator?.setTotal(0L)
                    binding.searchRv.adapter?.notifyDataSetChanged()
                    // The whole current text is sent, not only the typed character, since each
                    // call starts a fresh search from page 0.
                    performSearch(s.toString())
                }
            }
        })
    }

    /**
     * Resets the pager and selects page 0 before submitting, so the new query's results start from
     * its first page and not from the page the previous query had reached.
     */
    private fun performSearch(query: String) {
        // Load First Page
        contentPaginator?.reset()
        viewModel?.setSearchPage(0)
        viewModel?.submitQuery(query)
    }

    /**
     * Search mode: the results grid and person row are shown and the popular grid is removed from
     * layout.
     */
    private fun showSearchListsView() {
        binding.searchRv.visibility = View.VISIBLE
        binding.personList.visibility = View.VISIBLE
        binding.popularList.visibility = View.GONE
    }

    /**
     * Idle mode: the reverse of showSearchListsView.
     */
    private fun showResultsGridView() {
        binding.searchRv.visibility = View.GONE
        binding.personList.visibility = View.GONE
        binding.popularList.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    /**
     * Returns the side menu's view id, used as a focus target to the right of history items.
     */
    private fun resolveActivityId(): Int {
        return (activity as ActivityMain).sideMenu.id
    }

    private fun reloadData() {
        viewModel?.reload()
    }

    /**
     * Builds a six-column key grid filled with Persian letters and wires the key, backspace, space
     * and language buttons. Each button edits the query field and pushes it into searchInput,
     * which hands the work to the text watcher.
     */
    private fun initKeyboard() {
        val recycler = binding.keyboardList

        // setup
        keyboardKeys = persianLetters()
        // Forcing RTL fills each row from the right, whatever the device locale is, which suits
        // the Persian letter order.
        recycler.layoutManager = object : GridLayoutManager(
            recycler.context, 6, RecyclerView.VERTICAL, false
        ) {
            override fun isLayoutRTL(): Boolean {
                return true
            }
        }

        // bind items
        recycler.adapter = BindingAdapter(recycler.context, keyboardKeys, R.layout.item_search_keyboard) { model: String, _: Int, binding: TextBinding ->
            binding.textView.nextFocusDownId = this@FragmentSearch.binding.clearHistory.id
            // The left focus target is fixed when a key is bound. Keys bound while searchRv is
            // hidden keep their default, and later changes to personResults only apply when the
            // keys are bound again.
            if (this@FragmentSearch.binding.searchRv.visibility == View.VISIBLE) {
                if (personResults.size > 0) {
                    binding.textView.nextFocusLeftId = this@FragmentSearch.binding.personList.id
                } else {
                    binding.textView.nextFocusLeftId = this@FragmentSearch.binding.searchRv.id
                }
            }
            binding.textView.typeface = ResourcesCompat.getFont(binding.textView.context, R.font.iran_yekan)
            binding.textView.text = model
            binding.textView.setOnClickListener {
                // The key label is lowercased with the default locale before appending; labels
                // without case pass through unchanged.
                query += model.lowercase(Locale.getDefault())
                // Setting the text fires the text watcher, which runs the search once the query
                // reaches three characters.
                this@FragmentSearch.binding.searchInput.setText(query)
                contentResults.clear()
            }
        }

        binding.backspaceIcon.setOnClickListener {
            // Drops the last character; for "abc" the query becomes "ab". On an empty query it
            // stays empty.
            if (query.isNotEmpty()) {
                query = query.substring(0, query.length - 1)
            } else {
                query = ""
            }
            binding.searchInput.setText(query)
            contentResults.clear()
        }
        binding.backspaceIcon.nextFocusUpId = binding.searchInput.id
        // A space counts toward the three-character threshold, so "ab" plus a space submits "ab ".
        binding.spaceIcon.setOnClickListener {
            query += " "
            binding.searchInput.setText(query)
            contentResults.clear()
        }
        binding.spaceIcon.nextFocusUpId = binding.searchInput.id
        // If the key list contains "A", that is taken to mean the English layout is showing, so
        // this click switches to Persian, and the other way round. The query is then emptied,
        // which through the watcher returns the screen to the popular grid.
        binding.searchLang.setOnClickListener {
            if (keyboardKeys.contains("A")){
                switchToFarsiKeyboard()
            } else {
                switchToEnglishKeyboard()
            }
            query = ""
            binding.searchInput.setText(query)
            // The key list was refilled in place, so the existing adapter is told to redraw all
            // keys.
            binding.keyboardList.adapter?.notifyDataSetChanged()
            contentResults.clear()
        }
        binding.searchLang.nextFocusRightId = binding.spaceIcon.id
        binding.searchLang.nextFocusUpId = binding.searchInput.id
    }

    /**
     * Creates the progress dialog and shows it for the first load, then builds the keyboard, both
     * grid managers and both pagers. Focus links are set on searchInput. This must run before the
     * observers and before bindContentList or bindResultGrid, because those use progressDialog and
     * the pagers with non-null assertions.
     */
    private fun setupRecyclerViews() {
        val context = requireContext()
        progressDialog = createSimpleProgressDialog(context)

        // show progress at first load
        progressDialog.show()

        // setup keyboard
        initKeyboard()

        // setup search result layout manager
        searchLayoutManager = CustomGridLayoutManager(context, 3, RecyclerView.VERTICAL, false)

        // setup search result paginator
        contentPaginator = object : PageChangeListener() {
            // Shows the progress dialog for each requested page; onSearchResponse or the error
            // observer dismisses it.
            override fun loadPage(page: Int) {
                progressDialog.show()
                viewModel?.setSearchPage(page)
            }
        }

        // setup popular content layout manager
        resultLayoutManager = CustomGridLayoutManager(context, 3, RecyclerView.VERTICAL, false)

        // setup popular content paginator
        popularPaginator = object : PageChangeListener() {
            override fun loadPage(page: Int) {
                progressDialog.show()
                // With searchActive false the page goes to setContentPage; with it true, the page
                // number is passed to setZoneId.
                if (searchActive) viewModel?.setZoneId(page) else viewModel?.setContentPage(page)
            }
        }
        // Pointing up-focus at the field itself keeps D-pad up presses on searchInput instead of
        // leaving the screen section.
        binding.searchInput.nextFocusUpId = binding.searchInput.id
        binding.searchInput.nextFocusRightId = binding.searchLang.id
    }

    private fun observeViewModel() {
        // Search results go to onSearchResponse, which tells a new query from a later page by
        // whether contentResults is empty.
        viewModel?.searchResponseLive?.observe(viewLifecycleOwner, { onSearchResponse(it) })

        viewModel?.getErrorSubject()?.observe(
            viewLifecycleOwner, {
                // The progress dialog is closed on an error, so a failed page does not leave it on
                // screen; the toast falls back to "error" when the message is null.
                if (progressDialog.isShowing) progressDialog.dismiss()
                showToast(requireActivity(), it.message ?: "error")
            },
        )

        viewModel?.searchHistoryLive?.observe(
            viewLifecycleOwner, { setupHistoryRv(it) },
        )

        // Both content streams share one handler, which relies on popularPaginator's current page
        // to choose between replacing and appending.
        viewModel?.searchContentLive?.observe(viewLifecycleOwner, { onContentPageLoaded(it) })

        viewModel?.popularContentLive?.observe(viewLifecycleOwner, { onContentPageLoaded(it) })
    }

    /**
     * Replaces any earlier callback; passing null removes it.
     */
    fun setOnDestroyCallback(callback: (() -> Unit)?) {
        onDestroyCallback = callback
    }

    /**
     * Rebuilds the history list on every emission. An empty or null history hides the clear
     * button, and each item's click loads its title as the new query.
     */
    private fun setupHistoryRv(history: List<SearchData>?) {
        with(binding.clearHistory) {
            // show clear button if history not empty
            visibility = if ((history?.size ?: 0) > 0) View.VISIBLE else View.GONE
            nextFocusUpId = binding.keyboardList.id

            // clear search history
            setOnClickListener { onClearHistoryClick() }
        }

        // search history
        with(binding.historyList) {
            // setup
            layoutManager = LinearLayoutManager(context)

            // bind items
            adapter = BindingAdapter(
                context, history, R.layout.item_search_genre,
            ) { model: SearchData, _: Int, binding: TitleBinding2 ->
                with(binding.title) {
                    nextFocusUpId = this@FragmentSearch.binding.clearHistory.id
                    text = model.title
                    // D-pad right from a history item moves to the side menu of ActivityMain.
                    nextFocusRightId = resolveActivityId()

                    // perform search
                    setOnClickListener {
                        // A null title becomes an empty query, which restores the popular grid. A
                        // title shorter than three characters fills the field but starts no
                        // search.
                        query = model.title.orEmpty()
                        this@FragmentSearch.binding.searchInput.setText(query)
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation in a dialog that can't be dismissed by back or an outside tap; only
     * "yes" clears the history through the view model.
     */
    private fun onClearHistoryClick() {
        val dialog = SimpleDialogFragment.create(
            cancelable = false,
            message = getString(R.string.clear_history_confirm),
            positive = getString(R.string.yes),
            negative = getString(R.string.no),
        )

        dialog.setOnPositiveClickListener { d ->
            d.dismiss()
            viewModel?.clearSearchHistory()
        }

        dialog.setOnNegativeClickListener { d -> d.dismiss() }

        dialog.show(childFragmentManager, "GeneralDialogFragment")
    }

    /**
     * A null response is ignored and leaves the progress dialog showing. Otherwise, while
     * contentResults is empty, the response is a first page: the person row is rebuilt and
     * searchRv gets a new adapter. When contentResults already holds items, the page is appended.
     * For example, a first page of 20 items followed by a second of 20 items notifies an insert of
     * 20 items at position 20.
     */
    private fun onSearchResponse(response: SearchResponse?) {
        if (response != null) {
            progressDialog.dismiss()
            contentFocusPosition = 0
            if (contentResults.isEmpty()){
                // Old people are cleared and the row notified before refilling, so a query with no
                // people shows an empty row.
                personResults.clear()
                binding.personList.adapter?.notifyDataSetChanged()
                // Each person becomes a Content carrying the person id as contentId, so the person
                // row can use the same adapter type and item model as the results.
                response.persons?.forEach { person ->
                    personResults.add(
                        Content(
                            avatarUrl = person.avatarUrl,
                            englishName = person.englishName,
                            persianName = person.persianName,
                            // the second layout of the person row, item_person_result
                            itemViewType = 1,
                        ).apply {
                            contentId = person.id
                        },
                    )
                }
                contentResults.addAll(response.contents ?: emptyList())
                // The person row is only rebound when people were found; otherwise it keeps its
                // current, now empty, adapter.
                if (personResults.size > 0) setupPersonRv(response)
                // bindContentList runs even when the first page is empty, so totalPages still
                // reaches contentPaginator.
                bindContentList(response)
            } else {
                val oldSize = contentResults.size
                contentResults.addAll(response.contents ?: emptyList())

                // The range starts at the size before the append, so only the new page is laid
                // out; a null contents list inserts zero items.
                binding.searchRv.adapter?.notifyItemRangeInserted(
                    oldSize, response.contents?.size ?: emptyList<Content>().size,
                )
            }

            // Shown only when, after this response, the query has no content at all; the text
            // watcher hides it again on the next edit.
            if (contentResults.isEmpty()) {
                binding.notFoundLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets up the horizontal person row: focus entering the list moves to its first item, items
     * are sized to the list width, and a click opens the person screen through ActivityMain.
     */
    private fun setupPersonRv(response: SearchResponse) {
        val recyclerView = binding.personList
        // When the list itself takes focus, focus moves to the item at position 0. If that item is
        // not laid out, its view holder is null and nothing happens.
        recyclerView.setOnFocusChangeListener(
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus){
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(0)
                    viewHolder?.itemView?.requestFocus()
                }
            },
        )

        // setup
        recyclerView.layoutManager = object : LinearLayoutManager(
            recyclerView.context, LinearLayoutManager.HORIZONTAL, true,
        ) {
            // Every item's width is set to the list width divided by 3.9, so about four items fit.
            // For example, a 1170 px list gives 300 px items. Returning true makes RecyclerView
            // accept the changed params.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                lp?.width = (width / 3.9f).toInt()
                return true
            }
        }

        recyclerView.adapter = BindingAdapter(
            recyclerView.context,
            personResults,
            R.layout.item_search_result,
            R.layout.item_person_result,
        ) { model: Content, vIndex: Int, binding: ViewDataBinding ->
            binding.setVariable(4, model)
            // The cast means both person layouts must produce a MediaItemBaseBinding, or binding
            // throws ClassCastException.
            with(binding as MediaItemBaseBinding) {
                focusView.run {
                    nextFocusRightId = this@FragmentSearch.binding.keyboardList.id
                    nextFocusUpId = this@FragmentSearch.binding.searchInput.id
                    nextFocusDownId = this@FragmentSearch.binding.searchRv.id
                    // setup on item clicked
                    setOnClickListener {
                        // Items without a contentId ignore clicks; otherwise the id is narrowed to
                        // Int for navigation.
                        model.contentId?.let {
                            (activity as ActivityMain).navigateToPerson(
                                it.toInt(),
                            )
                        }
                    }
                    setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // save position
                            personFocusPosition = vIndex
                        }
                    }
                }

                // show thumbnail round corner
                setRoundedCorners(requireContext(), contentImg)

                // mark as free
                if (model.price != 0) {
                    // With an active subscription the item's price is set to 0 on the shared model
                    // object itself, so the change stays in personResults.
                    if (viewModel != null && viewModel!!.hasSubscription())
                        model.price = 0
                }
                val url = model.avatarUrl
                ImageLoader.with(requireContext())
                    .load(if (url.isNullOrEmpty()) R.drawable.ic_user_place_holder else url)
                    .apply(
                        RequestOptions()
                            .placeholder(
                                R.drawable.ic_user_place_holder,
                            ),
                    )
                    .into(contentImg)
                // A language label containing "EN" (which switchToFarsiKeyboard sets) shows the
                // Persian name; any other label shows the English name.
                titleText.text =
                    if (this@FragmentSearch.binding.searchLang.text.contains("EN")) model.persianName else model.englishName
            }
        }
    }

    /**
     * The destroy callback runs after the superclass has finished destroying and before the
     * disposables are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDestroyCallback?.invoke()
        compositeDisposable.dispose()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created first, because the pagers, watcher and observers set up next
        // all call into it.
        viewModel = mViewModelFactoryActivity.create(this, SearchViewModel::class)

        // setup recycler view and its element like adapter
        setupRecyclerViews()

        // Set Text Watcher to Search field
        addSearchTextWatcher()

        // bind view model data to views
        observeViewModel()

        // Reset data to first page
        resetState()
    }

    /**
     * Closes the progress dialog and merges a page of popular content. The page count is in
     * result.first and the items are in result.second.
     */
    private fun onContentPageLoaded(result: Pair<Long, List<Content>>) {
        progressDialog.dismiss()
        if (!searchActive) {
            // On page 0 the previous popular items are dropped, so a reset pager starts the grid
            // from scratch.
            if (popularPaginator?.currentPage() == 0) unfilteredContents.clear()
            unfilteredContents.addAll(result.second)
        }

        // Page 0 of popularPaginator replaces filteredContents and rebinds the grid. Later pages
        // append and notify only the inserted range, starting at the old size.
        if (popularPaginator?.currentPage() == 0) {
            // Page 0 replaces filteredContents and builds a new adapter through bindResultGrid.
            filteredContents.clear()
            filteredContents.addAll(result.second ?: emptyList())
            bindResultGrid(result)
        } else {
            // While searchActive stays false, both lists receive the same pages, so this old size
            // also fits unfilteredContents, which the adapter shows. For example, 30 items plus a
            // page of 15 inserts 15 items at position 30.
            val oldSize = filteredContents.size
            filteredContents.addAll(result.second ?: emptyList())

            with(binding.popularList) {
                adapter?.notifyItemRangeInserted(
                    oldSize, (result.second ?: emptyList()).size,
                )
            }
        }
    }

    /**
     * Rebinds popularList for page 0: focus entering the list moves to its first item, and the
     * page total goes to popularPaginator. Each item click opens content details.
     */
    private fun bindResultGrid(result: Pair<Long, List<Content>>) {
        val recyclerView = binding.popularList
        // Focus is moved into the grid when it is rebuilt, so D-pad input lands on the new items.
        recyclerView.requestFocus()
        recyclerView.setOnFocusChangeListener(
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus){
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(0)
                    viewHolder?.itemView?.requestFocus()
                }
            },
        )

        recyclerView.layoutManager = resultLayoutManager
        // The total comes from result.first; a null falls back to 0.
        popularPaginator?.setTotal(result.first ?: 0L)
        with(recyclerView) {
            // Clear and Register Paginator
            clearOnScrollListeners()
            // The non-null assertion requires setupRecyclerViews to have created popularPaginator
            // first.
            addOnScrollListener(popularPaginator!!)

            // bind items
            adapter = BindingAdapter(
                context,
                if (searchActive) filteredContents else unfilteredContents,
                R.layout.item_search_result,
            ) { model: Content, vIndex: Int, binding1: ContentItemBinding5 ->
                binding1.setVariable(4, model)
                with(binding1) {
                    divider.run {
                        nextFocusRightId = this@FragmentSearch.binding.keyboardList.id

                        // setup on item clicked
                        setOnClickListener {
                            // Details are opened with a new Content that carries only the id and
                            // type of the clicked item.
                            val content = Content(
                                contentId = model.contentId,
                                type = model.type,
                            )
                            (activity as ActivityMain).openContentDetails(
                                content,
                            )
                        }

                        setOnFocusChangeListener { view, hasFocus ->
                            if (hasFocus) {
                                // save position
                                contentFocusPosition = vIndex
                                // Scrolling to the focused item keeps it in view as D-pad focus
                                // moves through the grid.
                                recyclerView.smoothScrollToPosition(contentFocusPosition)
                            }
                        }
                    }
                    // The lock is hidden first because item views are reused. It is shown only for
                    // locked items when there is no subscription.
                    contentLock.hide()
                    if (model.isLocked) {
                        if (viewModel != null && !viewModel!!.hasSubscription()) {
                            contentLock.show()
                        }
                    }
                    if (model.isDubed){
                        contentDubbed.show()
                    } else {
                        contentDubbed.hide()
                    }

                    // request cover image
                    ImageLoader.with(requireContext()).load(model.landscapeImage)
                        .apply(
                            RequestOptions()
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(10),
                                ),
                        )
                        .into(contentImg)
                    // load logo image if content is series
                    if (model.isSeries) {
                        // For series, the same landscape image, cropped and rounded, also fills
                        // the logo and badge views.
                        ImageLoader.with(logo.context)
                            .load(model.landscapeImage)
                            .apply(
                                RequestOptions()
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(10),
                                    ),
                            )
                            .into(logo)
                        ImageLoader.with(badge.context)
                            .load(model.landscapeImage)
                            .apply(
                                RequestOptions()
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(10),
                                    ),
                            )
                            .into(badge)
                    }

                    // set content meta data
                    title.text = model.title
                }
            }
        }
    }

    /**
     * Rebinds searchRv for a query's first page with a new adapter over contentResults. The page
     * total goes to contentPaginator, and focus entering the list moves to its first item.
     */
    private fun bindContentList(response: SearchResponse?) {
        val recyclerView = binding.searchRv
        recyclerView.setOnFocusChangeListener(
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus){
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(0)
                    viewHolder?.itemView?.requestFocus()
                }
            },
        )
        recyclerView.layoutManager = searchLayoutManager
        contentPaginator?.setTotal(response?.totalPages ?: 0L)
        with(recyclerView) {
            // Clear and Register Paginator
            clearOnScrollListeners()
            addOnScrollListener(contentPaginator!!)

            // bind items
            adapter = BindingAdapter(
                context,
                contentResults,
                R.layout.item_search_result,
            ) { model: Content, vIndex: Int, binding1: ContentItemBinding5 ->
                binding1.setVariable(4, model)
                with(binding1) {
                    divider.run {
                        nextFocusRightId = this@FragmentSearch.binding.keyboardList.id

                        // setup on item clicked
                        setOnClickListener {
                            // The text in the field is saved to search history before the details
                            // screen opens.
                            viewModel?.saveSearch(SearchData(this@FragmentSearch.binding.searchInput.text.toString()))
                            (activity as ActivityMain).openContentDetails(
                                Content(
                                    contentId = model.contentId,
                                    type = model.type,
                                ),
                            )
                        }
                        setOnFocusChangeListener { view, hasFocus ->
                            if (hasFocus) {
                                // save position
                                contentFocusPosition = vIndex
                                recyclerView.smoothScrollToPosition(contentFocusPosition)
                            }
                        }
                    }

                    // show thumbnail round corner
                    setRoundedCorners(requireContext(), contentImg)
                    // mark as free
                    if (model.price != 0) {
                        if (viewModel != null && viewModel!!.hasSubscription())
                            model.price = 0
                    }
                    // Here the lock follows isLocked alone, with no subscription check, unlike
                    // bindResultGrid.
                    if (model.isLocked) {
                        contentLock.show()
                    } else {
                        contentLock.hide()
                    }
                    if (model.isDubed){
                        contentDubbed.show()
                    } else {
                        contentDubbed.hide()
                    }

                    // request cover image
                    ImageLoader.with(requireContext()).load(model.landscapeImage)
                        .into(contentImg)
                    // load logo image if content is series
                    if (model.isSeries) {
                        ImageLoader.with(logo.context)
                            .load(model.landscapeImage)
                            .apply(
                                RequestOptions()
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(10),
                                    ),
                            )
                            .into(logo)
                        ImageLoader.with(badge.context)
                            .load(model.landscapeImage)
                            .apply(
                                RequestOptions()
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(10),
                                    ),
                            )
                            .into(badge)
                    }

                    // set content meta data
                    title.text = model.title
                }
            }
        }
    }

    /**
     * Shows English and numeric keys in a left-to-right grid. The language button then shows the
     * label set below.
     */
    private fun switchToEnglishKeyboard() {
        val mLayoutManager = GridLayoutManager(context, 6, RecyclerView.VERTICAL, false)
        binding.keyboardList.layoutManager = mLayoutManager
        keyboardKeys.clear()
        keyboardKeys.addAll(englishAlphanumericList())
        binding.searchLang.text = "\u0641\u0627"
    }
    /**
     * Restores the right-to-left Persian key grid and sets the language button to "EN".
     */
    private fun switchToFarsiKeyboard(){
        val mLayoutManager = object : GridLayoutManager(context, 6, RecyclerView.VERTICAL, false) {
            override fun isLayoutRTL(): Boolean {
                return true
            }
        }
        binding.keyboardList.layoutManager = mLayoutManager
        keyboardKeys.clear()
        keyboardKeys.addAll(persianLetters())
        binding.searchLang.text = "EN"
    }

    companion object {
        /**
         * Returns a new instance with no arguments; the view model and lists are set up in
         * onViewCreated.
         */
        fun create() : FragmentSearch {
            return FragmentSearch()
        }
    }
}
