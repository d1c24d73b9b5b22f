package org.sollador.android.ui.activity.main

import android.animation.Animator
import android.app.Dialog
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.databinding.MainLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.sollador.android.model.response.AppPermissionsItem
import org.sollador.android.model.response.FirstPageResponse
import org.sollador.android.model.response.Sections
import org.sollador.android.model.response.content.Content

/**
 * Fade duration in milliseconds for the list container, shared by the hide and show paths.
 */
private const val ACTION_TEXT_TIMER = 400L

class ActivityMain : TronBaseVBActivity<MainLayoutBinding>() {

    enum class Page { HOME }

    private lateinit var progressDialog: Dialog
    private val mainViewModel: MainViewModel by viewModel()

    private val sections = mutableListOf<Sections>()
    private var sectionsAdapter: RecyclerView.Adapter<*>? = null
    private var isDeepLink = false
    private var isIndicatorHidden = false

    override fun initViews() {
        progressDialog = Dialog(this)
        bindRecyclerView()
    }

    override fun observeData() {
        mainViewModel.firstPage.observe(this) { response ->
            sections.sortBy { it.sectionPriority }
            bindSections(response)
        }
    }

    private fun startTrailerTimer(content: Content?) {
        mainViewModel.trailerTimer(onTick = {}).observe(this) {
            // Checked on every timer emission; null content or a backgrounded activity never
            // plays.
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

    private fun focusContentRow() {
        binding.run {
            recyclerView.isEnabled = true
            recyclerView.alpha = 1f
            // If no focusable view lies below, focusSearch returns null and focus stays put.
            recyclerView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
        }
    }

    private fun collapseSideMenu() {
        binding.sideDrawer.collapse()
    }

    private fun bindSections(response: FirstPageResponse) {
        mainViewModel.insertSections(
            response,
            onInserted = {
                val size = sections.size
                sectionsAdapter?.notifyItemRangeInserted(size, response.sections.orEmpty().size)
                binding.recyclerView.postDelayed({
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
     * The anonymous TypeToken keeps the element type, so items become AppPermissionsItem. Gson
     * returns null for null or empty input.
     */
    private fun readPermissions(json: String?): List<AppPermissionsItem>? =
        Gson().fromJson(json, object : TypeToken<List<AppPermissionsItem>>() {}.type)

    private fun showKidsDialog() {
        showMessageDialog(
            onPositive = { dialog -> dialog.dismiss() },
            onDismiss = {
                focusContentRow()
                if (!isInBackground()) {
                    navigateTo(Page.HOME)
                }
            }
        )
    }

    private fun showExitDialog() {
        showMessageDialog(
            onPositive = { dialog ->
                dialog.dismiss()
                prepareExit()
                finish()
            },
            onNegative = { dialog -> dialog.dismiss() }
        )
    }

    private fun playTrailer(content: Content) {
        mainViewModel.playTrailer(content)
    }

    private fun navigateTo(page: Page) {
        mainViewModel.selectPage(page)
    }

    private fun prepareExit() {
        mainViewModel.onExit()
    }

    private fun hideIndicator() {
        binding.indicator.hide()
    }

    private fun showIndicator() {
        binding.indicator.show()
    }

    /**
     * Only registers listeners, so nothing changes until the animator starts. The fade and the
     * hiding happen at start; the flag and refocus wait for the end.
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
            // INVISIBLE rather than GONE keeps the texts' space, so the layout does not shift
            // while hidden.
            binding.actionText.visibility = View.INVISIBLE
            binding.descriptionText.visibility = View.INVISIBLE
            binding.subtitleText.visibility = View.INVISIBLE
        }
    }

    /**
     * The texts come back only when the animator ends, while the indicator appears at its start.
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

    private fun bindRecyclerView() {
        sectionsAdapter = HomeAdapter(onItemBound = { content, row, column, itemView -> })
        binding.recyclerView.adapter = sectionsAdapter
    }

}
