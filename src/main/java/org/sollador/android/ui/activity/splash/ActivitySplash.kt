/*
 * Runs the TV app's startup screen, which decides where the user goes based on a customer-status
 * response fetched through the view model. onCreate captures any deep link and registers LiveData
 * observers. Each onResume runs a VPN check and a network check, then initialises Firebase and
 * asks for the status. When the status arrives, it may route to the sessions screen or a guest
 * login, or it caches settings and flags, then maybe prompts for an update before opening the main
 * screen with the pending deep link. The companion object holds the deep link and target, which
 * openDeepLink clears once they are used.
 */
package org.sollador.android.ui.activity.splash

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.request.BaseActivity
import app.auth.LoginViewModel
import com.quaretia.app.tv.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import settings.SubscribeSettings
import app.databinding.ActionItemBaseBinding
import app.dortatro.TvUris
import factory.ViewModelFactory
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException
import logging.ErrorLogger
import org.sollador.android.model.response.AppPermissionsItem
import org.sollador.android.model.response.AppUpdateLinkResponse
import org.sollador.android.model.response.CheckCustomerStatusResponse
import org.sollador.android.model.response.ClientInfoResponse
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.core.model.User
import org.sollador.android.model.response.UserDto
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.activity.sessions.SessionsActivity
import app.settings.AppUtils
import app.settings.cacheAvatarUrl
import app.settings.cacheSettings
import app.settings.cacheTrafficInfo
import app.settings.syncSettings
import app.settings.SimpleDialogFragment
import app.settings.SubscriptionStatus
import com.google.firebase.FirebaseApp

class ActivitySplash : BaseActivity<ActionItemBaseBinding, LoginViewModel>() {

    @Inject
    lateinit var mViewModelFactoryActivity: ViewModelFactory<LoginViewModel>
    /**
     * Defaults to true and is overwritten in onCreate from the intent extra; start() always puts
     * false, so relaunches through start() never show the update prompt.
     */
    var showUpdateDialog = true
    override fun getLayoutId() = R.layout.activity_splash
    val tag = "kkk"

    /* -------------------------------- ACTIVITY -------------------------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Overwrites the shared pendingUri only when the launching intent carries data; otherwise
        // a value left by start() stays in place.
        intent?.data?.let {
            pendingUri = it.toString()
        }

        viewModel = mViewModelFactoryActivity.get(this, LoginViewModel::class)

        viewModel?.resetNetworkState()

        binding.txtTitle.text = "4.2"
        showUpdateDialog = this.intent.getBooleanExtra(
            "showUpdateDialog",
            true
        )

        // Observers are tied to this activity's lifecycle and registered once per instance, so
        // results only arrive while it is started.
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // onResume fires on every return to this screen, including from a store app or another
        // activity, so the whole startup flow runs again each time.
        checkVpnThen {
            showSupportNumber()
            if (AppUtils.isNetworkConnected(this)) {
                startAppFlow()
            } else {
                // Passing true selects the noInternetAccess message, and its retry button
                // re-checks connectivity before restarting.
                showErrorDialog(true)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled. An empty grantResults array, as when the request is
        // interrupted, counts as a denial: a toast shows and the activity finishes after 1000 ms.
        if (requestCode == 1000) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startAppFlow()
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1000)
            }
        }
    }

    /* -------------------------------- INIT -------------------------- */
    private fun startAppFlow() {
        // The Firebase installation id lookup is asynchronous and independent of the status fetch
        // that checkPlayServices starts, so the two may finish in either order.
        initFirebase()
        checkPlayServices()
        showSupportNumber()
    }

    /**
     * Without a VPN the action runs at once; with one, it runs only after the dialog is closed,
     * and closing does not require the VPN to be off.
     */
    private fun checkVpnThen(action: () -> Unit) {
        if (AppUtils.hasVpnConnection(this)) {
            showVpnDialog(action)
        } else {
            action()
        }
    }

    private fun showVpnDialog(action: () -> Unit) {
        val dialog = SimpleDialogFragment.create(
            cancelable = false,
            message = getString(R.string.to_use_quaretia_turn_your_vpn_off),
            negative = getString(R.string.close)
        )

        dialog.setOnNegativeClickListener {
            it.dismiss()
            action()
        }
        dialog.show(supportFragmentManager, "GeneralDialogFragment")
    }

    /* -------------------------------- FIREBASE -------------------------- */
    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
        // The id is stored only when the task succeeds and the id is longer than 10 characters;
        // shorter ids are logged but not saved.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val msg = "FirebaseInstallations.id : ${task.result}"
                ErrorLogger.log(msg)
                val installationId = task.result?.takeIf { it.length > 10 }
                installationId?.let {
                    viewModel?.dataManager?.preferencesManager
                        ?.putStringRes(R.string.firebaseInstallationsId, it)
                }
            }
        }
    }

    /* -------------------------------- OBSERVERS -------------------------- */
    private fun observeViewModel() {
        // In the Triple, first is the customer status, second the client info with settings and
        // permissions, and third the user DTO.
        viewModel?.customerStatusLiveData?.observe(this) { m ->
            val isSessionEnabled = runCatching {
                m.second.settings?.firstOrNull {
                    it.key == SettingsItem.AppSettingsKey.SESSIONS_ACTIVATION_TV.key
                }?.value?.toBoolean()
            }.getOrNull()

            // Redirects to the sessions screen only when all three hold: the device count is
            // invalid, sessions are enabled, and the stored ban flag is true. return@observe then
            // skips the normal routing.
            if (m.first.session?.validityNumberOfDevices == false && isSessionEnabled == true) {
                val banState =
                    viewModel?.dataManager?.preferencesManager
                        ?.getBoolean(getString(R.string.ban_session_state), false) ?: false

                if (banState) {
                    SessionsActivity.start(this)
                    return@observe
                }
            }

            // A revoked session falls to goToMain, which starts a guest login instead of the
            // update and navigation steps.
            if (m.first.session?.isRevoked == true) {
                goToMain()
            } else {
                onCustomerStatus(m)
            }
        }

        // After a login, the session is saved as "GUEST" and the status is fetched again, so
        // goToMain's guestLogin loops back into customerStatusLiveData.
        viewModel?.userLiveData?.observe(this) { user ->
            onUserLoaded(user)
        }

        // A TLS handshake failure retries the status fetch at once and shows a toast about the
        // device time; any other error shows a dialog whose retry calls checkPlayServices.
        viewModel?.errorLiveData?.observe(this) { e ->
            when (e) {
                is SSLHandshakeException -> {
                    checkPlayServices()
                    AppUtils.showToast(this, getString(R.string.update_deviceTime))
                }

                else -> showErrorDialog(false)
            }
        }
    }

    private fun onUserLoaded(user: User) {
        viewModel?.saveUserSession(user, "GUEST")
        checkPlayServices()
    }

    private fun checkPlayServices() {
        viewModel?.logEvent("splash before call")
        val availability = GoogleApiAvailability.getInstance()
        // fetchCustomerStatus receives true only when Play services report SUCCESS and
        // makeGooglePlayServicesAvailable also succeeds; both other paths pass false.
        if (availability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            availability.makeGooglePlayServicesAvailable(this)
                .addOnSuccessListener {
                    viewModel?.fetchCustomerStatus(true)
                }
                .addOnFailureListener {
                    viewModel?.fetchCustomerStatus(false)
                }
        } else {
            viewModel?.fetchCustomerStatus(false)
        }
    }

    private fun onCustomerStatus(m: Triple<CheckCustomerStatusResponse, ClientInfoResponse, UserDto>) {
        viewModel?.logEvent("splash_after_call")
        handleCustomerStatus(m)
    }

    /**
     * Flags and caches are written before any navigation, so the next screen reads values from
     * this response.
     */
    private fun handleCustomerStatus(m: Triple<CheckCustomerStatusResponse, ClientInfoResponse, UserDto>) {

        // A missing customer gives 0, which setGapKidsFlag treats as not a kid.
        val ageRangeId = m.first.customer?.ageRangeId ?: 0

        setGapKidsFlag(ageRangeId)

        applyPermissions(m)

        cacheTrafficInfo(
            viewModel?.dataManager?.preferencesManager,
            m.first.trafficInfo
        )
        cacheAvatarUrl(viewModel?.dataManager?.preferencesManager, m.third.avatarUrl)
        cacheSettings(
            this,
            m.second.settings,
            m.second.appPermissions ?: emptyList(),
            viewModel
        )
        showSupportNumber()

        // Status message is built but not written anywhere
        "checkCustomerStatus: ${m.first.customer}"
        // The guest and user branches share the update check: stableVersion 552 gives 551 < 552,
        // so an update is required, while 551 does not. The prompt also needs showUpdateDialog.
        // Only user mode refreshes subscription info.
        if (viewModel?.isGuestMode() == true) {
            val isUpdateRequired = 551 < m.second.stableVersion
            viewModel?.dataManager?.sourceChannelManager?.initChannel()
            if (isUpdateRequired && showUpdateDialog) {
                showUpdateDialog(m)
            } else {
                ensurePermissionThenMain()
            }
        } else if (viewModel?.isUserMode() == true) {
            val isUpdateRequired = 551 < m.second.stableVersion
            viewModel?.dataManager?.sourceChannelManager?.initChannel()
            viewModel?.dataManager?.userManager?.let {
                SubscriptionStatus.updateSubscriptionInfo(
                    it,
                    this,
                    m.first
                )
            }
            if (isUpdateRequired && showUpdateDialog) {
                showUpdateDialog(m)
            } else {
                ensurePermissionThenMain()
            }
        } else goToMain()
    }

    /**
     * guestLogin's result arrives through userLiveData, which calls onUserLoaded and fetches the
     * status again.
     */
    private fun goToMain() {
        syncSettings(this, viewModel, true, false, false, false)
        viewModel?.dataManager?.sourceChannelManager?.initChannel()
        viewModel?.guestLogin(null)
    }

    private fun showSupportNumber() {
        val phone = SubscribeSettings.getSupportConfig(viewModel?.dataManager?.preferencesManager)
            ?.phoneNumber
        // The support views are only made visible here, never hidden, so they stay shown once a
        // number has been seen.
        if (!phone.isNullOrEmpty()) {
            binding.btnAction.visibility = View.VISIBLE
            binding.txtDesc.visibility = View.VISIBLE
            binding.btnAction.text = phone
        }

    }

    private fun applyPermissions(
        m: Triple<CheckCustomerStatusResponse, ClientInfoResponse, UserDto>
    ) {
        // With no permission list or no PROFILE entry, nothing is written and the previously
        // stored value stays. A PROFILE entry with a null visible stores true.
        val permissions = m.second.appPermissions ?: return

        val profilePermission = permissions.find {
            it.title == AppPermissionsItem.AppPermissionKey.PROFILE.key
        } ?: return

        viewModel?.dataManager?.preferencesManager?.putBoolean(
            getString(R.string.inIran), profilePermission.visible ?: true
        )
    }

    private fun setGapKidsFlag(ageRangeId: Int) {
        // Age range 2 or 3 gives true; for example, 1 or a missing value mapped to 0 gives false.
        // The flag is written on every response, so a stale value is replaced.
        val isKid = ageRangeId == 2 || ageRangeId == 3
        viewModel?.dataManager?.preferencesManager?.putBoolean(
            key = SettingsItem.AppSettingsKey.GAPKIDS_TV.key,
            value = isKid
        )
    }

    /* -------------------------------- NAVIGATION -------------------------- */
    private fun ensurePermissionThenMain() {
        // Outside that mode the deep link opens directly. Inside it, a device that AppUtils does
        // not report as a television gets the wrong-app dialog first.
        if (viewModel?.isInIran() == true) {
            if (!AppUtils.isTelevision(this)) {
                showWrongAppDialog()
            } else {
                openDeepLink()
            }
        } else {
            openDeepLink()
        }
    }

    private fun openDeepLink() {
        // An empty pendingUri, or the "null" string that start() stores for a null Uri, gives a
        // null id; deepLinkId.toString() then passes the text "null" to ActivityMain.
        val deepLinkId = pendingUri.takeIf { it.isNotEmpty() && it != "null" }
            ?.let { Uri.parse(it) }
            ?.let { TvUris.extractThirdLong(it) }
        ActivityMain.start(
            this,
            deepLinkId.toString(),
            null,
            null,
            pendingTarget
        )
        // Clearing the shared state keeps a later splash launch from reopening the same link.
        pendingUri = ""
        pendingTarget = null
        // Home takes the splash's place, so Exit or Back there leaves the app.
        finish()
    }

    /* -------------------------------- UPDATE FLOW -------------------------- */
    private fun showUpdateDialog(m: Triple<CheckCustomerStatusResponse, ClientInfoResponse, UserDto>) {
        // Refusal is allowed while forceUpdateMinVersion is at most 551; for example, 560 removes
        // the refuse button, and since the dialog cannot be cancelled, only Update remains.
        val allowRefuse = 551 >= m.second.forceUpdateMinVersion
        val dialog = SimpleDialogFragment.create(
            cancelable = false,
            message = getString(R.string.update_message),
            positive = getString(R.string.update),
            negative = if (!allowRefuse) null else getString(R.string.refuse)
        )
        dialog.setOnPositiveClickListener {
            it.dismiss()
            // The settings entry is picked by kids mode. A missing entry or JSON that Gson cannot
            // parse gives null, which falls back to opening downloadUrl, or the Play Store page,
            // with ACTION_VIEW.
            val appUpdateLink = runCatching {
                Gson().fromJson(
                    m.second.settings?.find {
                        if (isGapKidsMode) {
                            it.key == SettingsItem.AppSettingsKey.APP_UPDATE_LINK_KID.key
                        } else {
                            it.key == SettingsItem.AppSettingsKey.APP_UPDATE_LINK.key
                        }
                    }?.value,
                    AppUpdateLinkResponse::class.java
                )
            }.getOrNull()
            "appUpdateLink: $appUpdateLink"
            if (appUpdateLink != null) {

                // The store comes from the source channel manager; a channel none of the three
                // checks match opens the market with downloadUrl or the Play Store web URL.
                val manager = viewModel?.dataManager?.sourceChannelManager
                if (manager?.isGooglePlay() == true) {
                    showGooglePlayUpdate(appUpdateLink = appUpdateLink)
                } else if (manager?.isMyket() == true) {
                    showMyketUpdate(appUpdateLink = appUpdateLink)
                } else if (manager?.isCafeBazaar() == true) {
                    showCafeBazaarUpdate(appUpdateLink)
                } else {
                    val updateLink = m.second.downloadUrl
                        ?: "http://play.google.com/store/apps/details?id=" + packageName
                    AppUtils.openMarketApp(
                        this,
                        "market://details?id=",
                        updateLink,
                        packageName,
                        true
                    )
                }
            } else {
                val updateIntent =
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(
                            m.second.downloadUrl
                                ?: "http://play.google.com/store/apps/details?id=" + packageName
                        )
                    }
                dialog.startActivity(updateIntent)
            }
        }
        // Refusing skips the update and continues to normal navigation.
        dialog.setOnNegativeClickListener {
            it.dismiss()
            ensurePermissionThenMain()
        }
        dialog.show(supportFragmentManager, "GeneralDialogFragment")
    }

    private fun showCafeBazaarUpdate(appUpdateLink: AppUpdateLinkResponse?) {
        // When the store entry is flagged IsForce and has a non-empty url, that url opens
        // directly; otherwise the market app opens with the store's web prefix passed to AppUtils.
        val channelInfo = appUpdateLink?.cafeBaazar

        if (channelInfo?.IsForce == true && !channelInfo.url.isNullOrEmpty()) {
            AppUtils.openUrl(this@ActivitySplash, channelInfo.url)
        } else {
            AppUtils.openMarketApp(
                this,
                "market://details?id=",
                "http://cafebazaar.ir/app/?id=",
                packageName
            )
        }
    }

    private fun showMyketUpdate(appUpdateLink: AppUpdateLinkResponse?) {
        // Same rule as the other store helpers, reading the myket entry and using its web prefix.
        val channelInfo = appUpdateLink?.myket

        if (channelInfo?.IsForce == true && !channelInfo.url.isNullOrEmpty()) {
            AppUtils.openUrl(this@ActivitySplash, channelInfo.url)
        } else {
            AppUtils.openMarketApp(
                this,
                "market://details?id=",
                "https://myket.ir/app/",
                packageName
            )
        }
    }

    private fun showGooglePlayUpdate(appUpdateLink: AppUpdateLinkResponse?) {
        // Same rule, reading the googlePlay entry with the Play Store web prefix.
        val channelInfo = appUpdateLink?.googlePlay

        if (channelInfo?.IsForce == true && !channelInfo.url.isNullOrEmpty()) {
            AppUtils.openUrl(this@ActivitySplash, channelInfo.url)
        } else {
            AppUtils.openMarketApp(
                this,
                "market://details?id=",
                "http://play.google.com/store/apps/details?id=",
                packageName
            )
        }
    }

    private fun showErrorDialog(error: Boolean) {
        // launchWhenResumed holds the dialog until the activity is resumed, since errors can
        // arrive while it is paused or in the background.
        lifecycleScope.launchWhenResumed {
            val message =
                if (error) getString(R.string.noInternetAccess) else getString(R.string.retryToConnect)
            val dialog = SimpleDialogFragment.create(
                cancelable = false,
                message = message,
                positive = getString(R.string.retry),
                negative = getString(R.string.close)
            )
            dialog.setOnPositiveClickListener {
                it.dismiss()
                // The retry path follows the dialog's cause: a connectivity failure re-runs the
                // whole flow, while a request error only re-fetches the status.
                if (error) {
                    if (AppUtils.isNetworkConnected(this@ActivitySplash)) {
                        startAppFlow()
                    } else {
                        showErrorDialog(true)
                    }
                } else {
                    checkPlayServices()
                }
            }
            dialog.setOnNegativeClickListener {
                it.dismiss()
                finish()
            }
            dialog.show(supportFragmentManager, "GeneralDialogFragment")
        }
    }

    private fun showWrongAppDialog() {
        val dialog = SimpleDialogFragment.create(
            cancelable = false,
            title = getString(R.string.warning),
            message = getString(R.string.wrong_app_msg),
            positive = getString(R.string.install),
            negative = getString(R.string.nope)
        )
        // Install opens a store; Nope continues to the deep link regardless of the wrong-app
        // warning.
        dialog.setOnPositiveClickListener {
            it.dismiss()
            openStore()
        }

        dialog.setOnNegativeClickListener {
            it.dismiss()
            openDeepLink()
        }
        dialog.show(supportFragmentManager, "GeneralDialogFragment")
    }

    private fun openStore() {
        // In kids mode the kids package page opens, and a failed launch continues to the deep
        // link.
        if (isGapKidsMode) {
            // In kids mode a failed launch continues to the deep link.
            try {
                Intent(Intent.ACTION_VIEW).apply {
                    data = "market://details?id=com.quaretia.app.gapkids".toUri()
                    marketLauncher.launch(this)
                }
            } catch (e: Exception) {
                openDeepLink()
            }
        } else {
            // The third underscore-separated field is compared with "My"; with this constant it is
            // "G", so the bazaar URI is used.
            val source = "GF_TV_G_40308_01".split("_")
            val store = source[2]
            try {
                Intent(Intent.ACTION_VIEW).apply {
                    val uri = if (store == "My") {
                        "myket://details?id=com.quaretia.app"
                    } else {
                        "bazaar://details?id=com.quaretia.app"
                    }
                    data = uri.toUri()
                    marketLauncher.launch(this)
                }
            } catch (e: Exception) {
                Intent(Intent.ACTION_VIEW).apply {
                    data = "market://details?id=com.quaretia.app".toUri()
                    putExtra("catch", "catch")
                    marketLauncher.launch(this)
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts. A cancelled result opens the deep link after 1000 ms; other
     * results rely on onResume re-running the flow.
     */
    private val marketLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_CANCELED) {
            Handler(Looper.getMainLooper()).postDelayed({ openDeepLink() }, 1000)
        }
    }

    companion object {
        /**
         * Companion state is shared by every instance of this activity and lasts for the process,
         * which lets start() hand values to a new instance.
         */
        private var pendingUri: String = ""
        private var pendingTarget: String? = null

        fun start(
            context: Context,
            uri: Uri? = null,
            bundle: Bundle? = null,
            target: String? = null
        ) {
            // uri.toString() on a null uri stores the string "null", which openDeepLink filters
            // out. CLEAR_TASK with NEW_TASK clears the existing task, so the splash becomes its
            // root.
            val intent = Intent(context, ActivitySplash::class.java).apply {
                data = uri
                pendingUri = uri.toString()
                bundle?.let { putExtras(it) }
                pendingTarget = target
                putExtra("showUpdateDialog", false)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
