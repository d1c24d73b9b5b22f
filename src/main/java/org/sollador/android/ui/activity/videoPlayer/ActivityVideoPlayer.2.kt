package org.sollador.android.ui.activity.videoPlayer

import adapter.SuggestionAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.databinding.ContentDetailBinding
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.sollador.android.di.data.database.entity.RollEntity
import org.sollador.android.model.response.AppPermissionsItem
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Attachment
import org.sollador.android.model.response.content.Content
import org.sollador.android.util.customView.VerticalSeekBar
import org.sollador.android.util.exo.model.Subtitle
import player.FragmentPlayerSettingsBinding
import app.player.PlayerPresenter
import rx.Disposable
import viewmodel.ViewModelFactory

class ActivityVideoPlayer :
    FragmentPlayerSettingsBinding<ContentDetailBinding, PlayerPresenter>() {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    var presenter: ViewModelFactory<PlayerPresenter>? = null
    private var isTrailer = false
    private var banner: BannerV3? = null
    private var content: Content? = null
    private var isFromHistory: Boolean? = false
    private var season: Int = 0
    private var selectedIndex: Int = 0
    private var isSeeking: Boolean = false
    private var lastIndex = -1
    private var lastPosition: Long = 0L
    private var autoPlay = true
    private val defaultSubtitle = Subtitle("خاموش", "", null, false, false)
    private var currentTitle: String = ""
    private var startFromBeginning = false
    private var isBuffering = false
    private var isControllerVisible = false
    private var retryCount: Int = 0
    private var countdownDisposable: Disposable? = null
    private var dialog: Dialog? = null
    private var attachments: ArrayList<Attachment> = ArrayList()
    private var isAttachmentsLoaded = false
    private var attachmentIndex: Int = 0
    private var rollDisposable: Disposable? = null
    private lateinit var backBtn: ImageView
    private lateinit var exoPauseBtn: ImageView
    private lateinit var progressBar: DefaultTimeBar
    private lateinit var exoPlayBtn: ImageView
    private lateinit var exoPlayLayoutBtn: FrameLayout
    private lateinit var rewindButton: ImageView
    private lateinit var forwardButton: ImageView
    private lateinit var rewindImageView: ImageView
    private lateinit var nextEpisodeButton: ImageView
    private lateinit var settingButton: ImageView
    private lateinit var reportButton: ImageView
    private lateinit var volumeSeekBar: VerticalSeekBar
    private lateinit var volumeButton: ImageView
    private lateinit var subtitleButton: ImageView
    private lateinit var qualityButton: ImageView
    private lateinit var speedButton: ImageView
    private lateinit var audioButton: ImageView
    private lateinit var episodeButton: ImageView
    private lateinit var positionText: TextView
    private lateinit var titleText: TextView
    private lateinit var remainingText: TextView
    private var animator: ValueAnimator? = null
    private var controlsAnimator: ObjectAnimator? = null
    private var isAutoNextEnabled = true
    private var isAutoPlayEnabled = true
    private var suggestionAdapter: SuggestionAdapter? = null
    private val controlsTimeout = TimeUnit.MINUTES.toMillis(5) // 5 minutes
    private var resumePosition: Long? = null
    private var lastErrorPosition: Long? = null
    private var lastBufferedPosition: Long? = null
    private var lastReportedPosition: Long? = null
    private var nextContent: Content? = null
    private var hasNextContent = true
    private var playbackStartTime: Long = 0L
    private var isFirstPlay = true
    private var timerDisposable: Disposable? = null
    private var isFirstReady = true
    private var skipResumePrompt = false
    private var isIntroSkipped = false
    private var isCreditsSkipped = false

    /**
     * The "next episode" permission stored in the app preferences.
     */
    private val nextEpisodePermission: AppPermissionsItem by lazy {
        // Parsed once on first use. A missing preference falls back to "[]", which parses to an
        // empty list.
        val permissions: List<AppPermissionsItem> = Gson().fromJson(
            viewModel?.dataManager?.prefs?.getString(
                AppPermissionsItem.AppPermissionKey.PERMISSION_DATA.key,
                "[]"
            ),
            object : TypeToken<List<AppPermissionsItem>>() {}.type
        )
        // first() throws NoSuchElementException if the stored list has no entry with the
        // NextEpisode title, so the stored permissions must always include that entry.
        permissions.first { it.title == AppPermissionsItem.AppPermissionKey.NextEpisode.key }
    }

    private var isNextEpisodeShown = false
    private var isReportSent = false

    private val playerListener by lazy {
        object : Player.Listener {}
    }

    // Closes the auto-next overlay and turns auto play off
    private fun onAutoNextCloseClick(view: View) {
        // Closing, cancelling or playing from the auto-next overlay all clear isAutoPlayEnabled.
        isAutoPlayEnabled = false
        setAutoNextVisible(false)
    }

    // Plays the next content right away
    private fun onAutoNextPlayClick(view: View) {
        isAutoPlayEnabled = false
        dismissAutoNext()
        nextContent?.let {
            // Nothing is played if no next content has been loaded.
            playContent(it, 0, 0)
        }
    }

    private fun onAutoNextCancelClick(view: View) {
        isAutoPlayEnabled = false
        dismissAutoNext()
    }

    // Toggles play and pause
    private fun onPlayerViewClick(view: View) {
        hideOverlays()
        if (isPlaying()) {
            binding.playerView.pausePlayer()
        } else {
            binding.playerView.resumePlayer()
        }
    }

    private fun zeroTimerButton(entity: RollEntity?, button: AppCompatButton) {
        // Focus moves to the skip button only when the actions bar is hidden, so it never takes
        // focus from that bar.
        if (!binding.actions.isVisible && entity?.isSkipAble == true) {
            button.requestFocus()
        }
        if (entity?.isSkipAble == true) {
            button.text = getString(com.quaretia.app.tv.R.string.skip_roll)
            button.isVisible = true
            binding.imgSkip.isVisible = false
            binding.preRollTimer.isVisible = false
        }
        // The listener is set even when the roll is not skippable. seekToNext moves to the next
        // item in the player's playlist.
        button.setOnClickListener {
            binding.playerView.player?.seekToNext()
        }
        // Up, down and right all point back at the button itself. Left leads to the actions bar
        // only while that bar is visible, which keeps D-pad focus from wandering away.
        button.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // keep the focus on the skip button, only the actions bar may take it to the left
                button.nextFocusUpId = button.id
                button.nextFocusLeftId =
                    if (binding.actions.isVisible) binding.actions.id else button.id
                button.nextFocusDownId = button.id
                button.nextFocusRightId = button.id
            }
        }
    }

    /**
     * A null result only clears hasNextContent. The previous nextContent stays assigned.
     */
    private fun onNextContentLoaded(content: Content?) {
        if (content != null) {
            hasNextContent = true
            nextContent = content
            binding.btnTitration.text =
                resources.getString(com.quaretia.app.tv.R.string.show_titration)
            binding.setNextContent(content)
            updateNextContentViews()
        } else {
            hasNextContent = false
        }
    }

    private fun onSettingsListFocus(recyclerView: RecyclerView, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // findViewHolderForAdapterPosition returns null when row 0 is not laid out yet, and
            // then focus stays where it is.
            recyclerView.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<ConstraintLayout>(com.quaretia.app.tv.R.id.parent_video_setting)
                ?.requestFocus()
        }
    }

    // Scrolls to the played episode and focuses it once the scroll is done
    private fun onEpisodesListFocus(
        recyclerView: RecyclerView,
        focusedPotion: Int,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // The target row may not exist until the smooth scroll lays it out. The 200 ms delay
            // gives it time; if the holder is still missing, focus is not moved.
            recyclerView.smoothScrollToPosition(focusedPotion)
            recyclerView.postDelayed({
                recyclerView.findViewHolderForAdapterPosition(focusedPotion)?.itemView
                    ?.findViewById<ConstraintLayout>(com.quaretia.app.tv.R.id.item_episode_parent)
                    ?.requestFocus()
            }, 200L)
        }
    }

    private fun onPlayFromBeginningClick(view: View) {
        exoPlayLayoutBtn.requestFocus()
        binding.playerView.resumePlayer()
        // Resetting the timeout keeps the controls on screen after the jump to the start.
        binding.playerView.resetControllerTimeout()
        binding.playerView.player?.seekTo(0L)
        updatePauseState(false)
        binding.btnPlayFromBeginning.isVisible = false
    }

    private fun onNextEpisodeListFocus(recyclerView: RecyclerView, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            recyclerView.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<ConstraintLayout>(com.quaretia.app.tv.R.id.next_episode_focus_view)
                ?.requestFocus()
        }
    }

    // Passes the focus from the play layout to the visible play or pause button
    private fun onPlayLayoutFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideOverlays()
            if (isPlaying()) {
                exoPlayBtn.requestFocus()
            } else {
                exoPauseBtn.requestFocus()
            }
        }
    }

    private fun onPlayLayoutClick(view: View) {
        hideOverlays()
        binding.playerView.resetControllerTimeout()
        if (isPlaying()) {
            binding.playerView.pausePlayer()
        } else {
            binding.playerView.resumePlayer()
        }
    }

    private fun focusButton(button: MaterialButton) {
        button.requestFocus()
    }

    private fun onPlayButtonFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideOverlays()
        }
    }

    private fun onResumeClick(index: Int, position: Long, view: View) {
        // The position is applied before the prompt is dismissed, and the focus and click handlers
        // are rebuilt last.
        playAt(index, position)
        dismissResumePrompt()
        setupFocusAndClickListener()
    }

    private fun onPlayButtonClick(view: View) {
        hideOverlays()
        binding.playerView.resetControllerTimeout()
        binding.playerView.resumePlayer()
        // Focus moves to the other button of the play/pause pair.
        exoPauseBtn.requestFocus()
    }

    private fun onPauseButtonFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideOverlays()
        }
    }

    private fun onPauseButtonClick(view: View) {
        hideOverlays()
        binding.playerView.resetControllerTimeout()
        binding.playerView.pausePlayer()
        // Focus moves to the other button of the play/pause pair, and the paused state is recorded
        // after the player is paused.
        exoPlayBtn.requestFocus()
        updatePauseState(true)
    }

    // Sends the report event with the stream host and operator, then pauses and opens the report view
    private fun onReportClick(view: View) {
        "setupFocusAndClickListener: ${getDebugInfo()}"
        val debugData = binding.playerView.debugData
        // A missing stream host or operator is sent as an empty string rather than null.
        viewModel?.dataManager?.eventManager?.sendEvent(
            getDebugInfo(),
            "Player Report Button",
            debugData.streamUrl?.host ?: "",
            debugData.operator ?: ""
        )
        binding.playerView.pausePlayer()
        restoreSettings()
    }

    // Seeks to the saved position, or offers to play a series from the beginning
    private fun applyResumePosition() {
        // A lastPosition of 0 means there is no saved position, so playback simply resumes.
        if (lastPosition != 0L) {
            if (skipResumePrompt) {
                binding.playerView.resumePlayer()
                binding.playerView.resetControllerTimeout()
                binding.playerView.player?.seekTo(lastPosition)
            } else if (content?.isSeries == true) {
                // With startFromBeginning set, a series starts at 0 even though a position was
                // saved. The play-from-beginning button is still shown.
                binding.playerView.player?.seekTo(if (!startFromBeginning) lastPosition else 0L)
                binding.btnPlayFromBeginning.isVisible = true
                val playFromBeginning = binding.btnPlayFromBeginning
                // Focus is requested 100 ms later, after the button that was just made visible has
                // had a chance to be laid out.
                playFromBeginning.handler.postDelayed({ playFromBeginning.requestFocus() }, 100L)
                scheduleResumeButtonHide()
            }
        } else {
            binding.playerView.resumePlayer()
        }
    }

    private fun onReportButtonFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideOverlays()
        }
    }

    // Jumps 10 seconds back
    private fun onRewindClick(imageView: ImageView, view: View) {
        hideOverlays()
        binding.playerView.player?.let { player ->
            player.setSeekParameters(SeekParameters.NEXT_SYNC)
            // NEXT_SYNC lands on the first sync point at or after the target, so the jump can be
            // shorter than 10 s. For example, at 25,000 ms the target is 15,000 ms, and playback
            // may resume at a keyframe slightly after it.
            player.seekTo((binding.playerView.player?.currentPosition ?: 0L) - 10000)
            imageView.requestFocus()
        }
    }

    private fun onRewindFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideOverlays()
        }
    }

    // Jumps 10 seconds forward
    private fun onForwardClick(imageView: ImageView, view: View) {
        hideOverlays()
        binding.playerView.player?.let { player ->
            player.setSeekParameters(SeekParameters.NEXT_SYNC)
            // With NEXT_SYNC the jump is at least 10 s and can be longer. From 25,000 ms the
            // target is 35,000 ms, or the next keyframe after it.
            player.seekTo((binding.playerView.player?.currentPosition ?: 0L) + 10000)
            imageView.requestFocus()
        }
    }
}
