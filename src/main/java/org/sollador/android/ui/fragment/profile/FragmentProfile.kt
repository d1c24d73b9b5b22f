/*
 * Builds a profile screen for D-pad navigation that shows account text, an avatar, a "my list"
 * row, a watched-content row, a support message and a support QR code. onViewCreated runs
 * loadProfile first, which creates the view model from mViewModelFactoryActivity, shows a progress
 * dialog and wires focus and click handling; bind then registers LiveData observers that fill the
 * rows and dismiss the dialog. A delayed runnable starts the fetch that matches the login state.
 * Header buttons and list items open other screens through ActivityMain, and every focus change
 * calls focusSelectedItem, which can move focus into a gift code screen at the top of the back
 * stack.
 */
package org.sollador.android.ui.fragment.profile

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackPair
import app.contenthistory.ContentHistoryFragment
import app.databinding.ProfileFragmentBinding
import factory.ViewModelFactory
import giftcode.GiftCodeFragment
import app.session.UserSessionStore
import app.settings.AppUtils
import app.settings.DialogUtils
import app.settings.ErrorReportDialogFragment
import app.settings.syncSettings
import app.settings.SimpleDialogFragment
import app.subscription.SubscriptionFragment
import settings.SubscribeSettings
import app.ui.content.ContentListAdapter
import app.ui.content.LandscapeAdapter
import app.util.DimensionUtils
import com.bumptech.glide.Glide
import com.quaretia.app.tv.R
import org.sollador.android.model.response.InternetTrafficCDNResponse
import org.sollador.android.model.response.ReportItemResult
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.fragment.mylist.FragmentMyList
import app.request.BaseFragment as BaseViewModelFragment
import viewmodel.content.ContentViewModel

class FragmentProfile : BaseViewModelFragment<ProfileFragmentBinding, ContentViewModel>() {

    /**
     * Last focused adapter position in each row, updated by the item focus callbacks and used to
     * hand focus back to that child when the RecyclerView itself gains focus.
     */
    private var myListPosition: Int = 0
    private var seenPosition: Int = 0
    private var myListAdapter: ContentListAdapter? = null
    private var seenAdapter: LandscapeAdapter? = null
    /**
     * Assigned in loadProfile; the observers and the logout callback use it, so loadProfile must
     * run before any of them fire.
     */
    private lateinit var progressDialog: Dialog
    /**
     * Runs after super.onDestroy so the owner can react once this fragment is destroyed.
     */
    var onDestroyCallback: (() -> Unit)? = null
    /**
     * Must be assigned by the host before onViewCreated, or loadProfile throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactoryActivity: ViewModelFactory<ContentViewModel>
    /**
     * Recomputed in loadProfile from a non-empty stored phone; it chooses the login button's
     * action and the delayed fetch branch.
     */
    private var isLoggedIn = true

    companion object {
        fun newInstance(): FragmentProfile {
            val fragment = FragmentProfile()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_profile

    override fun onDestroy() {
        super.onDestroy()
        onDestroyCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before bind because bind observes the view model and dismisses the
        // progress dialog, and loadProfile creates both.
        loadProfile()
        bind()
        // The result arrives through the getPage observer, which fills the support text and the QR
        // code.
        viewModel?.fetchContactPage()
        val navigateToSubscriptionPage = viewModel?.dataManager?.preferencesManager?.getBoolean(
            SettingsItem.AppSettingsKey.NAVIGATE_TO_SUBSCRIPTION_PAGE.key,
            false
        ) == true
        // This is a one-shot flag: the screen opens the subscription page by clicking the button,
        // then clears the flag so the next visit stays on the profile.
        if (navigateToSubscriptionPage) {
            binding.buySubscriptionIcon.performClick()
            viewModel?.dataManager?.preferencesManager
                ?.putBoolean(SettingsItem.AppSettingsKey.NAVIGATE_TO_SUBSCRIPTION_PAGE.key, false)
        }
    }

    // Appends a trailing item with id -1 that opens the full list when clicked
    private fun List<Content>.appendMoreItem(): List<Content> {
        // Example: three favorites become four items. An empty list becomes one item with an empty
        // title, and both click handlers ignore that item because they require a non-empty title.
        return this + Content(
            contentId = -1,
            title = if (this.isNotEmpty()) "بیشتر" else ""
        )
    }

    private fun createQrBitmap(url: String): Bitmap {
        // The square side is 300 dp converted to pixels, so the matrix and bitmap share the same
        // width and height.
        val size = DimensionUtils.dpToPx(300)
        val bitMatrix = com.google.zxing.qrcode.QRCodeWriter().encode(
            url,
            com.google.zxing.BarcodeFormat.QR_CODE,
            size,
            size
        )
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Pixels are stored row by row; with width 600, module (2, 1) lands at index 602. Set
            // modules become black and the rest white.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals width because the array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    private fun getFocusIdForLink(lastFragmentTag: String): Int {
        return when {
            // The tag is matched by substring, so any tag containing the gift code tag focuses its
            // title; every other tag gets the play button id.
            lastFragmentTag.contains("fragmentGiftCode") -> {
                R.id.gift_code_title
            }
            else -> {
                R.id.detail_btn_play
            }
        }
    }

    private fun focusSelectedItem() {
        // This acts only when the topmost back-stack entry is tagged exactly as the gift code
        // screen. It then focuses that screen's title view, so focus stays in the gift code screen
        // rather than this profile.
        if (hasBackStack()
            && getTopFragments().entries.last().value == "fragmentGiftCode"
        ) {
            val lastEntry = getTopFragments().entries.last()
            lastEntry.key?.view?.findViewById<View>(
                getFocusIdForLink(lastEntry.value.orEmpty())
            )?.requestFocus()
        }
    }

    private fun getSubscriptionText(u: UserSessionStore): String {
        val subscriptionDuration =
            getString(R.string.subscriptionDuration)
        // The stored value is read as text, keyed by the string resource rather than a constant.
        val userSubscriptionRemainingTime = u.getPreference(subscriptionDuration)
        // The special case applies only to the value "1" with a stored phone that is empty but not
        // null. In that case the cached traffic response decides between the zero-days label and
        // an empty string. Otherwise the value, or 0 when missing, is followed by the days word;
        // for example, "12" shows as twelve days.
        return if (userSubscriptionRemainingTime == "1" && u.getUserPhone()?.isEmpty() == true) {
            val trafficCDNResponse = SubscribeSettings.loadTrafficCdnResponse(
                viewModel?.dataManager?.preferencesManager
            ) ?: InternetTrafficCDNResponse()
            // Any of the three operator flags being true is enough.
            val isTrafficResponseActive =
                trafficCDNResponse.mci == true
                        || trafficCDNResponse.mtn == true
                        || trafficCDNResponse.rightel == true
            if (isTrafficResponseActive) {
                " 0 روز "
            } else {
                ""
            }
        } else {
            "${u.getPreference(getString(R.string.subscriptionDuration)) ?: 0}" +
                    " روز "
        }
    }

    private fun loadProfile() {
        viewModel = mViewModelFactoryActivity.create(this, ContentViewModel::class)
        progressDialog = DialogUtils.createSimpleProgressDialog(requireContext())
        progressDialog.show()
        // A user counts as logged in only when the user manager returns a non-null, non-empty
        // phone.
        isLoggedIn = !viewModel?.dataManager?.userManager?.getUserPhone().isNullOrEmpty()
        setUpButtons()
        updateAccountInfo()
        setUpMyListRv()
        setUpSeenContent()
        loadAvatar(viewModel?.dataManager?.userManager?.getAvatar())
        viewModel?.logEvent("view_account_page")
        // The runnable runs at least 200 ms later, after bind() has registered the observers. When
        // logged in, the progress dialog stays up until the favorites or error observer dismisses it. When
        // logged out, this branch dismisses it, and My List holds only the inert trailing item.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isLoggedIn) {
                binding.buySubscriptionIcon.requestFocus()
                viewModel?.fetchHomeData()
            } else {
                binding.loginIcon.requestFocus()
                viewModel?.fetchHistory()
                clearMyList()
                progressDialog.dismiss()
            }
        }, 200)
    }

    private fun bind() {
        // The triple carries favorites first, watched content second and the user profile third. A
        // null list still yields the trailing item, and the name is trimmed before the empty-name
        // fallback applies.
        viewModel?.getFavorites()?.observe(viewLifecycleOwner) {
            progressDialog.dismiss()
            myListAdapter?.submitList(
                (it.first.getCustomerFavorites ?: emptyList()).appendMoreItem()
            )
            seenAdapter?.submitList(
                (it.second.contentList ?: emptyList()).appendMoreItem()
            )
            loadAvatar(it.third.avatar)
            setUserName(it.third.getFullName().orEmpty().trim())
        }
        // On the logged-out path, fetchHistory leads here, and only the watched row is filled.
        viewModel?.getHistory()?.observe(viewLifecycleOwner) {
            progressDialog.dismiss()
            seenAdapter?.submitList(
                (it.contentList ?: emptyList()).appendMoreItem()
            )

        }
        viewModel?.getPage()?.observe(viewLifecycleOwner) {
            // The HTML body is reduced to plain text; the flagged overload exists only from
            // Android N, so older versions use the deprecated one.
            binding.supportMessage.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(it.body, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(it.body).toString()
            }
            showSupportQrCode()
            // The support block becomes visible only after the page has loaded and the QR code is
            // drawn.
            setPlaceholderVisible(true)
        }
        viewModel?.getErrorMessage()?.observe(viewLifecycleOwner) {
            // Errors also dismiss the dialog, so a failed fetch does not leave the screen blocked.
            progressDialog.dismiss()
            AppUtils.showToast(requireContext(), it)
        }
    }

    private fun submitReport(it: ReportItemResult) {
        // Only the report title and id are sent, with -1 for a missing id; the other arguments are
        // null or -1.
        viewModel?.reportContent(
            null,
            -1,
            it.title.orEmpty(),
            null,
            it.id ?: -1,
            null
        ) {
            AppUtils.showToast(
                requireContext(),
                if (it?.contains("موفقیت") == true) {
                    getString(R.string.error_report_success)
                } else {
                    it.orEmpty()
                }
            )
        }
    }

    private fun updateAccountInfo() {
        viewModel?.dataManager?.userManager?.let { userManager ->
            binding.loginText.text =
                getString(if (userManager.getUserPhone().isNullOrEmpty()) R.string.loginToAccount else R.string.logout)
            // A null phone leaves the field empty, while an empty phone shows the placeholder
            // label.
            binding.profilePhone.text = userManager.getUserPhone()?.let { userPhone ->
                userPhone.ifEmpty { "شماره موبایل" }
            }
            binding.remainingText.text = getSubscriptionText(userManager)
        }
    }

    /**
     * The four header buttons form a chain. Left moves from subscription to gift code, support and
     * login, and login's left points to itself. Right moves back the same way and finally reaches
     * the activity's side menu. Each button's up points to itself, and down enters the my list
     * row.
     */
    private fun setUpButtons() {
        binding.buySubscriptionIcon.apply {
            nextFocusDownId = binding.profileMyListRv.id
            nextFocusUpId = id
            nextFocusLeftId = binding.giftCodeIcon.id
            // The cast requires the host activity to be ActivityMain; any other host throws
            // ClassCastException here or in the click handlers.
            nextFocusRightId = (activity as ActivityMain).sideMenu.id
            setOnClickListener {
                viewModel?.logEvent("subscribe_c")
                (activity as ActivityMain).addFragmentWithTag(
                    SubscriptionFragment.newInstance(),
                    "fragmentSubscription"
                )
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusSelectedItem()
                }
            }
        }
        binding.giftCodeIcon.apply {
            nextFocusDownId = binding.profileMyListRv.id
            nextFocusUpId = id
            nextFocusLeftId = binding.supportIcon.id
            nextFocusRightId = binding.buySubscriptionIcon.id
            setOnClickListener {
                (activity as ActivityMain).addFragmentWithTag(
                    GiftCodeFragment.createInstance(),
                    "fragmentGiftCode"
                )
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusSelectedItem()
                }
            }

        }
        binding.supportIcon.apply {
            nextFocusDownId = binding.profileMyListRv.id
            nextFocusUpId = id
            nextFocusLeftId = binding.loginIcon.id
            nextFocusRightId = binding.giftCodeIcon.id
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusSelectedItem()
                }
            }
            setOnClickListener {
                viewModel?.dataManager?.eventManager?.sendEvent(
                    "Profile report button",
                    "",
                    "Profile Report Button"
                )
                showReportDialog()
            }
        }
        binding.loginIcon.apply {
            nextFocusDownId = binding.profileMyListRv.id
            nextFocusUpId = id
            nextFocusLeftId = id
            nextFocusRightId = (binding.supportIcon.id)
            setOnClickListener {
                if (isLoggedIn) {
                    viewModel?.logEvent("Log_out_btn_c")
                    SimpleDialogFragment.create(
                        false,
                        message = getString(R.string.logoutConfirm),
                        positive = getString(R.string.yes),
                        negative = getString(R.string.no)
                    ).apply {
                        // On confirmation, the settings are synced first. Then the customer data
                        // is refetched while the progress dialog is shown and dismissed through
                        // the callback pair.
                        setOnPositiveClickListener { dialog ->
                            syncSettings(
                                requireActivity(),
                                viewModel,
                                false,
                                true,
                                false
                            )
                            viewModel?.fetchCustomerData(
                                CallbackPair(
                                    { progressDialog.show() },
                                    { progressDialog.dismiss() }
                                )
                            ) {}
                            dialog.dismiss()
                        }
                        setOnNegativeClickListener { it.dismiss() }
                    }.show(
                        childFragmentManager,
                        "GeneralDialogFragment"
                    )
                } else {
                    viewModel?.logEvent("c_login_btn_c")
                    (activity as ActivityMain).showLoginFragment(false, null, null)
                }
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusSelectedItem()
                }
            }
        }
        // When the row itself takes focus, focus is forwarded to the child at the remembered
        // position instead of whatever the RecyclerView would pick.
        binding.profileMyListRv.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requestChildFocus(
                    binding.profileMyListRv,
                    myListPosition,
                    R.id.parent_child_view
                )
            }
        }
        binding.profileSeenRv.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requestChildFocus(
                    binding.profileSeenRv,
                    seenPosition,
                    R.id.parent_child_view
                )
            }
        }
    }

    private fun setUpMyListRv() {
        binding.profileMyListRv.apply {
            // The reverse layout places index 0 at the far end. Accepting every LayoutParams while
            // forcing its width to a 4.8th of the row width sizes each item; for example, a 1920
            // px row gives 400 px items.
            val myLayoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    lp?.width = (width / 4.8).toInt()
                    return true
                }
            }
            // Real items open details using their id and type. The trailing id -1 item opens the
            // full list only when its title is non-empty, so the item added for an empty list does
            // nothing.
            myListAdapter = ContentListAdapter(onItemClicked = { item ->
                if (item.contentId != -1) {
                    (activity as ActivityMain).openContentDetails(
                        Content(contentId = item.contentId, type = item.type)
                    )
                } else if (!item.title.isNullOrEmpty()) {
                    viewModel?.logEvent("my_list_more-c")
                    (activity as ActivityMain).addFragmentWithTag(
                        FragmentMyList.newInstance(),
                        "FragmentMyList"
                    )
                }
            }) { v: View, position: Int ->
                focusSelectedItem()
                // Each focused item records its position and routes down to the watched row and up
                // to the gift code button. At position 5, left points to the item itself, which
                // stops leftward travel there.
                myListPosition = position
                v.nextFocusDownId = binding.profileSeenRv.id
                v.nextFocusUpId = binding.giftCodeIcon.id
                if (position == 5) v.nextFocusLeftId = v.id
            }
            adapter = myListAdapter
            layoutManager = myLayoutManager
        }
    }

    private fun setUpSeenContent() {
        binding.profileSeenRv.apply {
            // Item sizing and reverse order work the same way as in the my list row.
            val myLayoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    lp?.width = (width / 4.8).toInt()
                    return true
                }
            }
            // Unlike the my list row, details are opened with the content id only.
            seenAdapter = LandscapeAdapter(onItemClicked = { item ->
                if (item.contentId != -1) {
                    (activity as ActivityMain).openContentDetails(
                        Content(contentId = item.contentId)
                    )
                } else if (!item.title.isNullOrEmpty()) {
                    viewModel?.logEvent("have_seen_more_c")
                    (activity as ActivityMain).addFragmentWithTag(
                        ContentHistoryFragment.newInstance(),
                        "FragmentContentHistory"
                    )
                }
            }) { v: View, position: Int ->
                focusSelectedItem()
                // Up returns to the my list row; no down target is set here.
                seenPosition = position
                v.nextFocusUpId = binding.profileMyListRv.id
                if (position == 5) v.nextFocusLeftId = v.id
            }
            adapter = seenAdapter
            layoutManager = myLayoutManager
        }
    }

    private fun showSupportQrCode() {
        val defaultUrl = "https://t.me/example_helpdesk"
        val sharedPrefsUrl =
            viewModel?.dataManager?.preferencesManager?.getString(
                SettingsItem.AppSettingsKey.TV_SUPPORT_QR_CODE.key,
                defaultUrl
            )
        // The fallback covers both a null preferences manager and a stored empty string, so the QR
        // code always encodes a non-empty URL.
        binding.headerImage.setImageBitmap(createQrBitmap(sharedPrefsUrl.orEmpty().ifEmpty { defaultUrl }))
    }

    private fun loadAvatar(url: String?) {
        // An empty or null URL loads the placeholder drawable directly, and a failed load also
        // shows it. The image is fitted inside the view and then given a 10 px corner radius.
        Glide.with(binding.profilePic)
            .load(if (url.isNullOrEmpty()) R.drawable.ic_user_place_holder else url)
            .apply(
                com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_user_place_holder)
            )
            .transform(com.bumptech.glide.load.resource.bitmap.CenterInside(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(10))
            .into(binding.profilePic)
    }

    private fun showReportDialog() {
        // The dialog is opened with the profile report id. Submitting dismisses it first and
        // reports only when an item was chosen.
        ErrorReportDialogFragment.newInstance(ReportItemResult.TV_PROFILE_REPORT_ID).apply {
            setOnSubmitListener { dialog, item ->
                dialog.dismiss()
                item?.let {
                    submitReport(it)
                }
            }
            setOnDismissListener {
                it.dismiss()
            }
        }.show(
            childFragmentManager,
            "ErrorReportDialogFragment"
        )
    }

    private fun setPlaceholderVisible(show: Boolean) {
        // INVISIBLE keeps the block's layout space, so showing it later does not shift the rest of
        // the screen.
        binding.supportParent.setVisibility(if (show) View.VISIBLE else View.INVISIBLE)
    }

    private fun setUserName(name: String) {
        binding.profileName.text = name.ifEmpty { "نام کاربری" }
    }

    private fun clearMyList() {
        // This leaves the row with only the empty-titled trailing item, which click handling
        // ignores.
        myListAdapter?.submitList(emptyList<Content>().appendMoreItem())
    }
}
