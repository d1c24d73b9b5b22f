/*
 * Base activity that inflates a data-binding layout, routes a RequestViewModel's errors to
 * handleError, and can watch connectivity to show a no-internet dialog. onCreate prepares a
 * full-screen, see-through status-bar window and installs a global crash handler before
 * super.onCreate, then inflates binding. The binding must exist before any error reaches
 * handleError, because errors other than the two listed messages are reported against
 * binding.root. Assigning viewModel starts error observation. observeNetwork keeps a single
 * connectivity subscription, and onDestroy disposes of it.
 */
package app.request

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.CrashReporter
import errors.ErrorHandler
import logging.logError
import app.settings.syncSettings
import app.settings.SimpleDialogFragment
import io.reactivex.disposables.Disposable
import com.quaretia.app.tv.R
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.ui.activity.splash.ActivitySplash

abstract class BaseActivity<T : ViewDataBinding, V : RequestViewModel> : AppCompatActivity(), ErrorHandler {

    /**
     * Set by inflateBinding during onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    open var viewModel: V? = null
        set(value) {
            // Each assignment registers a new Observer tied to this activity's lifecycle, and
            // nothing here removes an observer added for an earlier view model.
            field = value
            value?.getErrorSubject()?.observe(this, Observer { handleError(this, it) })
        }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * Holds only the current connectivity subscription. observeNetwork replaces it and onDestroy
     * disposes of it.
     */
    private var disposables: Disposable? = null

    /**
     * Read only through isNetworkWatchEnabled, so changing it has no effect in a subclass that
     * overrides that method.
     */
    var networkWatchEnabled: Boolean = true

    protected fun inflateBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the status bar. Together with the cleared translucent flag and
        // the transparent color below, the bar is not dimmed.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)

        window.statusBarColor = Color.TRANSPARENT

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )


        // Runs before super.onCreate, so exceptions thrown during restoration already reach
        // CrashReporter.
        installCrashHandler()
        applyStatusBarColor()

        super.onCreate(savedInstanceState)
        // Inflating after the window setup above means the layout is laid out with the full-screen
        // flags already applied.
        inflateBinding()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables?.let { if (!it.isDisposed) it.dispose() }
    }

    /**
     * Back presses do nothing unless a subclass overrides this, and the toolbar home item below is
     * routed here as well.
     */
    override fun onBackPressed() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun installCrashHandler() {
        // The type check keeps a second activity from replacing an installed CrashReporter. The
        // activity that installs it first is the one passed in, together with the public Downloads
        // path.
        if (Thread.getDefaultUncaughtExceptionHandler() !is CrashReporter) {
            Thread.setDefaultUncaughtExceptionHandler(
                CrashReporter(
                    this,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                )
            )
        }
    }

    /**
     * on=true ORs the bits in and on=false clears them. For example, flags 0b0110 with bits 0b0100
     * and on=false gives 0b0010. Writing attributes back is what applies the change.
     */
    private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    private fun applyStatusBarColor() {
        if ("release".contains("juniorFlavor")) {
            // The getColor overload that takes a theme exists only from API 23 (M), so older
            // devices use the theme-less call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = resources.getColor(R.color.statusBarColor, theme)
            } else {
                window.statusBarColor = resources.getColor(R.color.statusBarColor)
            }
        }
    }

    /**
     * Does nothing when the position has no bound view holder (for example, a row that is not laid
     * out) or when the row lacks a view with that id.
     */
    protected fun requestChildFocus(rv: RecyclerView, position: Int, id: Int) {
        rv.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View?>(id)
            ?.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment currently in the manager receives the result, not only the one that
        // started the request.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Needs a non-empty back stack (see hasBackStack), because the index would otherwise be -1.
     * The map key is null when no fragment has the entry's name as its tag.
     */
    fun getTopFragments(): Map<Fragment?, String?> {
        val lastIndex: Int = supportFragmentManager.backStackEntryCount - 1
        val fragmentTAG = supportFragmentManager.getBackStackEntryAt(lastIndex).name

        return mapOf(supportFragmentManager.findFragmentByTag(fragmentTAG) to fragmentTAG)
    }

    fun observeNetwork() {
        if (isNetworkWatchEnabled()) {
            // Disposes of the previous subscription first, so repeated calls leave only one active
            // watcher.
            disposables?.dispose()
            disposables = viewModel?.dataManager?.networkManager?.getNetworkConnectivity()
                ?.distinctUntilChanged()
                ?.subscribe({
                    // distinctUntilChanged drops values equal to the previous one. Any state other
                    // than CONNECTED shows the dialog, except on the splash screen.
                    if (it.state() != NetworkInfo.State.CONNECTED && this !is ActivitySplash) {
                        showErrorDialog()
                    }
                }, Throwable::logError)
            // The subscription is also handed to the view model.
            viewModel?.addDisposable(disposables)
        }
        // Called whether or not watching is enabled.
        viewModel?.observeNetworkState(this)
    }

    fun showErrorDialog() {
        // Waits until the activity is resumed before showing the dialog, so it is not added while
        // the activity is stopped.
        lifecycleScope.launchWhenResumed {
            SimpleDialogFragment.Factory.create(
                false,
                message = getString(R.string.noInternetAccess),
                negative = getString(R.string.close)
            ).apply {
                setOnNegativeClickListener { it.dismiss() }
            }.show(supportFragmentManager, "GeneralDialogFragment")
        }
    }

    fun hasBackStack() = supportFragmentManager.backStackEntryCount != 0

    open fun isNetworkWatchEnabled(): Boolean {
        return networkWatchEnabled
    }

    /**
     * Both properties read the same key with default false, and both return false when the view
     * model, dataManager or preferences manager is null.
     */
    val isGapKidsMode: Boolean
        get() = viewModel?.dataManager?.preferencesManager?.getBoolean(SettingsItem.AppSettingsKey.GAPKIDS_TV.key, false)
            ?: false

    val isGapKidsEnabled: Boolean
        get() = viewModel?.dataManager?.preferencesManager?.getBoolean(SettingsItem.AppSettingsKey.GAPKIDS_TV.key, false)
            ?: false

    companion object {
        /**
         * Called by the observer that the viewModel setter registers, with the owning activity as
         * the first argument.
         */
        fun handleError(activity: BaseActivity<*, *>, it: Throwable) {
            // Only these two exact messages trigger a settings sync with navigate = true; any other
            // message, including null, goes to showError, which needs binding to be inflated
            // already.
            if (it.message == "کاربر یافت نشد."
                || it.message == "کاربر مورد نظر یافت نشد"
            ) {
                syncSettings(
                    activity,
                    activity.viewModel,
                    isSync = false,
                    navigate = true,
                    checkForUpdates = false
                )
            } else activity.reportError(activity.binding.root, it)
        }
    }
}
