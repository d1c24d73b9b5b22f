/*
 * Runs the subscription screen of a TV app: it loads the purchasable packages into a focus-driven
 * list and, once the user picks one, swaps the list for a payment QR panel. onViewCreated drives
 * the flow, so setupViews must create the view model and progress dialog before any observer
 * fires. The observer for `packages` builds the list, and a click calls submitSelectedPackage,
 * which asks for a short link. The `shortLinkDetail` observer then draws the QR codes, starts the
 * refresh countdown and polls every five seconds until `subscriptionInterval` emits. A second
 * branch goes through an order and bank payment, and its result reaches `paymentResult`.
 */
package app.subscription

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BindingAdapter
import app.callback.CallbackPair
import settings.SubscribeSettings
import app.databinding.ContentCardBaseBinding
import app.databinding.SubscriptionBaseBinding
import app.payment.WalletPayment
import app.settings.AppUtils
import app.settings.SimpleDialogFragment.Factory as DialogFactory
import app.settings.DialogUtils
import app.settings.SimpleDialogFragment
import app.util.DimensionUtils
import factory.ViewModelFactory
import app.request.BaseFragment as BaseBindingFragment
import com.quaretia.app.tv.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.sollador.android.model.response.GetPackageResponse
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.model.response.ShoppingBankPaymentResponse
import org.sollador.android.model.response.shortLink.ShortLinkDetail
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.activity.splash.ActivitySplash
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shares mutable state with its nested callbacks. PackageCountdownTimer reads selectedPackage, and
 * the PaymentCallback helpers show and dismiss progressDialog, so these fields must stay reachable
 * from those classes.
 */
class SubscriptionFragment : BaseBindingFragment<SubscriptionBaseBinding, ShoppingViewModel>() {

    private lateinit var progressDialog: Dialog
    /**
     * Holds the five-second polling subscription; it is replaced on each new short link and
     * disposed on success or destroy.
     */
    private var intervalDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Written whenever a package card gains focus.
     */
    private var focusedPackageIndex = 0
    /**
     * Base card width in pixels; it stays 0 until the delayed layout callback in initPackageListRv
     * sets it, so focus animations before then run between 0 and 50.
     */
    private var packageListWidth = 0
    /**
     * Only one countdown lives at a time; startCountDown cancels the previous one before replacing
     * it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var qrCodeText = "HHH"
    /**
     * Expand and collapse animations are tracked apart so that a card losing focus and another
     * gaining it do not touch each other's subscription.
     */
    private val expandDisposables = io.reactivex.disposables.CompositeDisposable()
    private val collapseDisposables = io.reactivex.disposables.CompositeDisposable()
    private var wallet: WalletPayment? = null

    @Inject
    lateinit var mViewModelFactoryActivity: ViewModelFactory<ShoppingViewModel>
    /**
     * Starts as an empty response and is overwritten by the clicked card; the countdown and
     * success logging read whatever was last clicked.
     */
    private var selectedPackage: GetPackageResponse = GetPackageResponse()

    companion object {
        // The argument bundle is empty; it only makes sure arguments is non-null.
        fun newInstance(): SubscriptionFragment = SubscriptionFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_subscription

    val packages: ConstraintLayout
        get() = binding.subPackageListParent

    val qrCodeLayout: ConstraintLayout
        get() = binding.sunQrCodeParent

    val qrCodeLink: String
        get() = qrCodeText

    fun logSubscriptionEvent() = viewModel?.logEvent(AppUtils.getSubscriptionEvent(selectedPackage, true))

    /**
     * Builds a Completable that animates a card's width and its badge's dimension ratio together
     * over 300 ms; the emitter is never completed here.
     */
    private fun buildPackageAnimation(
        isExpanding: Boolean,
        layout: ConstraintLayout,
        binder: ContentCardBaseBinding
    ): io.reactivex.Completable = io.reactivex.Completable.create { emitter ->
        val startWidth = if (isExpanding) packageListWidth else packageListWidth + 50
        // Expanding grows the card by 50 px: with packageListWidth 1152, it goes 1152 to 1202, and
        // collapsing reverses that.
        val endWidth = if (isExpanding) packageListWidth + 50 else packageListWidth

        val widthAnimator = ValueAnimator.ofInt(startWidth, endWidth)
        widthAnimator.addUpdateListener {
            val width = it.animatedValue as Int
            val params = layout.layoutParams
            params.width = width
            layout.layoutParams = params
        }

        // The badge ratio moves between 151:122 and 355:122, so it widens in step with the card.
        val startRatio = if (isExpanding) 151 else 355
        val endRatio = if (isExpanding) 355 else 151

        val ratioAnimator = ValueAnimator.ofInt(startRatio, endRatio)
        ratioAnimator.addUpdateListener {
            val ratio = it.animatedValue as Int
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            // ConstraintSet is cloned from the live layout on every frame so that only the badge
            // ratio changes and the other constraints are kept.
            constraintSet.setDimensionRatio(binder.imgBadge.id, "$ratio:122")
            constraintSet.applyTo(layout)
        }

        // Visibility switches at once, before either animator starts, not at the end of the
        // animation.
        binder.imgBadge.visibility = if (isExpanding) View.VISIBLE else View.INVISIBLE

        widthAnimator.duration = 300
        ratioAnimator.duration = 300
        ratioAnimator.start()
        widthAnimator.start()
    }

    /**
     * Counts down in one-second ticks, writes the remaining time into the refresh label and
     * resubmits the selected package when it ends, which fetches a fresh short link and QR code.
     */
    class PackageCountdownTimer(
        private val textView: TextView,
        private val fragment: SubscriptionFragment,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            val time = AppUtils.formatMinutesSeconds(millisUntilFinished)
            textView.text = " بروزرسانی در $time"
        }

        /**
         * The resubmit shows the progress dialog and calls fetchShortLinkDetail again, which
         * restarts this timer through showShortLinkQr.
         */
        override fun onFinish() {
            fragment.submitSelectedPackage(fragment.selectedPackage)
        }
    }

    /**
     * Encodes content as a square QR matrix 200 dp wide and copies it into an ARGB bitmap.
     */
    private fun createQrCodeBitmap(content: String): Bitmap {
        val writer = QRCodeWriter()
        val size = DimensionUtils.dpToPx(200)
        val matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size)
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            for (x in 0 until width) {
                // Pixels are row-major: in a 300-wide matrix, point (x=5, y=2) lands at index
                // 2*300+5 = 605.
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Colours a card's text and icons and picks its poster by list position, not by package data.
     */
    private fun applyPackageThemeToBinding(index: Int, binder: ContentCardBaseBinding) {
        val context = requireContext()
        // Positions beyond 3 fall back to purple, while the poster falls back to the index-0
        // image, so a fifth card pairs purple with the first poster.
        val colorRes = when (index) {
            0 -> R.color.sub_blue
            1 -> R.color.sub_purple
            2 -> R.color.sub_red
            3 -> R.color.sub_orange
            else -> R.color.sub_purple
        }
        val color = ContextCompat.getColor(context, colorRes)
        binder.txtSubtitle.setTextColor(color)
        binder.imgIcon.setColorFilter(color)
        binder.imgThumbnail.imageTintList = ColorStateList.valueOf(color)
        binder.imgBadge.imageTintList = ColorStateList.valueOf(color)
        binder.imgLock.imageTintList = ColorStateList.valueOf(color)

        val poster = when (index) {
            0 -> R.drawable.one_mounth
            1 -> R.drawable.three_mounth
            2 -> R.drawable.six_mounth
            3 -> R.drawable.twelve_mounth
            else -> R.drawable.one_mounth
        }
        binder.imgPoster.setImageResource(poster)
    }

    /**
     * Binds the filtered packages to a vertical list, wires D-pad focus and click handling per
     * card, and after the first layout sets the card width, focuses the list and hides the loading
     * dialog.
     */
    private fun initPackageListRv(packages: List<GetPackageResponse>) {
        val recyclerView = binding.subscriptionList
        recyclerView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // When the list itself gains focus, it is passed on to the first card's parent
                // view.
                requestChildFocus(recyclerView, 0, R.id.item_package_parent)
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = BindingAdapter(
            recyclerView.context,
            packages,
            intArrayOf(R.layout.item_sub_packages),
            body = { pkg: GetPackageResponse, index: Int, binder: ContentCardBaseBinding ->
                val parent = binder.itemPackageParent
                binder.txtSubtitle.text = pkg.packageName
                binder.txtDubbed.text = pkg.priceStr
                if (pkg.priceStr == pkg.totalPrice) {
                    // When both prices are equal there is no discount to show, so the second price
                    // view is hidden.
                    binder.itemPackageDiscountPrice.visibility = View.GONE
                } else {
                    binder.itemPackageDiscountPrice.text = pkg.totalPrice
                }
                binder.txtDuration.text = when (pkg.packageName) {
                    "سه ماهه" -> "30 امتیاز"
                    "شش ماهه" -> "70 امتیاز"
                    "یک ساله" -> "140 امتیاز"
                    "یک ماهه" -> "10 امتیاز"
                    else -> "10 امتیاز"
                }
                applyPackageThemeToBinding(index, binder)
                parent.setOnClickListener {
                    // Stored before branching so that every later step, the countdown and the
                    // success logging, refer to this card.
                    selectedPackage = pkg
                    // A stored phone number stands for a signed-in user; without one the user is
                    // sent to login instead of payment.
                    if (hasSubscriptionDescription()) {
                        // Only store builds whose name contains "huma" order through the shop directly
                        if ("googlePlay".contains("huma")) {
                            viewModel?.addPackageToOrder(selectedPackage)
                        } else {
                            submitSelectedPackage(selectedPackage)
                        }
                    } else {
                        // The flag saved here lets the app return to this page after login.
                        viewModel?.logEvent("Login_after_subscribe")
                        viewModel?.dataManager?.preferencesManager?.putBoolean(SettingsItem.AppSettingsKey.NAVIGATE_TO_SUBSCRIPTION_PAGE.key, true)
                        (activity as ActivityMain).showLoginFragment(false, null, null)
                    }
                }
                parent.nextFocusLeftId = parent.id
                parent.nextFocusRightId = (activity as ActivityMain).sideMenu.id
                if (index == 0) parent.nextFocusUpId = parent.id
                if (index == packages.size - 1) parent.nextFocusDownId = binding.backLabel.id
                parent.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Focus gain expands the card and focus loss collapses it, using the width
                        // and ratio animations above.
                        focusedPackageIndex = index
                        expandDisposables.dispose()
                        expandDisposables.add(buildPackageAnimation(true, binder.itemPackageParent, binder).subscribe())
                    } else {
                        collapseDisposables.dispose()
                        collapseDisposables.add(buildPackageAnimation(false, binder.itemPackageParent, binder).subscribe())
                    }
                }
            }
        )
        // The 100 ms delay after layout gives the list time to settle before focus is requested;
        // the width is 60% of the screen, for example 1920 * 60 / 100 = 1152 px.
        recyclerView.doOnLayout {
            Handler(Looper.myLooper()!!).postDelayed({
                packageListWidth = (60 * requireContext().resources.displayMetrics.widthPixels / 100)
                recyclerView.requestFocus()
                progressDialog.dismiss()
            }, 100)
        }
    }

    /**
     * Returns an empty string when the view model has no data manager; otherwise it builds the
     * payment URL from the short link, shows it as text and logs it.
     */
    private fun buildQrCodeLink(shortLink: String): String {
        val dataManager = viewModel?.dataManager
        return if (dataManager == null) {
            ""
        } else {
            val link = "https://tvpay.example/tv-pay/$shortLink"
            binding.qrCodeLink.text = link
            link
        }.also { Log.d(qrCodeLink, "getQrCodeLink: $it") }
    }

    /**
     * Returns false when the view model, data manager, user or phone is null, because the elvis
     * yields 0 and 0 > 0 is false.
     */
    private fun hasSubscriptionDescription(): Boolean {
        return viewModel?.dataManager?.userManager?.getUserPhone()?.length ?: 0 > 0
    }

    /**
     * Switches from the package list to the QR panel, moves focus to the back button and requests
     * the short link for the package id.
     */
    private fun submitSelectedPackage(packageResponse: GetPackageResponse) {
        viewModel?.logEvent(AppUtils.getPackageSelectionEvent(packageResponse))
        progressDialog.show()
        packages.visibility = View.GONE
        binding.sunQrCodeParent.visibility = View.VISIBLE
        binding.backButton.requestFocus()
        setSelectedPackageId(packageResponse.id)
    }

    /**
     * Releases everything tied to this screen: the polling and animation subscriptions, the
     * countdown and the wallet payment.
     */
    override fun onDestroy() {
        super.onDestroy()
        intervalDisposable?.dispose()
        expandDisposables.dispose()
        collapseDisposables.dispose()
        countDownTimer?.cancel()
        wallet?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first, since it assigns viewModel and progressDialog, which the
        // observers and showLoadingDialog use.
        setupViews()
        observeViewModel()
        showLoadingDialog()
    }

    private fun observeViewModel() {
        viewModel?.packages?.observe(viewLifecycleOwner) { result ->
            val filtered = result.second.filter { it.isShow == true }
            // Only packages whose isShow is exactly true are listed; null counts as hidden.
            initPackageListRv(filtered)
        }
        viewModel?.errorMessage?.observe(viewLifecycleOwner) {
            Log.d(qrCodeLink, "observeData: $it")
        }
        viewModel?.subscriptionInterval?.observe(viewLifecycleOwner) {
            showPaymentSuccessDialog()
        }
        // A new short link hides the loader, redraws the QR codes, restarts the countdown and
        // replaces the polling loop.
        viewModel?.shortLinkDetail?.observe(viewLifecycleOwner) {
            progressDialog.dismiss()
            showShortLinkQr(it)
            startPaymentPolling(it.shortLink)
        }
        viewModel?.shoppingAddToOrder?.observe(viewLifecycleOwner) { response ->
            viewModel?.requestBankPayment(response)
        }
        // Each bank payment response creates a new WalletPayment, which onDestroy releases.
        viewModel?.bankPayment?.observe(viewLifecycleOwner) { paymentData ->
            wallet = WalletPayment(activity)
                .url(paymentData.paymentUrl)
                .callback(PaymentCallback(this, paymentData))
            wallet?.start()
        }
        viewModel?.paymentResult?.observe(viewLifecycleOwner) { result ->
            progressDialog.dismiss()
            // Result codes 1, -8 and -19 all count as success; any other code shows the second
            // value as a toast.
            when (result.first) {
                1, -8, -19 -> {
                    showPaymentSuccessDialog()
                }
                else -> {
                    Toast.makeText(requireContext(), result.second, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Every five seconds asks the view model about the short link; a reply on subscriptionInterval
     * opens the success dialog, which stops this loop.
     */
    private fun startPaymentPolling(shortLink: String) {
        intervalDisposable?.dispose()
        intervalDisposable = io.reactivex.Observable
            .interval(5L, TimeUnit.SECONDS)
            .doOnNext {
                Log.d(qrCodeLink, "setUpIntervalForSuccessPayment: $it")
                viewModel?.fetchSubscriptionInterval(shortLink)
            }.subscribe()
    }

    /**
     * Both QR images get the same link; buildQrCodeLink runs once per image, so the link text is
     * set twice with the same value.
     */
    private fun showShortLinkQr(detail: ShortLinkDetail) {
        startCountDown(detail.expirationTime)
        binding.qrCodeImage.setImageBitmap(createQrCodeBitmap(buildQrCodeLink(detail.shortLink)))
        binding.qrCodeImageSecond.setImageBitmap(createQrCodeBitmap(buildQrCodeLink(detail.shortLink)))
    }

    private fun setSelectedPackageId(packageId: Int?) {
        viewModel?.fetchShortLinkDetail(packageId)
    }

    private fun startCountDown(seconds: Int) {
        val textView = binding.refreshButton
        countDownTimer?.cancel()
        // expirationTime is in seconds, so 120 becomes 120000 ms, shown in one-second ticks.
        countDownTimer = PackageCountdownTimer(textView, this, seconds * 1000L)
        countDownTimer?.start()
    }

    /**
     * Logs the success, sends a tracking event whose route defaults to ProfileScreen, stops
     * polling and shows a dialog whose button restarts the app at the splash screen.
     */
    private fun showPaymentSuccessDialog() {
        viewModel?.logEvent(AppUtils.getSubscriptionEvent(selectedPackage, false))
        viewModel?.dataManager?.eventManager?.trackEvent(
            "Subscription Success",
            selectedPackage.packageName ?: "",
            "Subscription Success",
            viewModel?.dataManager?.preferencesManager?.getString("route", "ProfileScreen") ?: "ProfileScreen"
        )
        intervalDisposable?.dispose()
        DialogFactory.create(
            title = getString(R.string.payment_success),
            message = getString(R.string.payment_success_msg),
            positive = getString(R.string.next)
        ).apply {
            // The action holds this dialog fragment for its activity and context, while the dialog
            // to dismiss comes in as the argument.
            setOnPositiveClickListener(SplashRedirectAction(this))
        }.show(childFragmentManager, "SubscriptionDialogFragment")
    }

    /**
     * Bridges wallet results into completePayment, passing progress show and dismiss actions as a
     * pair; success and failure call it the same way, with different helper classes.
     */
    class PaymentCallback(
        private val fragment: SubscriptionFragment,
        private val response: ShoppingBankPaymentResponse
    ) : WalletPayment.WalletCallback {

        override fun onSuccess(p0: String) {
            fragment.viewModel?.completePayment(
                response,
                CallbackPair(
                    ShowProgressOnSuccess(fragment),
                    DismissProgressOnSuccess(fragment)
                )
            )
        }

        override fun onFailure(p0: String) {
            fragment.viewModel?.completePayment(
                response,
                CallbackPair(
                    ShowProgressOnFailure(fragment),
                    DismissProgressOnFailure(fragment)
                )
            )
        }

        class ShowProgressOnSuccess(private val fragment: SubscriptionFragment) : Function0<Unit> {
            override fun invoke() {
                fragment.progressDialog.show()
            }
        }

        class DismissProgressOnSuccess(private val fragment: SubscriptionFragment) : Function0<Unit> {
            override fun invoke() {
                fragment.progressDialog.dismiss()
            }
        }

        class ShowProgressOnFailure(private val fragment: SubscriptionFragment) : Function0<Unit> {
            override fun invoke() {
                fragment.progressDialog.show()
            }
        }

        class DismissProgressOnFailure(private val fragment: SubscriptionFragment) : Function0<Unit> {
            override fun invoke() {
                fragment.progressDialog.dismiss()
            }
        }
    }

    /**
     * Creates the view model and progress dialog that every later step relies on, fills in the
     * score and tax text, and sets up D-pad focus for the two back controls.
     */
    private fun setupViews() {
        viewModel = mViewModelFactoryActivity.create(this, ShoppingViewModel::class)
        progressDialog = DialogUtils.createSimpleProgressDialog(requireContext())
        viewModel?.logEvent("view_subscribe")

        binding.scoreText.text = viewModel?.dataManager?.preferencesManager?.getString(
            SettingsItem.AppSettingsKey.TV_APP_SCORES.key, ""
        ) ?: ""
        // Pointing every focus direction at itself keeps D-pad focus on the back button while the
        // QR panel is shown.
        binding.backButton.apply {
            nextFocusDownId = id
            nextFocusUpId = id
            nextFocusLeftId = id
            nextFocusRightId = id
            setOnClickListener {
                // The countdown is cancelled first so that its onFinish cannot resubmit a package
                // after leaving.
                countDownTimer?.cancel()
                requireActivity().onBackPressed()
            }
        }
        // From the label, up goes back into the package list and right goes to the side menu.
        binding.backLabel.apply {
            nextFocusUpId = binding.subscriptionList.id
            nextFocusRightId = (activity as ActivityMain).sideMenu.id
            nextFocusDownId = id
            nextFocusLeftId = id
            setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        binding.taxText.text = SubscribeSettings.getSettingModel(viewModel?.dataManager?.preferencesManager)?.taxDescription
    }

    private fun showLoadingDialog() {
        // The first action shows the progress dialog; the second does nothing, because
        // initPackageListRv dismisses the dialog once the list is laid out.
        viewModel?.loadPackages(CallbackPair({ progressDialog.show() }, NoOpAction))
    }

    object NoOpAction : Function0<Unit> {
        override fun invoke() {}
    }

    /**
     * Dismisses the dialog, finishes the host activity and relaunches through the splash screen.
     */
    class SplashRedirectAction(private val fragment: SimpleDialogFragment) : Function1<DialogFragment, Unit> {
        override fun invoke(dialog: DialogFragment) {
            dialog.dismiss()
            fragment.requireActivity().finish()
            ActivitySplash.start(fragment.requireContext())
        }
    }
}
