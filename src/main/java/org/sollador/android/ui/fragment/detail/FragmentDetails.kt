/*
 * onViewCreated creates the view model, wires five horizontal rows and the buttons, attaches the
 * LiveData observers and then starts the loads. The list observers copy view-model data into the
 * fragment's own ArrayLists, which back the row adapters, and then notify those adapters. The
 * bannerContent observer sets content, and play, like, my list and season changes do nothing until
 * it has. The related row pages on scroll near its end, while comments chain page after page until
 * the reported total is reached. Choosing a season reloads the episodes through loadAttachments
 * and swaps content.attachmentList, which the player reads.
 */
package org.sollador.android.ui.fragment.detail

import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import app.callback.CallbackPair
import app.databinding.ButtonBinding
import app.databinding.CommentItemBaseBinding
import app.databinding.ContentDetailsBinding
import app.databinding.ImageTextItemBinding
import app.databinding.PlayerCardBindingBase
import app.databinding.ProgressItemBinding
import app.request.BaseFragment
import app.settings.AppUtils
import app.settings.CommentsDialogFragment
import app.settings.ErrorReportDialogFragment
import app.settings.createSimpleProgressDialog
import com.bumptech.glide.Glide
import com.quaretia.app.tv.R
import content.detail.ContentDetailViewModel
import factory.ViewModelFactory
import org.sollador.android.model.response.CommentResponse
import org.sollador.android.model.response.ReportItemResult
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Attachment
import org.sollador.android.model.response.content.Content
import org.sollador.android.model.response.content.Person
import org.sollador.android.model.response.content.Season
import org.sollador.android.model.response.content.WatchVideoHistory
import org.sollador.android.ui.activity.main.ActivityMain

/**
 * A content's page: header, play/trailer, like/dislike, my list, seasons and episodes, related
 * contents, cast, comments and the problem report. Opened by ActivityMain with the tag
 * "FragmentDetails-<position>".
 */
class FragmentDetails : BaseFragment<ContentDetailsBinding, ContentDetailViewModel>() {

    /**
     * Read at the very start of onViewCreated, so it must be set by then, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactoryActivity: ViewModelFactory<ContentDetailViewModel>

    /**
     * Created in onViewCreated, so it stays null until the view exists.
     */
    var loadingDialog: Dialog? = null

    /** The episodes of the season shown, and every season loaded so far by seasonId. */
    val episodes = ArrayList<Attachment>()
    /**
     * Keyed by seasonId. The content's first attachment list is stored under the first sorted
     * season's id, or under 0 when the content has no seasons.
     */
    val attachmentMap = HashMap<Int, ArrayList<Attachment>>()

    /**
     * Sorted by SeasonComparator when content arrives. It backs fifthList.
     */
    private val seasons = ArrayList<Season>()
    /**
     * Backs fourthList. Pages are appended by addRelated and never cleared while the fragment's
     * view lives.
     */
    private val related = ArrayList<Content>()
    /**
     * Backs firstList and is replaced wholesale on each persons emission.
     */
    private val cast = ArrayList<Person>()
    /**
     * Backs secondList. Each comments page is appended, and the dialog gets a copy of it.
     */
    private val comments = ArrayList<CommentResponse>()
    /**
     * The full content from bannerContent. While it is null, the handlers that need it return
     * early.
     */
    private var content: Content? = null
    private var banner: BannerV3? = null
    /**
     * seasonId of the season shown. It is 0 when there is none, and the season buttons and episode
     * clicks compare against it.
     */
    private var selectedSeason = 0
    /**
     * Zero-based index of the last related page requested. Scrolling asks for another page only
     * while relatedPage + 1 < relatedPages.
     */
    private var relatedPage = 0
    /**
     * Page count from the last related response. It is 0 until one arrives, which keeps scroll
     * paging off.
     */
    private var relatedPages = 0L
    /**
     * Set when a page is requested on scroll and cleared in addRelated, so repeated scroll events
     * ask for a single page until it arrives.
     */
    private var relatedLoading = false
    /**
     * Index of the last comments page requested. The comments observer raises it by one for each
     * further page.
     */
    private var commentPage = 0
    /**
     * Which vote button was pressed last: true for like, false for dislike, null before any press.
     * The likeResponse observer reads it to work out the new state.
     */
    private var pendingLike: Boolean? = null
    /** A collection's related row holds its contents, paged by relatedPage. */
    private var collection = false

    override fun getLayoutId() = R.layout.fragment_details

    /**
     * The order matters: the view model has to exist before the lists, buttons and observers use
     * it, and the observers are attached before any load is started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = mViewModelFactoryActivity.create(this, ContentDetailViewModel::class)
        loadingDialog = requireContext().createSimpleProgressDialog()
        // Only the id and the collection flag of this argument are read. The full content comes
        // later through bannerContent.
        val content = requireArguments().getParcelable<Content>(ARG_CONTENT)
        val contentId = content?.contentId
        // This flag decides the whole page: which detail load runs, whether loadRelatedPage runs,
        // and whether scroll paging calls emitPage or emitRelated.
        collection = content?.isCollection == true
        setupLists()
        setupButtons()
        observeData()
        // Paired with DismissDialogAction in the load callback below and in the bannerContent and
        // errorCode observers.
        runOnUi(ShowDialogAction(this))
        // A collection loads through loadContentWithCustomer and anything else through
        // loadContentDetails. The two take the callback and the id in opposite order.
        if (collection) viewModel?.loadContentWithCustomer(CallbackPair(null, DismissDialogAction(this)), contentId)
        else viewModel?.loadContentDetails(contentId, CallbackPair(null, DismissDialogAction(this)))
        viewModel?.loadCollection(contentId)
        viewModel?.getComments(contentId)
        // Asks for comments page 0. The comments observer requests the following pages.
        viewModel?.emitComment(commentPage)
        // Related contents are loaded only for a content that has an id and is not a collection. A
        // collection fills the row from collectionContent once bannerContent has arrived.
        contentId?.takeUnless { collection }?.let { viewModel?.loadRelatedPage(it) {} }
        viewModel?.emitRelated(relatedPage)
    }

    /**
     * Runs action on the UI thread through the host activity, at once if already there. Once the
     * fragment is detached, activity is null and the action is dropped.
     */
    fun runOnUi(action: () -> Unit) {
        activity?.runOnUiThread(action)
    }

    /** Scrolls the episode row to [position] after [delay] ms. */
    fun scrollToPosition2(position: Int, delay: Long) {
        // The bound is checked when the delayed block runs, not when it is posted, so a scroll
        // asked for before the episodes arrive is skipped. With no adapter the count is 0 and
        // nothing scrolls.
        binding.thirdList.postDelayed({
            if (position < (binding.thirdList.adapter?.itemCount ?: 0)) binding.thirdList.layoutManager?.startSmoothScroll(
                SnapToEndScroller(binding.thirdList.context).apply { targetPosition = position })
        }, delay)
    }

    /** Shows what the loaded content has: episodes for a series, the trailer button, the season marks. */
    fun setupViews() {
        // Returns early until bannerContent has set content.
        val c = content ?: return
        // The season row shows only for a series, and the trailer image and text only when the
        // content has a trailer.
        binding.tagsLayout.isVisible = c.isSeries
        binding.seventhImage.isVisible = c.hasTrailer()
        binding.seventhText.isVisible = c.hasTrailer()
        // Shows the resume controls for the unfinished watch-history entry, or hides them when
        // there is none.
        showResume(c.customerContent?.unfinishedEntry())
        runOnUi(AdapterRefreshAction(this))
    }

    private fun setupLists() {
        // Horizontal with reverseLayout true, so the items run from the opposite end of the row.
        // The other horizontal rows are built the same way.
        binding.fifthList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        binding.fifthList.adapter = BindingAdapter(context, seasons, R.layout.item_detail_seasons_btn) { season: Season, _: Int, b: ButtonBinding ->
            b.button.text = season.title
            // The selected season's button is fully opaque and the others are drawn at 60 percent.
            // A change of selectedSeason shows only after the adapter is notified.
            b.button.isSelected = season.seasonId == selectedSeason
            b.button.alpha = if (b.button.isSelected) 1f else 0.6f
            b.button.setOnClickListener { selectSeason(season) }
        }
        binding.thirdList.layoutManager = EpisodesLayoutManager(context)
        // Each episode cell plays its own index within the season shown.
        binding.thirdList.adapter = BindingAdapter(context, episodes, R.layout.item_detail_episodes_inner) { item: Attachment, pos: Int, b: ProgressItemBinding ->
            Glide.with(b.posterImage).load(item.thumbnail).into(b.posterImage)
            b.titleView.text = item.title
            b.overlayView.setOnClickListener { play(selectedSeason, pos) }
        }
        // RelativeLayoutManager must be a LinearLayoutManager, because the scroll listener below
        // casts it to one.
        binding.fourthList.layoutManager = RelativeLayoutManager(context)
        binding.fourthList.adapter = BindingAdapter(context, related, R.layout.item_detail_relative_content) { item: Content, _: Int, b: PlayerCardBindingBase ->
            Glide.with(b.posterImage).load(item.portraitImage).into(b.posterImage)
            b.titleText.text = item.title
            b.coverImage.isVisible = item.isDubed
            // A collection's contents come without their price.
            b.progressFrame.isVisible = !collection && item.isLocked && viewModel?.hasSubscription() != true
            // Opens a new details page carrying only the item's id and type. The host must be
            // ActivityMain, or the cast throws ClassCastException.
            b.overlayView.setOnClickListener {
                (activity as ActivityMain).openContentDetails(Content(contentId = item.contentId, type = item.type))
            }
        }
        binding.fourthList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Example: with 20 related items, a page is asked for once the last visible
                // position reaches 17. With relatedPage 0 and relatedPages 3, page 1 is requested,
                // and nothing more is requested once relatedPage reaches 2.
                if (!relatedLoading && last >= related.size - 3 && relatedPage + 1 < relatedPages) {
                    relatedLoading = true
                    // The pre-increment makes the requested page the new relatedPage. Collections
                    // page through emitPage, everything else through emitRelated.
                    if (collection) viewModel?.emitPage(++relatedPage) else viewModel?.emitRelated(++relatedPage)
                }
            }
        })
        binding.firstList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        binding.firstList.adapter = BindingAdapter(context, cast, R.layout.item_detail_cast) { person: Person, _: Int, b: ImageTextItemBinding ->
            Glide.with(b.secondImage).load(person.avatarUrl).placeholder(R.drawable.ic_user_place_holder).into(b.secondImage)
            // The Persian name is shown first, and the English one when it is null.
            b.secondText.text = person.persianName ?: person.englishName
            // A person found by this cast member's id is shown in the second image and text of the
            // cell. When none is found, both are hidden.
            val dubber = viewModel?.findPersonByParentId(person.id)
            b.firstImage.isVisible = dubber != null
            b.firstText.isVisible = dubber != null
            dubber?.let {
                Glide.with(b.firstImage).load(it.avatarUrl).into(b.firstImage)
                b.firstText.text = it.persianName ?: it.englishName
            }
            // A cast member without an id does nothing on click, and with as? a host other than
            // ActivityMain is ignored.
            b.rootLayout.setOnClickListener { (activity as? ActivityMain)?.navigateToPerson(person.id ?: return@setOnClickListener) }
        }
        binding.secondList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        binding.secondList.adapter = BindingAdapter(context, comments, R.layout.item_detail_comment) { item: CommentResponse, _: Int, b: CommentItemBaseBinding ->
            Glide.with(b.userAvatar).load(item.avatarUrl).placeholder(R.drawable.ic_user_place_holder).into(b.userAvatar)
            b.usernameText.text = item.title
            b.commentText.text = item.comment
            b.likeText.text = item.likeCountStr
            b.dislikeText.text = item.disLikeCountStr
            b.itemDate.text = item.date
            // The reply mark shows only for comments that have a parentId.
            b.replyImage.isVisible = item.parentId != null
            b.rootLayout.isFocusable = true
            // Any comment opens the dialog with the whole list, not just the one clicked.
            b.rootLayout.setOnClickListener { showComments() }
        }
    }

    private fun setupButtons() {
        // Hides the resume controls until content arrives.
        showResume(null)
        // Both buttons start at episode 0 of the season shown, and the second one sets the trailer
        // flag.
        binding.sixthImage.setOnClickListener { play(selectedSeason, 0) }
        binding.seventhImage.setOnClickListener { play(selectedSeason, 0, true) }
        binding.fifthImage.setOnClickListener { like(true) }
        binding.thirdImage.setOnClickListener { like(false) }
        binding.fourthImage.setOnClickListener {
            val c = content ?: return@setOnClickListener
            // Already in my list leads to addToFavoritesByType, otherwise addToFavorites. The
            // loading observer then flips the local status.
            if (isFavorite(c)) viewModel?.addToFavoritesByType(c.contentId) else viewModel?.addToFavorites(c.contentId)
        }
        binding.ninthText.setOnClickListener { showComments() }
        // The report button is looked up by id on the root view rather than through the binding.
        binding.root.findViewById<View>(R.id.detail_btn_report).setOnClickListener { showReport() }
    }

    private fun observeData() {
        // Nothing is observed when the view model is null.
        val vm = viewModel ?: return
        vm.bannerContent.observe(viewLifecycleOwner) { pair ->
            runOnUi(DismissDialogAction(this))
            val c = pair.second
            banner = pair.first
            content = c
            binding.content = c
            Glide.with(binding.firstImage).load(c.landscapeImage).into(binding.firstImage)
            seasons.clear()
            // After sorting, the first season becomes the selected one. An empty list, or a first
            // season without an id, leaves selectedSeason at 0.
            seasons.addAll(c.seasonList.orEmpty().sortedWith(SeasonComparator()))
            selectedSeason = seasons.firstOrNull()?.seasonId ?: 0
            binding.fifthList.adapter?.notifyDataSetChanged()
            c.attachmentList?.let { attachmentMap[selectedSeason] = it }
            episodes.clear()
            binding.thirdList.adapter?.notifyDataSetChanged()
            // episodes were cleared just above, so start is always 0 here, and the insert covers
            // the whole new attachment list.
            val start = episodes.size
            episodes.addAll(c.attachmentList.orEmpty())
            runOnUi(NotifyItemsInsertedAction(this, start, pair))
            showLikes(c)
            showFavorite(c)
            setupViews()
            // Focus goes to the play button once the content is shown.
            binding.sixthImage.requestFocus()
            // The collection's paging starts once its content has come.
            if (collection) viewModel?.emitPage(relatedPage)
        }
        vm.errorCode.observe(viewLifecycleOwner) { code ->
            // 118: the content is above the profile's age range; the page is refused.
            runOnUi(DismissDialogAction(this))
            AppUtils.showToast(requireContext(), getString(if (code == 118) R.string.age_limit_message else R.string.error))
            // Every error code closes the page by popping the back stack.
            parentFragmentManager.popBackStack()
        }
        // Shows the message held in the pair's first value.
        vm.errorMessage.observe(viewLifecycleOwner) { AppUtils.showToast(requireContext(), it.first) }
        vm.likeResponse.observe(viewLifecycleOwner) { response ->
            val c = content ?: return@observe
            val customer = c.customerContent
            // The server takes a repeated vote back, so the pressed one toggles and the other clears.
            val liked = pendingLike == true && (customer?.likeStatus ?: c.likeStatus) != true
            val disliked = pendingLike == false && (customer?.disLikeStatus ?: c.disLikeStatus) != true
            // Example: already liked and like pressed gives liked = true && !true = false, and
            // disliked = false, so both clear. Disliked and like pressed gives liked true and
            // disliked false. The customer's status is read before the content's.
            c.likeStatus = liked
            c.disLikeStatus = disliked
            customer?.likeStatus = liked
            customer?.disLikeStatus = disliked
            // The counts are taken from the server's response, not adjusted locally.
            c.likeCount = response.totalLike
            c.disLikeCount = response.totalDisLike
            binding.content = c
            showLikes(c)
        }
        vm.loading.observe(viewLifecycleOwner) {
            // Set after my list changed on the server.
            val c = content ?: return@observe
            // Each emission toggles the status, so two emissions put it back where it was.
            val favorite = !isFavorite(c)
            c.favoriteStatus = favorite
            c.customerContent?.favoriteStatus = favorite
            showFavorite(c)
        }
        vm.persons.observe(viewLifecycleOwner) {
            // The cast is replaced, not appended, so a repeated emission doesn't duplicate people.
            cast.clear()
            cast.addAll(it)
            binding.firstList.adapter?.notifyDataSetChanged()
        }
        // A null totalPages becomes 0 in addRelated, which stops scroll paging.
        vm.relatedContents.observe(viewLifecycleOwner) { addRelated(it.getContentList.orEmpty(), it.totalPages) }
        vm.collectionContent.observe(viewLifecycleOwner) {
            // Collection items keep only contentId and title when mapped into Content for the
            // related row.
            addRelated(it.getContentList.orEmpty().map { item -> Content(contentId = item.contentId, title = item.title) }, it.totalPages)
        }
        vm.comments.observe(viewLifecycleOwner) { (total, list) ->
            val start = comments.size
            comments.addAll(list)
            // Example: total 25 in pages of 10. After page 0 the size is 10 and page 1 is asked
            // for, after page 1 it is 20 and page 2 follows, and after page 2 it is 25 and paging
            // stops. An empty page also stops it.
            binding.secondList.adapter?.notifyItemRangeInserted(start, list.size)
            // The row and the dialog hold every comment, so the rest of the pages follow the latest.
            if (list.isNotEmpty() && comments.size < (total ?: 0)) viewModel?.emitComment(++commentPage)
        }
    }

    /** Appends a page of the related row (related contents, or a collection's contents). */
    private fun addRelated(list: List<Content>, pages: Long?) {
        // Taken before adding, so the inserted range starts here. For example, 20 items plus a
        // page of 10 notifies positions 20 to 29.
        val start = related.size
        // Clears the scroll guard so a later scroll near the end can ask for the next page.
        relatedLoading = false
        relatedPages = pages ?: 0L
        related.addAll(list)
        binding.fourthList.adapter?.notifyItemRangeInserted(start, list.size)
    }

    /** Resume and the time left with the watched share, for an unfinished entry of the watch history. */
    private fun showResume(history: WatchVideoHistory?) {
        // All five resume views are shown or hidden together, according to whether there is an
        // unfinished entry.
        listOf(binding.secondImage, binding.secondText, binding.detailsGroup, binding.thirteenthText, binding.progressBar)
            .forEach { it.isVisible = history != null }
        // Stops here when there is no entry or it has no duration. A missing endMilliSeconds
        // counts as nothing watched.
        val duration = history?.durationMilliSeconds ?: return
        val end = history.endMilliSeconds ?: 0L
        // Time left in whole seconds: a duration of 600000 ms and an end of 150000 ms pass 450 to
        // calculateMovieDuration.
        binding.thirteenthText.text = getString(R.string.time_left, content?.calculateMovieDuration(((duration - end) / 1000).toInt()))
        // Percent watched: 150000 * 100 / 600000 = 25. A zero duration skips the division and
        // leaves the bar as it was.
        if (duration > 0) binding.progressBar.progress = (end * 100 / duration).toInt()
        binding.secondImage.setOnClickListener {
            // An entry without a seasonId resumes in the season shown.
            val season = history.seasonId ?: selectedSeason
            // The player plays content.attachmentList, so the entry's season is shown first and its episode found there.
            if (season == selectedSeason) resume(history) else selectSeason(Season(season)) { resume(history) }
        }
    }

    private fun resume(history: WatchVideoHistory) {
        val c = content ?: return
        // The episode index is looked up in the content, and continueToWatch has the player resume
        // the entry.
        ActivityVideoPlayer.start(requireActivity(), c, history.seasonId ?: selectedSeason, c.episodeIndex(history), banner = banner, continueToWatch = true)
    }

    /**
     * Does nothing before content arrives or for a season without an id. then runs on the UI
     * thread only after the new attachments are in place.
     */
    private fun selectSeason(season: Season, then: () -> Unit = {}) {
        val c = content ?: return
        val seasonId = season.seasonId ?: return
        selectedSeason = seasonId
        // Redraws the rows so the newly selected season button shows at once, before its episodes
        // arrive.
        runOnUi(NotifyAdaptersChangedAction(this))
        viewModel?.loadAttachments(c, seasonId) { first, map, loaded ->
            if (first != null && map != null) {
                // The player plays content.attachmentList, so it holds the season shown.
                loaded.attachmentList = map[seasonId]
                // Handled only when the load returns both a first attachment and the season map,
                // so then is skipped otherwise.
                AttachmentLoadedHandler(this).invoke(first, map, loaded)
                runOnUi(then)
            }
        }
    }

    /**
     * The customer's status takes precedence over the content's, and null in both counts as not in
     * my list.
     */
    private fun isFavorite(c: Content) = (c.customerContent?.favoriteStatus ?: c.favoriteStatus) == true

    private fun showFavorite(c: Content) {
        // The button's activated state and its label follow the current my-list status.
        binding.fourthImage.isActivated = isFavorite(c)
        binding.fourthText.setText(if (isFavorite(c)) R.string.remove_from_my_list else R.string.my_list)
    }

    private fun showLikes(c: Content) {
        val customer = c.customerContent
        // The vote icons are filled for the active vote, read from the customer's status first and
        // then from the content's.
        binding.fifthImage.setImageResource(if ((customer?.likeStatus ?: c.likeStatus) == true) R.drawable.ic_like_fill else R.drawable.ic_like)
        binding.thirdImage.setImageResource(if ((customer?.disLikeStatus ?: c.disLikeStatus) == true) R.drawable.ic_dislike_fill else R.drawable.ic_dislike)
        // A missing count is shown as 0.
        binding.fifthText.text = (c.likeCount ?: 0).toString()
        binding.thirdText.text = (c.disLikeCount ?: 0).toString()
    }

    private fun like(like: Boolean) {
        val c = content ?: return
        // Kept so the likeResponse observer knows which button produced the response.
        pendingLike = like
        viewModel?.likeContent(c.contentId, like, null)
    }

    private fun showComments() {
        // The dialog gets a copy of the comments loaded so far, so pages added later don't change
        // the list it holds.
        CommentsDialogFragment.newInstance(true, getString(R.string.comments), null, ArrayList(comments))
            .show(childFragmentManager, "CommentsDialogFragment")
    }

    private fun showReport() {
        ErrorReportDialogFragment.newInstance(ReportItemResult.TV_SINGLE_REPORT_ID).apply {
            // The dialog is dismissed first, and a null item only dismisses without sending a
            // report.
            onSubmitListener = { dialog, item ->
                dialog.dismiss()
                item?.let { submitReport(it) }
            }
            onDismissListener = { it.dismiss() }
        }.show(childFragmentManager, "ErrorReportDialogFragment")
    }

    private fun submitReport(item: ReportItemResult) {
        // ReportContent(contentId, attachmentId, message, extraData, reportItemId), as FragmentProfile sends it.
        viewModel?.reportContent(content?.contentId, null, item.title.orEmpty(), null, item.id, null) {
            // A non-null message from the callback is shown as it is, and null shows the success
            // text.
            AppUtils.showToast(requireContext(), it ?: getString(R.string.error_report_success))
        }
    }

    private fun play(season: Int, episode: Int, showTrailer: Boolean = false) {
        val c = content ?: return
        // showTrailer is passed in order, and the banner from bannerContent goes along with it.
        ActivityVideoPlayer.start(requireActivity(), c, season, episode, showTrailer, banner = banner)
    }

    companion object {
        /**
         * Key under which newInstance stores the Content that onViewCreated reads.
         */
        private const val ARG_CONTENT = "CONTENT"

        /**
         * onViewCreated calls requireArguments, so a FragmentDetails created without this method
         * throws IllegalStateException once its view is made.
         */
        fun newInstance(content: Content) = FragmentDetails().apply { arguments = bundleOf(ARG_CONTENT to content) }
    }
}
