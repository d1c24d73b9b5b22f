/*
 * Shows the signed-in customer's device sessions in a list, lets the user revoke individual
 * sessions, and wires focus movement for a D-pad screen. onCreate builds the view model, sets up
 * the adapter and buttons, registers observers, and then asks for the sessions. The
 * sessionLiveData and removedIndex observers push the view model's sessions list into the adapter.
 * They also keep the action button's enabled state in step with viewModel.maxDevices. Focus is
 * moved explicitly after layout, after a removal, and when the list itself gains focus.
 */
package org.sollador.android.ui.activity.sessions

import app.ui.content.BindingListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaretia.app.tv.R
import app.request.BaseActivity
import app.session2.SessionPresenter
import app.databinding.DeviceItemBinding
import app.databinding.LoadingBaseBinding
import factory.ViewModelFactory
import app.settings.showToast
import org.sollador.android.model.response.CustomerSessionsItem
import org.sollador.android.ui.activity.splash.ActivitySplash
import app.settings.syncSettings
import core.AppExecutors
import app.core.doOnLayout

class SessionsActivity : BaseActivity<LoadingBaseBinding, SessionPresenter>() {
    companion object {
        /**
         * The flags clear the existing task, so this screen becomes the only activity in a new
         * task.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, SessionsActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        fun onRefreshClick(activity: SessionsActivity, view: View) {
            activity.viewModel?.loadSessions()
        }

        fun onSplashClick(activity: SessionsActivity, view: View) {
            ActivitySplash.start(activity)
        }

        fun onLogoutClick(activity: SessionsActivity, view: View) {
            syncSettings(activity, activity.viewModel, true, true, false)
        }

        /**
         * When the RecyclerView itself receives focus, this passes row 0 and the row's
         * item_session_parent id to requestChildFocus.
         */
        fun onListFocusChange(activity: SessionsActivity, recycler: RecyclerView, view: View, hasFocus: Boolean) {
            if (hasFocus) activity.requestChildFocus(
                recycler,
                0,
                R.id.item_session_parent
            )
        }
    }

    lateinit var mViewModelFactoryActivity: ViewModelFactory<SessionPresenter>
    lateinit var appExecutors: AppExecutors

    override fun getLayoutId(): Int {
        return R.layout.activity_sessions
    }

    private var sessionsAdapter: BindingListAdapter<CustomerSessionsItem, DeviceItemBinding>? = null

    private fun setupButtons() {
        val activity = this@SessionsActivity

        binding.includedHeader.refreshButton.setOnClickListener { v: View ->
            onRefreshClick(activity, v)
        }

        // Down and left point back at the button itself, so D-pad presses in those directions keep
        // focus here.
        binding.actionButton
            .apply {
                nextFocusUpId = binding.rvResult.id
                nextFocusDownId = id
                nextFocusLeftId = id
                nextFocusRightId = binding.titleText.id
            }
            .setOnClickListener { view: View ->
                onSplashClick(activity, view)
            }

        binding.titleText
            .apply {
                nextFocusUpId = binding.rvResult.id
                nextFocusDownId = id
                // This target is picked once, when setupButtons runs, from the action button's
                // enabled state at that moment. Later enable or disable changes do not update it.
                nextFocusLeftId = (if (binding.actionButton.isEnabled) binding.actionButton else binding.rvResult).id
                nextFocusRightId = id
            }
            .setOnClickListener { view: View ->
                onLogoutClick(activity, view)
            }
    }


    private fun observeViewModel() {
        viewModel?.getErrorSubject()?.observe(this) {
            reportError(binding.root, it)
        }

        viewModel?.sessionLiveData?.observe(this) {
            // Enabled only while the session count is below viewModel.maxDevices, e.g. 3 sessions
            // with maxDevices 4 enables it, 4 with 4 disables it. The !! throws if the view model or
            // either value is null.
            binding.actionButton.isEnabled = viewModel?.sessions?.size!! < viewModel?.maxDevices!!

            binding.footerText.text = getString(R.string.session_desc_title)
                .format(viewModel?.maxDevices?.toString())

            binding.descriptionText.text = getString(R.string.session_desc_body)
                .format(viewModel?.sessions?.size?.toString())

            sessionsAdapter
                ?.submitList(viewModel?.sessions)
        }

        // This submits a new copy of the list from toList() rather than the same list object, so
        // the adapter receives a distinct list after the removal.
        viewModel?.removedIndex?.observe(this) { position ->
            sessionsAdapter
                ?.submitList(viewModel?.sessions?.toList())
            binding.actionButton.isEnabled = viewModel?.sessions?.size!! < viewModel?.maxDevices!!

            // Focus moves after 1000 ms. For example, removing position 2 focuses row 1, and
            // removing position 0 focuses the list. If no sessions remain, the action button gets
            // focus.
            binding.rvResult
                .postDelayed({
                    if (viewModel?.sessions?.size!! > 0) {
                        if ((position - 1) >= 0) {
                            requestChildFocus(binding.rvResult, position - 1, R.id.item_session_parent)
                        } else {
                            binding.rvResult.requestFocus()
                        }
                    } else {
                        binding.actionButton.requestFocus()
                    }
                }, 1000)
        }
    }

    private fun setupList() {
        sessionsAdapter = BindingListAdapter<CustomerSessionsItem, DeviceItemBinding>(
            appExecutors,
            this@SessionsActivity,
            intArrayOf(R.layout.item_session),
            { item, position, binding ->
                binding.deviceText.text = item.title
                binding.ipText.text = item.ip ?: ""
                binding.dateText.text = item.calculateCreateDate()
                // The button stays disabled until revokeSession calls back. The callback shows the
                // message, re-enables the button and refocuses the same position.
                binding.logoutButton.setOnClickListener {
                    binding.logoutButton.isEnabled = false
                    viewModel?.revokeSession(item, position) { message ->
                        showToast(this@SessionsActivity, message)
                        binding.logoutButton.isEnabled = true
                        requestChildFocus(this@SessionsActivity.binding.rvResult, position, R.id.item_session_parent)
                    }
                }
                item.androidId
                // The current device's own session cannot be revoked here. A null isCurrentSession
                // counts as not current, so its button stays enabled.
                binding.logoutButton.isEnabled = item.isCurrentSession != true
            },
            SessionItemDiffCallback()
        )

        binding.rvResult
            .apply {
                setOnFocusChangeListener { view, b -> onListFocusChange(this@SessionsActivity, this, view, b) }
                // setupList runs before observeViewModel and setupButtons. This choice therefore
                // reads the action button's enabled state before any sessions have loaded.
                nextFocusDownId = (if (binding.actionButton.isEnabled) binding.actionButton else binding.titleText).id
                // Initial focus is requested 100 ms after the list's layout. Looper.myLooper()!!
                // assumes this runs on a thread that has a looper.
                doOnLayout {
                    Handler(Looper.myLooper()!!).postDelayed({
                        requestFocus()
                    }, 100)
                }
            }
            .adapter = sessionsAdapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The order matters. The view model must exist before the observers are attached. The adapter
     * must exist before the observers submit lists. loadSessions runs last, so its results reach
     * the observers that are already registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = mViewModelFactoryActivity.create(this, SessionPresenter::class)
        setupList()
        observeViewModel()
        setupButtons()
        viewModel?.loadSessions()
    }

    /**
     * Both checks compare only id. An item whose other fields change but whose id stays the same
     * is treated as unchanged and is not rebound.
     */
    class SessionItemDiffCallback : DiffUtil.ItemCallback<CustomerSessionsItem>() {
        override fun areItemsTheSame(oldItem: CustomerSessionsItem, newItem: CustomerSessionsItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CustomerSessionsItem, newItem: CustomerSessionsItem): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
