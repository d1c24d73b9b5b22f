/*
 * Shows a vertical list of home-screen sections, each bound into a row that holds its own
 * horizontal RecyclerView of content cards. HomePageAdapter keeps the section list in an
 * AsyncListDiffer and picks a row holder by view type. When a row is recycled it remembers that
 * row's first visible card, so the next bind of that position can scroll back to it. Both holders
 * build a reversed horizontal LinearLayoutManager that sizes cards from the list width, attach a
 * paging scroll listener and set a child adapter whose click and focus events go to the
 * constructor callbacks. Focus handling shares the companion fields lastFocusedSectionPosition and
 * collectionLimit across every row of every instance.
 */
package org.sollador.android.ui.adapter

import android.annotation.SuppressLint
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.content.CollectionAdapter
import app.ui.content.ContentAdapter
import app.ui.content.ContentAdapter2
import app.ui.content.DubbedContentAdapter
import app.ui.content.PortraitAdapter

import com.quaretia.app.tv.R

import app.core.PageChangeListener
import app.core.toHttp

import app.databinding.CollectionBaseBinding
import app.databinding.FirstPageSliderItemBinding
import app.databinding.MainLayoutBinding

import com.bumptech.glide.Glide as ImageLoader

import kotlin.math.ceil

import org.sollador.android.model.response.PortraitSectionsModel
import org.sollador.android.model.response.Sections
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.util.helper.HomeRecyclerViewShowType

import text.translateTitle

/**
 * Outer adapter for section rows. It holds no content of its own and passes each constructor
 * callback on to the holders it creates, so every row reports clicks, focus and paging through the
 * same lambdas. circularScroll reaches the child adapters unchanged, under whatever flag name each
 * one uses, and portraitSections only reaches HomeBasicViewHolder.
 */
class HomePageAdapter(
    private val mainBinding: MainLayoutBinding,
    private val onItemsClicked: (position: Int, selectedItem: Content, focusedView: View, itemSection: Sections) -> Unit,
    private val onContentReachEnd: (
        page: Int,
        progressBar: ProgressBar,
        sectionPosition: Int, sections: Sections
    ) -> Unit,
    private val onFocusChanged: (
        selectedContent: Content,
        sectionIndex: Int,
        contentIndex: Int,
        rootView: View,
        isLastItem: Boolean,
        showType: HomeRecyclerViewShowType?
    ) -> Unit,
    private val onLastItemsFocused: (
        view: Int,
        targetView: Int,
        parentView: View,
        itemSectionPosition: Int
    ) -> Unit,
    private val onShowMoreClicked: (itemSection: Sections) -> Unit,
    private val onShowMoreFocused: (
        selectedContent: Content,
        sectionIndex: Int,
        contentIndex: Int,
        rootView: View
    ) -> Unit,
    private val circularScroll: Boolean,
    private val portraitSections: PortraitSectionsModel?

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These fields belong to the class, not to an adapter instance, so every HomePageAdapter and
     * every row reads and writes the same values. The focus listeners in both holders overwrite
     * lastFocusedSectionPosition after each focus report.
     */
    companion object {
        // Position of the section that was focused last
        var lastFocusedSectionPosition = 100
        // Width of the last focused "show more" item
        var collectionLimit = 150
    }

    private val diffCallback = SectionDiffCallback()
    /**
     * Diffs each new section list off the main thread and then dispatches the changes to this
     * adapter. currentList is the only list the adapter reads, so counts and binds see a new list
     * only after its diff has been applied.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    /**
     * Maps an outer row position to the first visible card position of that row's inner list. It
     * is filled in onViewRecycled and read in onBindViewHolder. Keys are adapter positions, not
     * section ids, so after a new list arrives a saved value applies to whatever section now sits
     * at that position.
     */
    private val scrollPositions = SparseIntArray()

    /**
     * Drops every remembered inner scroll position, so rows bound afterwards start at card 0 until
     * they are recycled again.
     */
    fun clearPositions() {
        scrollPositions.clear()
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * Collections sections map to -4 whatever their template is; all other sections use
     * sectionTemplateId, or -1 when it is null. onCreateViewHolder sends -4 and template id 1 to
     * HomeCollectionViewHolder, and every other value, including -1, to HomeBasicViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // Collection sections get their own view type
        return if (differ.currentList[position].showType == HomeRecyclerViewShowType.Collections)
            -4
        else differ.currentList[position].sectionTemplateId ?: -1
    }

    @SuppressLint("WrongConstant")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Both branches do the same work on their own holder type: bind the section, then restore
        // the saved inner scroll position.
        if (holder is HomeBasicViewHolder) {
            val section = differ.currentList[position]

            holder.bind(section)

            // A position that was never saved reads as 0, so an unseen row scrolls to its first
            // card. A saved -1 (NO_POSITION, from an inner list with no visible child) fails the
            // check below and leaves the layout as bind set it.
            val lastPosition = scrollPositions[position, 0]

            // Relies on the bound layout having rv_content_child with a LinearLayoutManager, which
            // bind has just installed. Offset 0 puts the saved card flush with the list's start
            // edge.
            if (lastPosition >= 0)
                (holder.itemView.findViewById<RecyclerView>(R.id.rv_content_child)
                    .layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    lastPosition,
                    0
                )

        } else if (holder is HomeCollectionViewHolder) {
            val section = differ.currentList[position]

            holder.bind(section)

            val lastPosition = scrollPositions[position, 0]

            if (lastPosition >= 0)
                (holder.itemView.findViewById<RecyclerView>(R.id.rv_content_child)
                    .layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    lastPosition,
                    0
                )

        }
    }

    /**
     * Each holder gets a freshly inflated binding with attachToParent false, because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            -4 ->

                HomeCollectionViewHolder(
                    mainBinding,
                    onContentReachEnd,
                    onFocusChanged,
                    onItemsClicked,
                    onShowMoreClicked,
                    onShowMoreFocused,
                    onLastItemsFocused,
                    circularScroll,
                    CollectionBaseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            // Template id 1 shares the collection layout and holder with Collections sections.
            1 ->

                HomeCollectionViewHolder(
                    mainBinding,
                    onContentReachEnd,
                    onFocusChanged,
                    onItemsClicked,
                    onShowMoreClicked,
                    onShowMoreFocused,
                    onLastItemsFocused,
                    circularScroll,
                    CollectionBaseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            else ->

                HomeBasicViewHolder(
                    mainBinding,
                    onContentReachEnd,
                    onFocusChanged,
                    onItemsClicked,
                    onShowMoreClicked,
                    onShowMoreFocused,
                    onLastItemsFocused,
                    circularScroll,
                    portraitSections,
                    FirstPageSliderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
        }
    }

    /**
     * Row holder for collection-style sections: a header title and image above a horizontal list
     * filled by CollectionAdapter. bind runs again on every rebind and replaces the layout
     * manager, scroll listener and child adapter each time.
     */
    class HomeCollectionViewHolder(
        private val mainBinding: MainLayoutBinding,
        private val onContentReachEnd: (
            page: Int,
            progressBar: ProgressBar,
            sectionPosition: Int, sections: Sections
        ) -> Unit,
        private val onFocusChanged: (
            selectedContent: Content,
            sectionIndex: Int,
            contentIndex: Int,
            rootView: View,
            isLastItem: Boolean,
            showType: HomeRecyclerViewShowType?
        ) -> Unit,
        private val onItemsClicked: (position: Int, selectedItem: Content, focusedView: View, sections: Sections) -> Unit,
        private val onShowMoreClicked: (itemSection: Sections) -> Unit,
        private val onShowMoreFocused: (
            selectedContent: Content,
            sectionIndex: Int,
            contentIndex: Int,
            rootView: View
        ) -> Unit,
        private val onLastItemsFocused: (
            view: Int,
            targetView: Int,
            parentView: RecyclerView,
            itemSectionPosition: Int
        ) -> Unit,
        private val circularScroll: Boolean,
        private val binding: CollectionBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Focus landing on the inner list itself, not on a card, is reported as focus on its first
         * card at index 0. A section with no rows reports an empty Content instead. Losing focus
         * reports nothing.
         */
        private fun onItemFocusChanged(item: Sections, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                onFocusChanged.invoke(
                    item.contentSummaryRows.firstOrNull() ?: Content(),
                    absoluteAdapterPosition,
                    0,
                    itemView,
                    false,
                    item.showType
                )
            }
        }

        /**
         * Rebuilds the whole inner list for item and returns that RecyclerView. A holder is reused
         * for other sections, so every listener and adapter is replaced rather than added to.
         */
        @SuppressLint("WrongConstant")
        fun bind(item: Sections): RecyclerView {
            val rvContentChild = binding.rvContentChild
            val headerText = binding.headerText
            val headerImg = binding.headerImg

            // A null title becomes an empty string before translateTitle, so the header never
            // shows the text "null".
            headerText.text = item.title.orEmpty().translateTitle()

            // When the section has no image, Glide is given the literal string "noPic" in place of
            // a null model.
            ImageLoader.with(headerImg.context)
                .load(item.image?.toHttp() ?: "noPic")
                .into(headerImg)

            // The list ends a quarter of the screen width before the row's end edge; on a 1920 px
            // wide display that is 480 px.
            rvContentChild.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd = rvContentChild.resources.displayMetrics.widthPixels / 4
            }

            // Written by onLayoutCompleted below with the window x coordinate of card 1. It starts
            // at 0 and stays 0 until that card has been laid out.
            var integer = 0
            // Horizontal with reverseLayout true, so adapter position 0 is laid out at the end
            // edge and later cards follow toward the start.
            val layoutManager = object : LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true) {

                // RecyclerView calls this for each child's params. The override forces every
                // card's width to the list width divided by 4.8 (a 1920 px list gives 400 px
                // cards) and always accepts the params.
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    lp?.width = (width / 4.8).toInt()
                    return true
                }

                // Moving right from card 0 hands focus to leftPanel of the main layout instead of
                // continuing the search; every other move uses the default search.
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {

                    // getPosition reads the view's RecyclerView.LayoutParams, and a focused view
                    // that is not a direct child of this list can make it throw. The catch turns
                    // that into null, so the default search runs.
                    val position = try {
                        getPosition(focused)
                    } catch (e: Exception) {
                        null
                    }
                    return if (position == 0 && direction == View.FOCUS_RIGHT) {
                        mainBinding.leftPanel
                    } else super.onInterceptFocusSearch(focused, direction)
                }

                // Samples card 1 once: getLocationInWindow fills position with window x and y, and
                // x is kept. If card 1 is not attached yet, position keeps its zeros, so the
                // sample is tried again on the next completed layout.
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    if (integer == 0) {
                        val firstChild = findViewByPosition(1)
                        val position = IntArray(2)
                        firstChild?.getLocationInWindow(position)
                        integer = position[0]
                    }
                }
            }
            // More pages are requested through onContentReachEnd with this row's adapter position
            // and section. The ProgressBar passed is created here and is not attached to any
            // layout.
            val pageChangeListener = object : PageChangeListener() {
                override fun onLoadMore(page: Int) {
                    onContentReachEnd(
                        page,
                        ProgressBar(rvContentChild.context),
                        absoluteAdapterPosition,
                        item
                    )
                }
            }

            pageChangeListener.setVisibleThreshold(2)

            // Slider sections get a fixed 100 pages. Otherwise the count is ceil(total / 15), with
            // a missing total counted as 10: total 40 gives ceil(2.67) = 3, and null gives 1.
            pageChangeListener.setTotalPages(
                if (item.isSlider() == true)
                    100L
                else
                    ceil((item.total ?: 10) / 15.0).toLong()
            )

            // Removes listeners left by an earlier bind of this holder, so a rebind does not stack
            // a second paging listener tied to the old section.
            rvContentChild.clearOnScrollListeners()
            rvContentChild.addOnScrollListener(pageChangeListener)
            // Scrolls of the inner list are not dispatched to a nested-scrolling parent.
            rvContentChild.isNestedScrollingEnabled = false

            rvContentChild.layoutManager = layoutManager

            // Card clicks go to onItemsClicked, with an empty Content when the child adapter
            // passes null. On focus, a row directly above or below the last focused row reports
            // the card index stored for it in ActivityMain.focusedContentPositions (0 if none),
            // not the focused card's own index. Moving from row 3 to row 4 reports row 4's stored
            // index; jumping from row 3 to row 7 reports the real position. The row then becomes
            // lastFocusedSectionPosition.
            val collectionAdapter = CollectionAdapter(
                onItemClicked = { itemView, index, selectedItem ->

                    onItemsClicked(index, selectedItem ?: Content(), itemView, item)
                },
                onFocusChanged = { focusedItem, position, focusedView ->
                    val contentIndex =
                        if (absoluteAdapterPosition == lastFocusedSectionPosition - 1 || absoluteAdapterPosition == lastFocusedSectionPosition + 1)
                            ActivityMain.focusedContentPositions[absoluteAdapterPosition] ?: 0
                        else position
                    onFocusChanged(
                        focusedItem ?: Content(),
                        absoluteAdapterPosition,
                        contentIndex,
                        itemView,
                        false,
                        item.showType
                    )
                    lastFocusedSectionPosition = absoluteAdapterPosition
                },
                freeOnly = circularScroll
            )

            rvContentChild.adapter = collectionAdapter

            // The section's rows are submitted as they are, with no doubling for sliders as in the
            // basic row.
            collectionAdapter.submitList(item.contentSummaryRows)

            // Setting null clears any fling listener left on this recycled list by earlier use.
            rvContentChild.onFlingListener = null

            // Set on the inner list itself, so focus reaching the list rather than a card still
            // produces a report through onItemFocusChanged.
            rvContentChild.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onItemFocusChanged(item, view, hasFocus)
            }

            // onBindViewHolder ignores this return value and finds the list again by id.
            return rvContentChild
        }
    }

    /**
     * Row holder for every section not sent to the collection holder: an optional title, then one
     * of four child adapters chosen by portrait membership and template id. Slider rows show their
     * cards twice, and card widths depend on the kind of card and section.
     */
    @SuppressLint("WrongConstant")
    class HomeBasicViewHolder(
        val mainBinding: MainLayoutBinding,
        val onContentReachEnd: (
            page: Int,
            progressBar: ProgressBar,
            sectionPosition: Int, sections: Sections
        ) -> Unit,
        private val onFocusChanged: (
            selectedContent: Content,
            sectionIndex: Int,
            contentIndex: Int,
            rootView: View,
            isLastItem: Boolean,
            showType: HomeRecyclerViewShowType?
        ) -> Unit,
        private val onItemsClicked: (position: Int, selectedItem: Content, focusedView: View, sections: Sections) -> Unit,
        private val onShowMoreClicked: (itemSection: Sections) -> Unit,
        private val onShowMoreFocused: (
            selectedContent: Content,
            sectionIndex: Int,
            contentIndex: Int,
            rootView: View
        ) -> Unit,
        private val onLastItemsFocused: (
            view: Int,
            targetView: Int,
            parentView: RecyclerView,
            itemSectionPosition: Int
        ) -> Unit,
        private val circularScroll: Boolean,
        private val portraitSections: PortraitSectionsModel?,
        private val binding: FirstPageSliderItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Sections): RecyclerView {
            val titleText = binding.titleText
            val rvContentChild = binding.rvContentChild
            val progressBar = binding.progressBar

            var integer = 0

            // BANNERS rows hide the title with INVISIBLE, which still reserves its space, so the
            // list sits at the same offset as in titled rows.
            if (item.sectionTemplateId == Sections.BANNERS) {
                titleText.visibility = View.INVISIBLE
            } else {
                titleText.visibility = View.VISIBLE
                titleText.text =
                    item.title.orEmpty().translateTitle()
            }

            // The colour is set again on every bind, so it does not depend on what the row showed
            // before.
            titleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))

            val contentSummaryRows = ArrayList(item.contentSummaryRows)

            // Slider sections show their items twice (on a copy, so a rebind does not double them again)
            if (item.isSlider() == true) {
                // For example, a slider with 5 rows binds 10 cards, with positions 5 to 9
                // repeating 0 to 4.
                contentSummaryRows.addAll(item.contentSummaryRows)
            }

            // Same reversed horizontal manager as in the collection row, except that card width
            // depends on the card and the section.
            val layoutManager = object :
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {

                    // Finds the card by the params' adapter position and uses index 0 when that
                    // position is 0 or negative, such as -1 for a child not yet bound.
                    val content = contentSummaryRows[lp?.absoluteAdapterPosition?.takeIf { it > 0 }
                        ?: 0]
                    if (lp != null) {

                        // Width is the list width divided by a factor tested in this order: 12.0
                        // for a show-more card, 5.8 for a portrait section, 2.1 for BANNERS, 3.8
                        // otherwise. A 1920 px list gives 160, 331, 914 and 505 px.
                        lp.width = (width /

                                if (content.isShowMore == true) {
                                    // A show-more card is also stretched to the full list height.
                                    lp.height = height
                                    12.0
                                } else if (portraitSections?.sections.orEmpty()
                                        .contains(item.sectionId)
                                ) {
                                    5.8
                                } else if (item.sectionTemplateId == Sections.BANNERS)
                                    2.1
                                else 3.8
                                ).toInt()
                    }
                    return true
                }

                // Same focus rule as the collection row: moving right from card 0 goes to
                // leftPanel, and a position lookup that throws falls back to the default search.
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {

                    val position = try {
                        getPosition(focused)
                    } catch (e: Exception) {
                        null
                    }
                    return if (position == 0 && direction == View.FOCUS_RIGHT) {
                        mainBinding.leftPanel
                    } else super.onInterceptFocusSearch(focused, direction)
                }

                // Same one-time sampling of card 1's window x into integer as in the collection
                // row.
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    if (integer == 0) {
                        val firstChild = findViewByPosition(1)
                        val position = IntArray(2)
                        firstChild?.getLocationInWindow(position)
                        integer = position[0]
                    }
                }
            }
            // Unlike the collection row, paging here passes the row's own progressBar from the
            // layout, together with adapterPosition.
            val pageChangeListener = object : PageChangeListener() {
                override fun onLoadMore(page: Int) {
                    onContentReachEnd(
                        page,
                        progressBar,
                        adapterPosition,
                        item
                    )
                }
            }
            pageChangeListener.setVisibleThreshold(2)
            // Slider sections get 100 pages. Otherwise the count is ceil(total / 15), with a
            // missing total counted as 0, so null gives 0 pages and total 16 gives 2.
            pageChangeListener.setTotalPages(
                if (item.isSlider() == true)
                    100L
                else
                    ceil((item.total ?: 0) / 15.0).toLong()
            )

            // Removes the previous bind's listener first, for the same reason as in the collection
            // row.
            rvContentChild.clearOnScrollListeners()
            rvContentChild.addOnScrollListener(pageChangeListener)
            rvContentChild.isNestedScrollingEnabled = false

            rvContentChild.layoutManager = layoutManager

            val sectionId = item.sectionId

            // A section is portrait when its sectionId appears in portraitSections.sections. A
            // null model or list counts as empty, so then no section is portrait.
            val currentPortraitSection =
                portraitSections?.sections.orEmpty()
                    .contains(sectionId)

            // Branches are tested in order, so a portrait section gets PortraitAdapter even if it
            // is BANNERS or CONTINUE_TO_WATCH, and only CONTINUE_TO_WATCH sections reach the else
            // branch.
            when {
                currentPortraitSection -> {
                    // All four branches wire the same behaviour. A show-more card calls
                    // onShowMoreClicked with the whole section; any other card calls
                    // onItemsClicked. Focus reports follow the same neighbouring-row rule as the
                    // collection row.
                    val portraitAdapter = PortraitAdapter(
                        onItemClicked = { itemView, index, selectedItem ->

                            if (selectedItem?.isShowMore == true) {
                                onShowMoreClicked(item)
                            } else
                                onItemsClicked(index, selectedItem ?: Content(), itemView, item)
                        },
                        onFocusChanged = { focusedItem, position, focusedView ->
                            val contentIndex =
                                if (absoluteAdapterPosition == lastFocusedSectionPosition - 1 || absoluteAdapterPosition == lastFocusedSectionPosition + 1)
                                    ActivityMain.focusedContentPositions[absoluteAdapterPosition] ?: 0
                                else position
                            onFocusChanged(
                                focusedItem ?: Content(),
                                absoluteAdapterPosition,
                                contentIndex,
                                itemView,
                                false,
                                item.showType
                            )
                            if (focusedItem?.isShowMore == true) {
                                // Keeps the width of the show-more card focused last in any row,
                                // or 0 when the adapter passes no view.
                                collectionLimit = focusedView?.width ?: 0
                            }
                            lastFocusedSectionPosition = absoluteAdapterPosition
                        },
                        freeOnly = circularScroll
                    )

                    rvContentChild.adapter = portraitAdapter

                    // Submits the copied list, doubled for sliders, which is also the list
                    // checkLayoutParams indexes into, so card widths and cards match by position.
                    portraitAdapter.submitList(contentSummaryRows)

                    rvContentChild.onFlingListener = null

                }

                item.sectionTemplateId != Sections.CONTINUE_TO_WATCH && item.sectionTemplateId != Sections.BANNERS -> {
                    // Non-portrait sections other than CONTINUE_TO_WATCH and BANNERS;
                    // circularScroll is passed as playOnFocus.
                    val adapter = DubbedContentAdapter(
                        onItemClicked = { itemView, index, selectedItem ->

                            if (selectedItem?.isShowMore == true) {
                                onShowMoreClicked(item)
                            } else
                                onItemsClicked(index, selectedItem ?: Content(), itemView, item)
                        },
                        onFocusChanged = { focusedItem, position, focusedView ->
                            val contentIndex =
                                if (absoluteAdapterPosition == lastFocusedSectionPosition - 1 || absoluteAdapterPosition == lastFocusedSectionPosition + 1)
                                    ActivityMain.focusedContentPositions[absoluteAdapterPosition] ?: 0
                                else position
                            onFocusChanged(
                                focusedItem ?: Content(),
                                absoluteAdapterPosition,
                                contentIndex,
                                itemView,
                                false,
                                item.showType
                            )
                            if (focusedItem?.isShowMore == true) {
                                collectionLimit = focusedView?.width ?: 0
                            }
                            lastFocusedSectionPosition = absoluteAdapterPosition
                        },
                        playOnFocus = circularScroll
                    )

                    rvContentChild.adapter = adapter

                    adapter.submitList(contentSummaryRows)

                    rvContentChild.onFlingListener = null
                }

                // Non-portrait banner sections use ContentAdapter, with circularScroll passed as
                // animate.
                item.sectionTemplateId == Sections.BANNERS -> {
                    val adapter = ContentAdapter(
                        onItemClicked = { itemView, index, selectedItem ->

                            if (selectedItem?.isShowMore == true) {
                                onShowMoreClicked(item)
                            } else
                                onItemsClicked(index, selectedItem ?: Content(), itemView, item)
                        },
                        onFocusChanged = { focusedItem, position, focusedView ->
                            val contentIndex =
                                if (absoluteAdapterPosition == lastFocusedSectionPosition - 1 || absoluteAdapterPosition == lastFocusedSectionPosition + 1)
                                    ActivityMain.focusedContentPositions[absoluteAdapterPosition] ?: 0
                                else position
                            onFocusChanged(
                                focusedItem ?: Content(),
                                absoluteAdapterPosition,
                                contentIndex,
                                itemView,
                                false,
                                item.showType
                            )
                            if (focusedItem?.isShowMore == true) {
                                collectionLimit = focusedView?.width ?: 0
                            }
                            lastFocusedSectionPosition = absoluteAdapterPosition
                        },
                        animate = circularScroll
                    )

                    rvContentChild.adapter = adapter

                    adapter.submitList(contentSummaryRows)

                    rvContentChild.onFlingListener = null

                }
                else -> {
                    // Reached only by non-portrait CONTINUE_TO_WATCH sections.
                    val adapter = ContentAdapter2(
                        onItemClicked = { itemView, index, selectedItem ->

                            if (selectedItem?.isShowMore == true) {
                                onShowMoreClicked(item)
                            } else
                                onItemsClicked(index, selectedItem ?: Content(), itemView, item)
                        },
                        onFocusChanged = { focusedItem, position, focusedView ->
                            val contentIndex =
                                if (absoluteAdapterPosition == lastFocusedSectionPosition - 1 || absoluteAdapterPosition == lastFocusedSectionPosition + 1)
                                    ActivityMain.focusedContentPositions[absoluteAdapterPosition] ?: 0
                                else position
                            onFocusChanged(
                                focusedItem ?: Content(),
                                absoluteAdapterPosition,
                                contentIndex,
                                itemView,
                                false,
                                item.showType
                            )
                            if (focusedItem?.isShowMore == true) {
                                collectionLimit = focusedView?.width ?: 0
                            }
                            lastFocusedSectionPosition = absoluteAdapterPosition
                        },
                        playOnFocus = circularScroll
                    )

                    rvContentChild.adapter = adapter

                    adapter.submitList(contentSummaryRows)

                    rvContentChild.onFlingListener = null

                }
            }

            return rvContentChild
        }

    }

    /**
     * Saves the inner scroll position before the holder is reused, so the next bind of this
     * position can restore it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The holder's position at recycle time keys the saved value. A holder already detached
        // from the adapter yields NO_POSITION (-1), a key that onBindViewHolder, which only
        // receives positions from 0 up, never looks up.
        val adapterPosition = holder.absoluteAdapterPosition
        // Returns -1 when the inner list shows no card, a value onBindViewHolder skips.
        val firstChildPosition =
            (holder.itemView.findViewById<RecyclerView>(R.id.rv_content_child)
                .layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        scrollPositions.put(adapterPosition, firstChildPosition)
        super.onViewRecycled(holder)
    }

    /**
     * The diff runs asynchronously, so getItemCount and binds still see the old list right after
     * this returns.
     */
    fun submitList(list: List<Sections>) = differ.submitList(list)

    class SectionDiffCallback : DiffUtil.ItemCallback<Sections>() {
        // Sections are matched by sectionId, so a section whose rows changed is updated in place
        // rather than removed and inserted again.
        override fun areItemsTheSame(oldItem: Sections, newItem: Sections): Boolean {
            return newItem.sectionId == oldItem.sectionId
        }

        // Any difference under Sections.equals causes a rebind, and bind rebuilds that row's inner
        // list from scratch.
        override fun areContentsTheSame(oldItem: Sections, newItem: Sections): Boolean {
            return newItem == oldItem
        }
    }
}
