package org.sollador.android.ui.activity.videoPlayer

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.quaretia.app.tv.R
import com.quaretia.roll.model.response.Parameters
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding.ContentDetailBinding
import dimension.DimensionUtils
import factory.ViewModelFactory
import javax.inject.Inject
import logging.ErrorLogger
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Content
import org.sollador.android.model.response.content.Time
import org.sollador.android.util.customView.VerticalSeekBar
import org.sollador.android.util.exo.model.Subtitle
import org.sollador.android.util.exo.ui.PlayerView
import player.FragmentPlayerSettingsBinding
import app.player.PlayerPresenter
import app.settings.AppUtils

class ActivityVideoPlayer :
    FragmentPlayerSettingsBinding<ContentDetailBinding, PlayerPresenter>() {

    private var isBlocked: Boolean = false
    private var selectedIndex: Int = 0

    private lateinit var exoPauseBtn: ImageView
    private lateinit var exoProgress: DefaultTimeBar

    private lateinit var exoPlayBtn: ImageView
    private lateinit var exoPlayLayoutBtn: FrameLayout
    private lateinit var exoRewindBtn: ImageView
    private lateinit var exoForwardBtn: ImageView
    private lateinit var exoVolumeBtn: ImageView
    private lateinit var exoVolumeProgress: VerticalSeekBar
    private lateinit var exoSpeedBtn: ImageView
    private lateinit var exoRewatchBtn: ImageView
    private lateinit var exoNextEpisodeBtn: ImageView
    private lateinit var exoEpisodesBtn: ImageView
    private lateinit var exoSettingBtn: ImageView
    private lateinit var exoReportBtn: ImageView

    private lateinit var exoRemaining: TextView
    private lateinit var exoPosition: TextView
    private lateinit var exoTitle: TextView
    private var controlsAnimator: ObjectAnimator? = null

    /**
     * The skip markers below are in milliseconds and stay null until applyTime sets them.
     */
    private var savedPosition: Long? = null
    private var lastBufferedPosition: Long? = null

    @Inject
    internal lateinit var presenter: ViewModelFactory<PlayerPresenter>

    private var creditsStartMs: Long? = null
    private var lastErrorPosition: Long? = null

    private var banner: BannerV3? = null
    private var content: Content? = null
    private var season: Int = 0
    private var episode: Int = 0
    private var hasSpecialProperty: Boolean = false

    private var isSeeking: Boolean = false

    private var resumePosition: Long = 0

    private var autoPlay: Boolean = false
    private var isNextEpisodeLoading: Boolean = false

    /**
     * This stays -1 until a source of type 7, 12 or 9 is played.
     */
    private var attachmentIndex: Int = -1
    private val defaultSubtitle = Subtitle("خاموش", "", selected = false, isDefault = false)

    internal var isReady: Boolean = true

    private fun hideSpeedListOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideSpeedList()
        }
    }

    private fun hideSpeedListWhenFocused(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideSpeedList()
        }
    }

    private fun onSpeedListClick(view: View) {
        setupSpeedList()
    }

    private fun hideSpeedListIfFocused(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideSpeedList()
        }
    }

    private fun onNextEpisodeListClick(view: View) {
        setupNextEpisodeList()
    }

    private fun onVolumeUpClick(view: View) {
        val player = binding.vPlayer.player
        if (player != null && player.volume < 1.0f) {
            // The seek bar shows volume on a 0 to 10 scale, so a volume of 0.5 shows as 5. The
            // guard above stops raising the volume once it reaches 1.0.
            player.volume = player.volume + 0.1f
            exoVolumeProgress.progress = (player.volume * 10).toInt()
            updateVolumeIcons(player.volume)
        }
    }

    private fun onVolumeDownClick(view: View) {
        val player = binding.vPlayer.player
        if (player != null && player.volume > 0.0f) {
            player.volume = player.volume - 0.1f
            exoVolumeProgress.progress = (player.volume * 10).toInt()
        }
    }

    private fun onMuteClick(view: View) {
        val player = binding.vPlayer.player
        if (player != null) {
            // Unmuting always restores full volume (1.0), not the level that was set before
            // muting.
            if (player.volume == 0.0f) {
                player.volume = 1.0f
                exoVolumeProgress.progress = (player.volume * 10).toInt()
                updateVolumeIcons(player.volume)
            } else {
                player.volume = 0.0f
                exoVolumeProgress.progress = (player.volume * 10).toInt()
                updateVolumeIcons(player.volume)
            }
        }
        // Focus returns to the volume button so D-pad navigation continues from there after
        // toggling.
        exoVolumeBtn.requestFocus()
        hideSkipOverlay()
    }

    // Swallows every touch so the view underneath does not react.
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun onTimeBarFocusChange(timeBar: DefaultTimeBar, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideSpeedList()
            // The up target is reassigned on every focus gain, so it follows whatever
            // getControlViewId returns at that moment.
            timeBar.nextFocusUpId = getControlViewId()
        }
    }

    private fun onTitrationNeighbourFocusChange(button: ImageView, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideSpeedList()
            // When the titration button is hidden, right points to the button itself, so D-pad
            // right leaves focus where it is.
            button.nextFocusRightId = if (binding.btnStartTitration.visibility == View.VISIBLE) {
                binding.btnStartTitration.id
            } else {
                button.id
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun hideSpeedListOnFocusGained(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideSpeedList()
        }
    }

    private fun onSeekToStartClick(view: View) {
        hideSpeedList()
        binding.vPlayer.player?.seekTo(0L)
    }

    private fun hideNextEpisodeListOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            popBackStackIfNeeded()
            hideNextEpisodeList()
        }
    }

    private fun requestListFocus(recyclerView: RecyclerView) {
        recyclerView.requestFocus()
    }

    private fun onEpisodesClick(view: View) {
        hideNextEpisodeList()
        popBackStackIfNeeded()
        setupEpisodesList()
    }

    private fun onSettingsClick(view: View) {
        hideSpeedList()
        showSettingsDialog()
    }

    private fun onPlayLayoutNeighbourFocusChange(button: ImageView, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideNextEpisodeList()
            hideEpisodeList()
            // When the titration button is hidden, D-pad right goes to the play layout instead.
            val target: View = if (binding.btnStartTitration.visibility == View.VISIBLE) {
                binding.btnStartTitration
            } else {
                exoPlayLayoutBtn
            }
            button.nextFocusRightId = target.id
        }
    }

    private fun hideEpisodeListOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            popBackStackIfNeeded()
            hideEpisodeList()
        }
    }

    private fun onVolumePanelClick(view: View) {
        popBackStackIfNeeded()
        hideEpisodeList()
        showVolumePanel()
    }

    // Lifts the subtitles above the controller while it is shown.
    private fun onControllerVisibilityChanged(playerView: PlayerView, visibility: Int) {
        val subtitleView = playerView.subtitleView
        if (subtitleView != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // A visibility of 0 is View.VISIBLE. The params are built fresh, so they replace any
            // gravity or margins the subtitle view had before.
            params.bottomMargin = if (visibility == 0) DimensionUtils.dpToPx(75) else 0
            subtitleView.layoutParams = params
        }
        playerView.subtitleView?.requestLayout()
        if (binding.btnPlayFromBeginning.visibility == View.VISIBLE) {
            val button = binding.btnPlayFromBeginning
            // The focus request is posted with a 20 ms delay, so it runs after this callback
            // returns rather than inside it.
            button.handler.postDelayed({ requestButtonFocus(button) }, 20L)
        }
    }

    private fun onPlaybackChoiceClick(view: View) {
        // isReady is cleared before playback is updated, so the update runs with it already false.
        isReady = false
        updatePlayback(true)
    }

    private fun requestButtonFocus(button: AppCompatButton) {
        button.requestFocus()
    }

    private fun onNextActionClick(view: View) {
        handleNextAction()
    }

    /**
     * This only builds the action; nothing runs until the caller invokes the returned lambda. A
     * null type or any type other than 1 or 3 gives an action that does nothing.
     */
    private fun createRollAction(type: Int?, parameters: Parameters?): () -> Unit {
        return when (type) {
            1 -> {
                {
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(AppUtils.toSafeString(parameters?.url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }
            }
            3 -> {
                {
                    // If viewModel is null, this action does nothing.
                    viewModel?.openLink(parameters?.url)
                }
            }
            else -> {
                {}
            }
        }
    }

    // Stores the skip markers of the content in milliseconds, by time type.
    fun applyTime(time: Time) {
        // Each marker is converted from seconds to milliseconds, so 90 becomes 90000. A null
        // timeSeconds clears the field. Types 3 and 6 share one field, as do 5 and 7, so the last
        // one applied wins. Unknown type ids are ignored.
        when (time.type?.id) {
            4 -> savedPosition = time.timeSeconds?.let { it * 1000 }
            2 -> lastBufferedPosition = time.timeSeconds?.let { it * 1000 }
            3, 6 -> creditsStartMs = time.timeSeconds?.let { it * 1000 }
            5, 7 -> lastErrorPosition = time.timeSeconds?.let { it * 1000 }
        }
    }

    fun saveContentInfo() {
        // A result of 0 is ConnectionResult.SUCCESS. The keys are set only on devices with Play
        // services, and a missing content is reported as -1.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0) {
            FirebaseCrashlytics.getInstance().setCustomKey("contentId", content?.contentId ?: -1)
            FirebaseCrashlytics.getInstance().setCustomKey("season", season)
            FirebaseCrashlytics.getInstance().setCustomKey("episode", episode)
        }
    }

    fun hasSubscription(): Boolean {
        // A null viewModel or a missing preference counts as "false". toBoolean gives true only
        // for "true", ignoring case.
        val value = viewModel
            ?.dataManager
            ?.userManager
            ?.getPreference(getString(R.string.hasSubscription))
            ?: "false"
        return value.toBoolean()
    }

    fun setAutoPlay(value: Boolean) {
        autoPlay = value
    }

    fun hidePlayerControls() {
        exoProgress.visibility = View.GONE
        exoPlayBtn.visibility = View.GONE
        exoPauseBtn.visibility = View.GONE
        exoPlayLayoutBtn.visibility = View.GONE
        exoRewindBtn.visibility = View.GONE
        exoForwardBtn.visibility = View.GONE
        exoSpeedBtn.visibility = View.GONE
        exoVolumeBtn.visibility = View.GONE
        exoRewatchBtn.visibility = View.GONE
        exoNextEpisodeBtn.visibility = View.GONE
        exoEpisodesBtn.visibility = View.GONE
        exoSettingBtn.visibility = View.GONE
        exoReportBtn.visibility = View.GONE
        exoTitle.visibility = View.GONE
        exoPosition.visibility = View.GONE
        exoRemaining.visibility = View.GONE
    }

    /**
     * The sourceType selects how the url is used. Unlisted types are ignored and leave all state
     * unchanged.
     */
    fun playMedia(resourceId: Int, url: String, sourceType: Int, subtitle: Int, code: String, position: Long) {
        when (sourceType) {
            3 -> {
                // The default entry is added only once, however many subtitle tracks arrive. It
                // starts selected only when hasSpecialProperty is set.
                if (!binding.vPlayer.subtitleList.contains(defaultSubtitle)) {
                    defaultSubtitle.selected = hasSpecialProperty
                    binding.vPlayer.addSubtitle(defaultSubtitle)
                }
                binding.vPlayer.addSubtitle(
                    Subtitle(code, url, selected = !hasSpecialProperty && code.contains("فارسی"))
                )
            }

            4 -> {
                selectedIndex = resourceId
                binding.vPlayer.loadMedia(url, subtitle)
            }

            7, 12 -> {
                val baseUrl = url.takeIf { it.contains("?") }?.split("?")?.firstOrNull()
                selectedIndex = resourceId
                // Only types 7, 12 and 9 record attachmentIndex and resumePosition. Types 4 and 8
                // keep whatever values they had before.
                attachmentIndex = selectedIndex
                resumePosition = position
                binding.vPlayer.loadStream(url)
            }

            8 -> {
                selectedIndex = resourceId
                // Any url containing "m3u8" is treated as a stream; everything else is loaded as
                // media with the subtitle.
                if (url.contains("m3u8")) {
                    binding.vPlayer.loadStream(url)
                } else {
                    binding.vPlayer.loadMedia(url, subtitle)
                }
            }

            9 -> {
                selectedIndex = resourceId
                attachmentIndex = selectedIndex
                resumePosition = position
                binding.vPlayer.loadMedia(url, subtitle)
            }

            else -> {}
        }
    }

    private fun hideSkipIndicator() {
        // The animator is cancelled before the group is hidden, so a running animation cannot keep
        // changing the group afterwards.
        controlsAnimator?.cancel()
        controlsAnimator = null
        binding.groupInfo.visibility = View.GONE
    }

    fun bindContentStartListener() {
        binding.vPlayer.setOnContentStartListener {
            binding.groupSkip.visibility = View.GONE
            binding.actions.visibility = View.GONE
        }
    }

    private fun hideEpisodeList() {
        (binding.vPlayer.findViewById<View>(R.id.episode_rv) as RecyclerView)
            .takeIf { it.visibility == View.VISIBLE }
            ?.apply {
                visibility = View.GONE
            }
    }

}
