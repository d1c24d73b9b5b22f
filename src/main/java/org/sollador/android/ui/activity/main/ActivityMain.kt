/*
 * The TV home screen: it asks MainViewModel for pages of sections, merges them into a list sorted
 * by priority, and shows them through HomePageAdapter in a vertical RecyclerView that requests
 * further pages as it scrolls. Focusing an item fills the toolbar header and asks the view model
 * to load that content. The content LiveData it observes then plays a trailer in the header's
 * ExoPlayer, and playContent uses the same LiveData to open the player. Side menu clicks and the
 * public methods stack fragments over the whole screen with back stack entries. Back pops them one
 * at a time, and on the home list it asks before exiting. The player pauses on pause and is
 * released on destroy.
 */
package org.sollador.android.ui.activity.main

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.callback.CallbackPair
import app.category.CategoryFragment
import app.core.PageChangeListener
import app.databinding.MainLayoutBinding
import app.main.MainViewModel
import app.request.BaseActivity
import app.settings.SimpleDialogFragment
import app.subscription.SubscriptionFragment
import app.ui.showmore.ShowMoreFragment
import app.util.hide
import app.util.show
import com.quaretia.app.tv.R
import factory.ViewModelFactory
import login.LoginFragment
import org.sollador.android.model.response.AppPermissionsItem
import org.sollador.android.model.response.FirstPageResponse
import org.sollador.android.model.response.PortraitSectionsModel
import org.sollador.android.model.response.Sections
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer
import org.sollador.android.ui.adapter.HomePageAdapter
import org.sollador.android.ui.fragment.detail.FragmentDetails
import org.sollador.android.ui.fragment.profile.FragmentProfile
import org.sollador.android.ui.fragment.search.FragmentSearch
import star.details.StarDetailsFragment

/**
 * Fade length in milliseconds for listContainer in hideIndicatorTexts and showIndicatorTexts.
 */
private const val ACTION_TEXT_TIMER = 400L

class ActivityMain : BaseActivity<MainLayoutBinding, MainViewModel>() {

    /**
     * HOME is the only page, so the when in navigateTo has a single branch.
     */
    enum class Page { HOME }

    private lateinit var progressDialog: Dialog
    /**
     * Lazy, so mViewModelFactoryActivity must be assigned before onCreate first reads this;
     * otherwise the lateinit access throws.
     */
    private val mainViewModel: MainViewModel by lazy { mViewModelFactoryActivity.create(this, MainViewModel::class) }

    lateinit var mViewModelFactoryActivity: ViewModelFactory<MainViewModel>

    /** The side menu; fragments point their edge focus at its id. */
    val sideMenu: View get() = binding.leftPanel

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Order matters: initViews creates the lateinit progressDialog and the adapter before
     * loadFirstPage gets a lambda that shows that dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = mainViewModel
        initViews()
        observeData()
        bindSideMenu()
        mainViewModel.loadFirstPage(CallbackPair({ progressDialog.show() }, null))
        // Requests page 0 here; later pages come from homePaging as the list scrolls.
        mainViewModel.pageChanged(0)
        mainViewModel.fetchRolls()
        // A deep link (ActivitySplash.openDeepLink) names its content; "null" when there is none.
        intent.getStringExtra("contentId")?.toIntOrNull()?.let { openContentDetails(Content(contentId = it)) }
    }

    override fun onBackPressed() {
        // Every fragment opened through addFragmentWithTag is on the back stack, so Back closes
        // the top one before the exit dialog is ever offered.
        if (hasBackStack()) supportFragmentManager.popBackStack() else showExitDialog()
    }

    /**
     * Holds the sections of every page received so far, kept sorted by sectionPriority by
     * insertSections.
     */
    private val sections = mutableListOf<Sections>()
    /**
     * Declared with a star type, so bindSections casts it to HomePageAdapter to submit lists.
     */
    private var sectionsAdapter: RecyclerView.Adapter<*>? = null
    /**
     * While true, bindSections leaves the progress dialog open on success and on failure.
     */
    private var isDeepLink = false
    private var isIndicatorHidden = false
    /**
     * Attached to the RecyclerView in bindRecyclerView; its page limit comes from each first page
     * response.
     */
    private val homePaging = object : PageChangeListener() {
        override fun onLoadMore(page: Int) = mainViewModel.pageChanged(page)
    }

    private fun initViews() {
        progressDialog = Dialog(this)
        bindRecyclerView()
    }

    private fun observeData() {
        // A missing totalPage becomes 0 before it reaches the pager.
        mainViewModel.getFirstPageLiveData().observe(this) { response ->
            homePaging.setTotalPages(response.totalPage?.toLong() ?: 0L)
            bindSections(response)
        }
        // The header's trailer plays once getContent and getContentAttachments are in.
        mainViewModel.getContentLiveData().observe(this) { (content, failed) ->
            if (failed == false && content?.hasTrailer() == true && !isInBackground()) playTrailer(content)
        }
    }

    private fun startTrailerTimer(content: Content?) {
        mainViewModel.getContentLiveData().observe(this) {
            if (content != null && content.hasTrailer() && !isInBackground()) {
                playTrailer(content)
            }
        }
    }

    /** Runs [callback] and then collapses the side menu. */
    fun collapseMenuAfter(callback: (() -> Unit)?): () -> Unit = {
        callback?.invoke()
        collapseSideMenu()
    }

    /** Runs [callback] and then collapses the side menu. */
    fun collapseMenuAfterDialog(callback: (() -> Unit)?): () -> Unit = {
        callback?.invoke()
        collapseSideMenu()
    }

    /** Runs [callback] and then collapses the side menu. */
    fun collapseMenuAfterPage(callback: (() -> Unit)?): () -> Unit = {
        callback?.invoke()
        collapseSideMenu()
    }

    /**
     * Undoes the dimmed, disabled state of the list and moves focus to the nearest view below it.
     */
    private fun focusContentRow() {
        binding.run {
            recyclerView.isEnabled = true
            recyclerView.alpha = 1f
            recyclerView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
        }
    }

    /**
     * Only the eight title labels are hidden; the item layouts and their click listeners stay as
     * they are.
     */
    private fun collapseSideMenu() {
        listOf(binding.item1Title, binding.item2Title, binding.item3Title, binding.item4Title,
            binding.item5Title, binding.item6Title, binding.item7Title, binding.item8Title).forEach { it.hide() }
    }

    /**
     * The response's sections have already been appended by insertSections when onInserted runs.
     * toList hands the adapter a snapshot, so later appends to sections don't change the list it
     * holds.
     */
    private fun bindSections(response: FirstPageResponse) {
        insertSections(
            response,
            onInserted = {
                val size = sections.size - response.sections.orEmpty().size
                // The adapter's differ works out the inserted range from the whole list.
                (sectionsAdapter as HomePageAdapter).submitList(sections.toList())
                binding.recyclerView.postDelayed({
                    // Runs 100 ms after the submit rather than inline.
                    collapseSideMenu()
                    focusContentRow()
                }, 100L)
                // a deep link keeps the progress dialog until its own screen is shown
                progressDialog.takeUnless { isDeepLink }?.dismiss()
            },
            onFailed = {
                progressDialog.takeUnless { isDeepLink }?.dismiss()
            }
        )
    }

    /**
     * Parses a JSON array into permission items; Gson returns null for a null string.
     */
    private fun readPermissions(json: String?): List<AppPermissionsItem>? =
        Gson().fromJson(json, object : TypeToken<List<AppPermissionsItem>>() {}.type)

    /**
     * showMessageDialog calls onDismiss after either button. Focus returns to the list, and the
     * back stack is cleared only while the activity is resumed.
     */
    private fun showKidsDialog() {
        showMessageDialog(
            getString(R.string.menu_kids),
            onPositive = { dialog -> dialog.dismiss() },
            onDismiss = {
                focusContentRow()
                if (!isInBackground()) {
                    navigateTo(Page.HOME)
                }
            }
        )
    }

    /**
     * On yes, prepareExit disposes the view model's subscriptions before finish; on no, only the
     * dialog closes.
     */
    private fun showExitDialog() {
        showMessageDialog(
            getString(R.string.menu_exit),
            onPositive = { dialog ->
                dialog.dismiss()
                prepareExit()
                finish()
            },
            onNegative = { dialog -> dialog.dismiss() }
        )
    }

    private fun playTrailer(content: Content) {
        // Only the first file of the first trailer is played; with no path, nothing plays.
        val path = content.trailerList?.firstOrNull()?.files?.firstOrNull()?.path ?: return
        // The player stays on the view after it is built, so later trailers reuse one instance
        // until onDestroy releases it.
        val player = binding.toolbar.trailerPlayer.player
            ?: ExoPlayer.Builder(this).build().also { binding.toolbar.trailerPlayer.player = it }
        player.setMediaItem(MediaItem.fromUri(path))
        player.prepare()
        player.play()
    }

    override fun onResume() {
        super.onResume()
        // The player's settings set this flag and close the player to send the user to the subscription page.
        val key = SettingsItem.AppSettingsKey.NAVIGATE_TO_SUBSCRIPTION_PAGE_FROM_PLAYER.key
        // The flag is cleared before the fragment is added, so a later resume doesn't open the
        // subscription page again.
        if (mainViewModel.dataManager.preferencesManager.getBoolean(key, false)) {
            mainViewModel.dataManager.preferencesManager.putBoolean(key, false)
            addFragmentWithTag(SubscriptionFragment.newInstance(), "fragmentSubscription")
        }
    }

    // The header's trailer stops while another screen (the player) is in front.
    override fun onPause() {
        // Pauses the header's player before the base class handles onPause.
        binding.toolbar.trailerPlayer.player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the player attached to the header view, if one was ever built.
        binding.toolbar.trailerPlayer.player?.release()
        super.onDestroy()
    }

    private fun navigateTo(page: Page) {
        when (page) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, removing all fragments
            // added over the home list.
            Page.HOME -> supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun prepareExit() {
        // Disposes every subscription in the view model's map.
        mainViewModel.subscriptions.values.forEach { it.dispose() }
    }

    private fun hideIndicator() {
        binding.divider.hide()
    }

    private fun showIndicator() {
        binding.divider.show()
    }

    /**
     * Only attaches listeners; the caller starts the animator. At its start the divider hides, the
     * list fades to 0 over ACTION_TEXT_TIMER and the three texts become invisible. At its end the
     * flag is set and, if the activity is resumed, focus returns to the list.
     */
    private fun hideIndicatorTexts(animator: Animator) {
        animator.doOnEnd {
            isIndicatorHidden = true
            if (!isInBackground()) {
                focusContentRow()
            }
        }
        animator.doOnStart {
            hideIndicator()
            binding.listContainer.animate()
                .alpha(0f)
                .setDuration(ACTION_TEXT_TIMER)
                .start()
            binding.actionText.visibility = View.INVISIBLE
            binding.descriptionText.visibility = View.INVISIBLE
            binding.subtitleText.visibility = View.INVISIBLE
        }
    }

    /**
     * The reverse of hideIndicatorTexts, but the divider appears as the animator starts, while the
     * texts and the fade back to full alpha wait for its end.
     */
    private fun showIndicatorTexts(animator: Animator) {
        animator.doOnEnd {
            isIndicatorHidden = false
            binding.listContainer.animate()
                .alpha(1f)
                .setDuration(ACTION_TEXT_TIMER)
                .start()
            binding.actionText.visibility = View.VISIBLE
            binding.descriptionText.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
        }
        animator.doOnStart {
            showIndicator()
        }
    }

    /**
     * Each home row scrolls circularly only when the view model reports a subscription.
     */
    private fun bindRecyclerView() {
        sectionsAdapter = HomePageAdapter(
            binding,
            onItemsClicked = { _, content, _, _ -> openContentDetails(content) },
            onContentReachEnd = { _, _, _, _ -> },
            onFocusChanged = { content, row, column, _, _, _ -> showHeader(content, row, column) },
            onLastItemsFocused = { _, _, _, _ -> },
            onShowMoreClicked = { openShowMore(it) },
            onShowMoreFocused = { _, _, _, _ -> },
            circularScroll = mainViewModel.hasSubscription(),
            portraitSections = runCatching {
                // Portrait section settings come from a stored JSON preference. A parse error
                // becomes null through runCatching, and a missing value also gives null because
                // Gson returns null for a null string.
                Gson().fromJson(mainViewModel.dataManager.preferencesManager.getString(
                    SettingsItem.AppSettingsKey.TV_PORTRAIT_SECTIONS.key, null),
                    PortraitSectionsModel::class.java)
            }.getOrNull()
        )
        // LinearLayoutManager defaults to vertical, one row per section.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addOnScrollListener(homePaging)
        binding.recyclerView.adapter = sectionsAdapter
    }

    /** The header shows the focused content at once; getContent and its attachments (trailers) follow. */
    private fun showHeader(content: Content, row: Int, column: Int) {
        // Stored in the companion map, so the focused column of each row survives this activity
        // instance.
        focusedContentPositions[row] = column
        binding.toolbar.titleText.text = content.title
        binding.toolbar.descText.text = content.summary
        // The previous item's trailer stops at once; the next one starts only when loadContent's
        // result reaches the content observer.
        binding.toolbar.trailerPlayer.player?.stop()
        content.contentId?.let { mainViewModel.loadContent(it) }
    }

    private fun bindSideMenu() {
        // HomeSideMenuBinding maps item4Layout to side_menu_home, rightPanel to side_menu_category, item2Layout
        // to side_menu_exit (item7Layout is side_menu_search, item6Layout side_menu_profile).
        binding.item4Layout.setOnClickListener { navigateTo(Page.HOME) }
        binding.rightPanel.setOnClickListener { addFragmentWithTag(CategoryFragment.newInstance(), "fragmentCategory") }
        binding.item2Layout.setOnClickListener { showExitDialog() }
        binding.item7Layout.setOnClickListener {
            addFragmentWithTag(FragmentSearch.create(), "fragmentSearch")
        }
        binding.item6Layout.setOnClickListener {
            addFragmentWithTag(FragmentProfile.newInstance(), "fragmentProfile")
        }
    }

    /**
     * Null or empty sections call onFailed and append nothing. Otherwise sortBy, which is stable,
     * keeps arrival order among equal priorities. For example, held priorities 1 and 3 plus a new
     * 2 give 1, 2, 3.
     */
    private fun insertSections(response: FirstPageResponse, onInserted: () -> Unit, onFailed: () -> Unit) {
        val newSections = response.sections
        if (newSections.isNullOrEmpty()) onFailed() else {
            sections.addAll(newSections)
            sections.sortBy { it.sectionPriority }
            onInserted()
        }
    }

    /**
     * STARTED, CREATED and every state below RESUMED count as background.
     */
    private fun isInBackground() = !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * The title doubles as the dialog's fragment tag. The negative button dismisses before calling
     * its handler, while onPositive must dismiss the dialog itself, and onDismiss runs after
     * either button.
     */
    private fun showMessageDialog(
        title: String,
        onPositive: (DialogFragment) -> Unit,
        onNegative: ((DialogFragment) -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        val dialog = SimpleDialogFragment.create(true, title, null, getString(R.string.yes), getString(R.string.no))
        dialog.setOnPositiveClickListener { onPositive(it); onDismiss?.invoke() }
        dialog.setOnNegativeClickListener { it.dismiss(); onNegative?.invoke(it); onDismiss?.invoke() }
        dialog.show(supportFragmentManager, title)
    }

    /**
     * Adds over android.R.id.content instead of replacing it, so the home list stays underneath.
     * The tag also names the back stack entry.
     */
    fun addFragmentWithTag(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * The app name is the channel title passed to syncChannel; the completion callback does
     * nothing.
     */
    fun addToTvChannel(sections: Sections) {
        mainViewModel.syncChannel(sections, getString(R.string.app_name)) { }
    }

    /**
     * Same as addToTvChannel, with the continue string as the title.
     */
    fun addToTvWatchNext(sections: Sections) {
        mainViewModel.syncChannel(sections, getString(R.string.continue_trailer)) { }
    }

    fun openShowMore(sections: Sections) {
        addFragmentWithTag(ShowMoreFragment.newInstance(sections), "fragmentShowMore")
    }

    companion object {
        /** The focused column of each home row, by row position; rows restore it when rebound. */
        val focusedContentPositions = mutableMapOf<Int, Int>()

        /**
         * The two named extras are put after the bundle, so a contentId or target key in the
         * bundle is overwritten, even with null.
         */
        fun start(context: Context, contentId: String?, uri: Uri? = null, bundle: Bundle? = null, target: String? = null) {
            val intent = Intent(context, ActivityMain::class.java).apply {
                data = uri
                bundle?.let { putExtras(it) }
                putExtra("contentId", contentId)
                putExtra("target", target)
            }
            context.startActivity(intent)
        }
    }

    /** Opens the content's details page (FragmentDetails) over the current screen. */
    fun openContentDetails(content: Content) = addFragmentWithTag(
        FragmentDetails.newInstance(content), "FragmentDetails-${supportFragmentManager.backStackEntryCount}"
    )

    /**
     * Null means playContent has not registered its observer yet; true means a load started by
     * playContent is awaited; false means nothing is awaited.
     */
    private var playPending: Boolean? = null

    // Continue watching: loads the content with its files and watch history, then opens the player.
    fun playContent(content: Content) {
        // The observer is registered once, on the first call; later calls only set the flag and
        // reuse it.
        if (playPending == null) {
            mainViewModel.getContentLiveData().observe(this) { (loaded, failed) ->
                // The attachments are of the unfinished entry's season, and the player starts at its episode.
                val history = loaded?.customerContent?.unfinishedEntry()
                // failed != true also lets a null flag through. Once an emission has been handled,
                // playPending is false, so header loads from showHeader don't open the player.
                if (playPending == true && failed != true)
                    // With no unfinished entry, season 0 and episode index 0 are passed.
                    ActivityVideoPlayer.start(this, loaded, history?.seasonId ?: 0, loaded?.episodeIndex(history) ?: 0, continueToWatch = true)
                playPending = false
            }
        }
        playPending = true
        mainViewModel.loadContent(content.contentId)
    }

    fun showLoginFragment(freePackage: Boolean, giftCode: String?, inviteCode: String?) =
        addFragmentWithTag(LoginFragment.newInstance(freePackage, giftCode, inviteCode), "LoginFragment")

    /** Opens the person's details (search person row, a content's cast). */
    fun navigateToPerson(personId: Int) {
        // Each call adds a new fragment under the same tag, so several person pages can be
        // stacked.
        addFragmentWithTag(StarDetailsFragment.newInstance(personId), "fragmentStarDetails")
    }
}
