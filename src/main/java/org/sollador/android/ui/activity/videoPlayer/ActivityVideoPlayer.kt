package org.sollador.android.ui.activity.videoPlayer

import app.adapter.BindingAdapter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentDetailBinding
import app.databinding.ContentInfoBaseBinding
import app.databinding.DetailItemBaseBinding
import app.databinding.ItemPlaybackSpeedBinding
import app.player.PlayerPresenter
import app.player.settings.PlayerSettingsFragment
import app.prefs.PrefsStore
import app.request.BaseActivity
import app.settings.AppUtils
import app.settings.ErrorReportDialogFragment
import app.settings.createProgressDialog
import app.settings.showToast
import app.settings.redTintList as getRedTintList
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaretia.app.tv.R
import com.quaretia.roll.model.response.Parameters
import app.util.DimensionUtils
import app.core.resolveImageUrl
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.sollador.android.di.data.database.entity.RollEntity
import org.sollador.android.model.local.QualityLabel
import org.sollador.android.model.local.RollsConfig
import org.sollador.android.model.request.SetWatchVideoHistoryRequest
import org.sollador.android.model.response.AppPermissionsItem
import org.sollador.android.model.response.OperatorInfo
import org.sollador.android.model.response.PlayerBufferConfig
import org.sollador.android.model.response.PlayerSettingModel
import org.sollador.android.model.response.ReportItemResult
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.model.response.SubtitleSelectModel
import org.sollador.android.model.response.TrafficInfo
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Attachment
import org.sollador.android.model.response.content.Content
import org.sollador.android.model.response.content.Time
import org.sollador.android.util.customView.VerticalSeekBar
import org.sollador.android.util.exo.model.PlaybackSpeed
import org.sollador.android.util.exo.model.Subtitle
import org.sollador.android.util.exo.ui.ExoPlayerView
import org.sollador.android.util.exo.ui.PlayerView
import player.config.PlaybackConfig
import settings.SubscribeSettings
import factory.ViewModelFactory

/**
 * Player screen that plays trailers, episodes, films and pre-rolls, and reports watch progress.
 * Its state is per screen and changes on each showContent call.
 *
 * Activity for playing video content using ExoPlayer.
 *
 * This activity handles video playback, including initialization, seeking, subtitle management,
 * and error handling with retry mechanisms.
 */
@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER")
class ActivityVideoPlayer : BaseActivity<ContentDetailBinding, PlayerPresenter>() {

    // Set by PlayerInjector before onCreate.
    lateinit var viewModelFactory: ViewModelFactory<PlayerPresenter>

    override fun getLayoutId(): Int = R.layout.activity_video_player

    /**
     * Main-thread handler whose pending callbacks are cleared in showContent, onStop and
     * onBackPressed with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    // Controller views (inside the player controller layout), assigned in initViews.
    private lateinit var exoPlayLayoutBtn: FrameLayout
    /**
     * Each of these lateinit controller views is assigned in initViews. Reading one before
     * initViews has run throws UninitializedPropertyAccessException, which is why onCreate calls
     * initViews before any listener or focus setup.
     */
    private lateinit var exoPlayBtn: ImageView
    private lateinit var exoPauseBtn: ImageView
    private lateinit var exoReportBtn: ImageView
    private lateinit var exoSpeedBtn: ImageView
    private lateinit var exoRewatchBtn: ImageView
    private lateinit var exoVolumeBtn: ImageView
    private lateinit var exoBackBtn: ImageView
    private lateinit var exoSettingBtn: ImageView
    private lateinit var exoEpisodesBtn: ImageView
    private lateinit var exoNextEpisodeBtn: ImageView
    /**
     * The time bar. setupFocusNavigation2 gives it a 10000 ms key increment and a focus listener;
     * for live content it is hidden, made unfocusable and its touches are swallowed.
     */
    private lateinit var exoProgress: DefaultTimeBar
    private lateinit var exoRewindBtn: ImageView
    private lateinit var exoForwardBtn: ImageView
    private lateinit var exoVolumeUpBtn: ImageView
    private lateinit var exoVolumeDownBtn: ImageView
    private lateinit var exoVolumeMuteBtn: ImageView
    /**
     * Shows the volume in tenths, progress = (volume * 10).toInt(), so full volume 1.0 shows 10
     * and half volume 0.5 shows 5.
     */
    private lateinit var exoVolumeProgress: VerticalSeekBar
    private lateinit var exoRemaining: TextView
    private lateinit var exoPosition: TextView
    private lateinit var exoTitle: TextView

    // What is played
    private var content: Content? = null
    /**
     * Set to the current content when a trailer ends in updatePlayAction, and cleared by
     * resetPlaybackState. updatePlayAction reads it to choose between loading related contents and
     * showing the end panel for a film.
     */
    private var lastContent: Content? = null
    /**
     * Banner from the launch intent. isBannerSupported only checks that it is non-null.
     */
    private var banner: BannerV3? = null
    /**
     * season and episode are replaced on every showContent call. episode is used directly as an
     * index into attachmentList or trailerList, so it must be in range for the list that mode
     * reads.
     */
    private var season: Int = 0
    private var episode: Int = 0
    /**
     * Nullable because it is read through intent?. in readIntentExtras. Checks compare it with
     * true or false explicitly, so a null value matches neither an "== true" nor an "== false"
     * test.
     */
    private var isTrailerMode: Boolean? = false
    /**
     * Set true in showContent when any content property equals Content.DUBED. It is passed to
     * preparePlayer as isDubbed and to the settings dialog as dubbed. Only resetPlaybackState sets
     * it back to false, so it stays true across later showContent calls.
     */
    private var hasSpecialProperty: Boolean = false
    /**
     * Backing list of the next-episode RecyclerView. readIntentExtras seeds it with the following
     * attachment, updateNextEpisode replaces its contents with a single item, and the
     * track-changed listener appends to it.
     */
    private var attachmentList: ArrayList<Attachment> = ArrayList()
    /**
     * Resource id of the last file that playMedia loaded, or the list position clicked in the
     * episodes list. getDebugInfo reports it as attachmentId.
     */
    private var selectedIndex: Int = 0
    /**
     * File id of the last type 7, 12 or 9 file, and -1 until one is played. It is sent with watch
     * history and with content reports.
     */
    private var attachmentIndex: Int = -1
    /**
     * The "off" entry added once at the head of the subtitle list, before the first type-3 file.
     * Because the same instance is always passed, the contains check keeps it from being added
     * twice.
     */
    private val defaultSubtitle = Subtitle("خاموش", "", null, false, false)
    private var userToken: String = ""
    /**
     * Content delivered by contentLiveData. It is played when a film ends or when the next-content
     * countdown finishes.
     */
    private var nextContent: Content? = null
    private var hasNextContent = true
    private var isFirstEpisode: Boolean = true
    private var isEpisodeChanging = false

    // Resume
    private var resumePosition: Long = 0L
    private var startFromBeginning = false
    private var skipResumePrompt = false
    private var isSeeking: Boolean = false
    /**
     * Set by the decoder-error listener before it re-runs showContent. While it is true, the end
     * of playback finishes the activity and the track-changed listener skips next-episode
     * handling. No method here sets it back to false.
     */
    private var isSeekPending = false

    /**
     * The four skip markers are in milliseconds. applyTime fills them and showContent clears them
     * at the start of each load. A null marker disables the check that needs it.
     */
    private var introStartMs: Long? = null
    private var introEndMs: Long? = null
    private var creditsStartMs: Long? = null
    private var creditsEndMs: Long? = null
    /**
     * How long before the end the next-movie suggestion starts. loadNextMovieDelay reads a
     * preference in seconds and multiplies it by 1000, so the default of 30 gives 30000 ms.
     * hasReachedCredits uses it only when the credit markers are missing.
     */
    private var nextMovieOffsetMs: Long = 0L

    // Player state
    private var autoPlay: Boolean = false
    private var isAutoPlayEnabled2 = true
    private var isBuffering = false
    /**
     * Starts false. showTrafficMessage sets it true the first time it shows a message. After that
     * only pause messages show again, until one of the auto-next buttons sets it back to false.
     */
    private var isAutoPlayEnabled = false
    /**
     * Cleared when the skip-intro countdown starts. skipIntro, onResume and resetPlaybackState
     * restore it. shouldAutoPlayNext requires it before the end-titration countdown may start.
     */
    private var isAutoNextEnabled = true
    /**
     * The roll-start listener sets it true. The first READY of a pre-roll then builds the
     * countdown and action buttons and clears it, so they are built once per roll.
     */
    private var isRollActive: Boolean = false
    private var isFullScreen = false
    /**
     * Read by isBannerAllowed and shouldAutoPlayNext; no method here changes it from false.
     */
    private var isBlocked: Boolean = false
    /**
     * Cleared by the playback choice click, and restored in onResume and resetPlaybackState.
     * isBannerAllowed requires it.
     */
    internal var isReady: Boolean = true
    private var isPlayerInitialized: Boolean = false
    /**
     * Gate for forwardShowControls. Only the first video-ready event after launch, or after
     * resetPlaybackState, applies the resume position; showContent does not reset it.
     */
    private var firstLaunch = true
    /**
     * Set in the episodes adapter's bind callback. Once it is true, setupEpisodesList only shows
     * the list again and does not build a new adapter.
     */
    private var episodesVisible = false
    private var isNextEpisodeListBuilt: Boolean = false
    /**
     * Counts automatic player rebuilds after playback errors. VideoErrorRetry stops rebuilding at
     * 3, and the ended listener resets it to 0 after a video finishes.
     */
    private var retryCount: Int = 0
    /**
     * Progress dialog created in showSyncingDialog. It is dismissed on the first video-ready
     * event, when the error screen shows, and in onDestroy.
     */
    private var qualityDialog: Dialog? = null

    // Timers and jobs
    private var animator: ValueAnimator? = null
    /**
     * Shared by the end-titration and next-content countdowns. A non-null value blocks starting
     * either one, so at most one of them exists at a time.
     */
    private var controlsAnimator: ObjectAnimator? = null
    /**
     * Disposed when the player reaches READY and in onDestroy.
     */
    private var rollDisposable: Disposable? = null
    /**
     * Disposed in onPause and resetPlaybackState.
     */
    private var positionSubscription: Disposable? = null
    private var nextEpisodeHandler: Disposable? = null
    private var suggestionJob: Job? = null
    /**
     * Holds the last TitrationDelay job, so the next timer tick can see whether it is still
     * running.
     */
    private var hideControlsJob: Job? = null

    /**
     * 5 minutes is 300000 ms, the wait TitrationDelay uses before closing overlays.
     */
    private val controlsTimeout = TimeUnit.MINUTES.toMillis(5) // 5 minutes

    /**
     * Lazy, so the timer (which holds the activity) is created only when showTrafficMessage or
     * onStop first asks for it.
     */
    private val countDownTimer = lazy { ControlsTimer(this) }

    //region inner class

    private class ControlsTimer(val activityVideoPlayer: ActivityVideoPlayer):CountDownTimer(5000,1000){
        /**
         * Ticks do nothing; only onFinish matters, 5000 ms after start.
         */
        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * After 5 s hides the traffic-message panel and, for subscribed users, fades the thumbnail
         * to half opacity over one second.
         */
        override fun onFinish() {
            activityVideoPlayer.binding.controls.root.visibility=View.GONE
         if( SubscribeSettings.isSubscribed(activityVideoPlayer.viewModel?.dataManager?.preferencesManager) == true){
             activityVideoPlayer.binding.imgThumbnail.animate().alpha(0.5f).setDuration(1000L).start()

         }

        }

    }

    /**
     * Suspends for controlsTimeout and then closes all overlays. If the job is cancelled during
     * the delay, the delay throws CancellationException and nothing is hidden. The playback timer
     * launches it and keeps the job in hideControlsJob.
     */
    private suspend fun TitrationDelay(player: ActivityVideoPlayer) {
            delay(player.controlsTimeout)
            player.forwardHideControls()
    }

    private class AppPermissionsListType : TypeToken<List<AppPermissionsItem?>?>()

    private object DialogDismisser :
        Function1<DialogFragment, Unit> {
        override fun invoke(dialog: DialogFragment) {
            dialog.dismiss()
        }
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. Equality and hashCode go through the
     * wrapped function, so two wrappers around the same function count as the same observer.
     */
    private class FunctionObserver<T>(
        private val function: Function1<T, Unit>
    ) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }

    /**
     * Waits playBackIntervalTime ms once, or 5000 ms when it is null. Then, only if the player is
     * still buffering, it logs a start-playback event with the stream host and the operator. It
     * runs once per call and does not repeat.
     */
    private suspend fun PlaybackIntervalLogger(
        config: PlayerBufferConfig,
        player: ActivityVideoPlayer
    ) {
            delay(config.playBackIntervalTime ?: 5000)
            if (player.binding.playerView.player?.playbackState == Player.STATE_BUFFERING) {
                val debugData = player.binding.playerView.getDebugData()
                player.viewModel?.dataManager?.eventManager?.logEvent(
                    player.getContentTitle(),
                    "Player Start Playback",
                    debugData?.streamUrl?.host ?: "",
                    debugData?.operator ?: ""
                )
            }
    }

    /**
     * Shows a per-second countdown on txtTitle before the skip button works. A skippable roll
     * counts from allowSkipAfter, or 5 when that is null. Any other roll counts from the player
     * duration rounded to seconds, or 10000 ms (10 s) when there is no player. Example: a 7400 ms
     * roll gives round(7.4) = 7, so 7 down to 0 is shown over eight seconds. While the count is
     * above 0 clicks are swallowed. At 0, or at once when the start value is 0 or less,
     * zeroTimerButton arms the skip.
     */
    private suspend fun PreRollCountdown(
        entity: RollEntity?,
        player: ActivityVideoPlayer,
        button: AppCompatButton
    ) {
        var remainingSeconds = 0

            remainingSeconds =
                if (entity != null && entity.isSkipAble == true) entity.allowSkipAfter ?: 5 else
                    kotlin.math.round(((player.binding.playerView.player?.duration ?: 10000) / 1000.0).toFloat()).toInt()

            when (remainingSeconds > 0) {
                false -> player.zeroTimerButton(entity, button)
                else -> while (remainingSeconds >= 0) {
                    player.binding.txtTitle.text = remainingSeconds.toString()
                    when {
                        // swallow clicks until skipping is allowed
                        remainingSeconds > 0 -> button.setOnClickListener { }
                        else -> player.zeroTimerButton(entity, button)
                    }

                    remainingSeconds--;
                    delay(1000L)
                }
            }
    }

    /**
     * After timeoutMillis, if a pre-roll is still playing, skips to the next media item and hides
     * the roll progress bar. A roll that ended in time leaves nothing to do.
     */
    private suspend fun PreRollTimeout(
        timeoutMillis: Long,
        player: ActivityVideoPlayer,
    ) {
            delay(timeoutMillis)
            if (player.binding.playerView.isPreRollPlaying()) {
                player.binding.playerView.player?.seekToNext()
                player.binding.progressBar.visibility = View.GONE
            }
    }

    /**
     * Runs when a pre-roll fails. It restarts the current content with trailer = false, so
     * showContent does not call showPreRollIfNeeded again. It then deletes the failing roll by the
     * view model's rollEntity id and path.
     */
    private suspend fun VideoErrorReporter(player: ActivityVideoPlayer) {
            player.showContent(
                newContent = player.content,
                season = player.season,
                episode = player.episode,
                false)

            player.viewModel?.let {
                it.rolls?.deleteRoll(it.rollEntity?.id, "${it.rollEntity?.path}")
            }
    }

    /**
     * Rebuilds playback after a main-video error. It waits one second, hides the error layout,
     * shows progress and prepares again with the current quality, language and subtitle, using 0
     * for any of them that is -1. It then seeks to the failing window and position. Each rebuild
     * adds one to retryCount, so errors one to three rebuild and the fourth error in a row reaches
     * showPlaybackError.
     */
    private suspend fun VideoErrorRetry(
        player: ActivityVideoPlayer,
        windowIndex: Int,
        positionMs: Long
    ) {
            when {
                // After three retries, stop rebuilding the player and hand the position to
                // showPlaybackError.
                player.retryCount >= 3 -> {
                    player.showPlaybackError(windowIndex, positionMs)
                }
                else -> {
                    player.retryCount = player.retryCount + 1
                    delay(1000)
                    player.binding.playerView.let { playerView ->
                        playerView.errorLayout.visibility = View.GONE
                        playerView.progressLayout.visibility = View.VISIBLE
                        playerView.playerView.useController = false

                        val quality = playerView.selectedQuality
                        val language = playerView.selectedLanguage
                        val subtitle = playerView.selectedSubtitle
                        playerView.preparePlayback(
                            when (quality == -1) {
                                true -> 0
                                else -> quality
                            },
                            when (language == -1) {
                                true -> 0
                                else -> language
                            },
                            when (subtitle == -1) {
                                true -> 0
                                else -> subtitle
                            },
                            playerView.isSubtitleEnabled()
                        )
                        playerView.player?.playWhenReady = true
                        playerView.player?.seekTo(windowIndex, positionMs)
                    }
                }
            }
    }

    private object EmptyAction : Function0<Unit> {
        override fun invoke() {

        }
    }

    /**
     * The "next episode" permission stored in the app preferences.
     */
    private val nextEpisodePermission: AppPermissionsItem by lazy {
        // Parses the stored permission JSON, using "[]" when nothing is stored, and keeps the
        // entry titled NextEpisode. first throws NoSuchElementException when no entry matches,
        // including the empty default. Being lazy, the parse runs once per activity.
        val permissions: List<AppPermissionsItem> = Gson().fromJson(
            viewModel?.dataManager?.prefs?.getString(
                AppPermissionsItem.AppPermissionKey.PERMISSION_DATA.key,
                "[]"
            ),
            object : TypeToken<List<AppPermissionsItem>>() {}.type
        )
        permissions.first { it.title == AppPermissionsItem.AppPermissionKey.NextEpisode.key }
    }
    private val playerListener by lazy {
        object : Player.Listener {}
    }

    // Closes the auto-next overlay and turns auto play off
    private fun onAutoNextCloseClick(view: View) {
        // Only turns auto play off and hides the next-content overlay.
        isAutoPlayEnabled = false
        setAutoNextVisible(false)
    }

    // Plays the next content right away
    private fun onAutoNextPlayClick(view: View) {
        // Clearing auto play first keeps a later traffic message from being shown as a play
        // message.
        isAutoPlayEnabled = false
        hideSkipOverlay()
        // Starts the next content at season 0 and episode 0. With no next content, only the
        // overlay closes.
        nextContent?.let {
            showContent(it, 0, 0)
        }
    }

    /**
     * Cancel keeps the current video and only closes the next-content overlay.
     */
    private fun onAutoNextCancelClick(view: View) {
        isAutoPlayEnabled = false
        hideSkipOverlay()
    }

    // Toggles play and pause
    private fun onPlayerViewClick(view: View) {
        hideOverlays()
        if (isPlayerPlaying()) {
            binding.playerView.pauseVideo()
        } else {
            binding.playerView.playVideo()
        }
    }

    private fun zeroTimerButton(entity: RollEntity?, button: AppCompatButton) {
        // Focus goes to the skip button only when the roll's action-button bar is hidden.
        // Otherwise the bar keeps the focus it received in showRollButtons.
        if (!binding.container.isVisible && entity?.isSkipAble == true) {
            button.requestFocus()
        }
        // For skippable rolls the countdown text gives way to the skip label.
        if (entity?.isSkipAble == true) {
            button.text = getString(com.quaretia.app.tv.R.string.skip_roll)
            button.isVisible = true
            binding.txtTitle.isVisible = false
        }
        // The click is armed at zero for every roll, skippable or not. seekToNext moves past the
        // roll to the content item after it.
        button.setOnClickListener {
            binding.playerView.player?.seekToNext()
        }
        // While the skip button has focus, every direction keeps focus on it, except left, which
        // goes to the action bar when that bar is visible.
        button.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // keep the focus on the skip button, only the actions bar may take it to the left
                button.nextFocusUpId = button.id
                button.nextFocusLeftId =
                    if (binding.container.isVisible) binding.container.id else button.id
                button.nextFocusDownId = button.id
                button.nextFocusRightId = button.id
            }
        }
    }

    private fun onNextContentLoaded(content: Content?) {
        // A null result marks that there is no next content but leaves the previous nextContent in
        // place.
        if (content != null) {
            hasNextContent = true
            nextContent = content
            // The end-panel button label and the data binding are refreshed, and
            // executePendingBindings applies the new content at once.
            binding.btnPlay.text =
                resources.getString(com.quaretia.app.tv.R.string.show_titration)
            binding.setContent(content)
            updateNextContentViews()
        } else {
            hasNextContent = false
        }
    }

    private fun onSettingsListFocus(recyclerView: RecyclerView, view: View, hasFocus: Boolean) {
        // Hands focus from the list container to its first row, so D-pad keys land on an item and
        // not on the list itself.
        if (hasFocus) {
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
        // The 200 ms delay gives smoothScrollToPosition time to bind the target row. If the row's
        // holder is still missing, focus stays on the list.
        if (hasFocus) {
            recyclerView.smoothScrollToPosition(focusedPotion)
            recyclerView.postDelayed({
                recyclerView.findViewHolderForAdapterPosition(focusedPotion)?.itemView
                    ?.findViewById<ConstraintLayout>(com.quaretia.app.tv.R.id.item_episode_parent)
                    ?.requestFocus()
            }, 200L)
        }
    }

    private fun onPlayFromBeginningClick(view: View) {
        // The play layout takes focus first, then play starts, the controller shows and the
        // position goes to 0. updatePauseState(false) shows the play traffic message, and the
        // play-from-beginning button is hidden.
        exoPlayLayoutBtn.requestFocus()
        binding.playerView.playVideo()
        binding.playerView.playerView.showController()
        binding.playerView.player?.seekTo(0L)
        updatePauseState(false)
        binding.btnShare.isVisible = false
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
            if (isPlayerPlaying()) {
                exoPauseBtn.requestFocus()
            } else {
                exoPlayBtn.requestFocus()
            }
        }
    }

    private fun onPlayLayoutClick(view: View) {
        hideOverlays()
        binding.playerView.playerView.showController()
        if (isPlayerPlaying()) {
            binding.playerView.pauseVideo()
        } else {
            binding.playerView.playVideo()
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
        playAt(index, position)
        dismissResumePrompt()
        setupFocusNavigation2()
    }

    /**
     * Focus moves to pause, so a second press of the same key pauses.
     */
    private fun onPlayButtonClick(view: View) {
        hideOverlays()
        binding.playerView.playerView.showController()
        binding.playerView.playVideo()
        exoPauseBtn.requestFocus()
    }

    private fun onPauseButtonFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideOverlays()
        }
    }

    /**
     * Mirror of onPlayButtonClick. After pausing, focus goes to play and the pause traffic message
     * shows.
     */
    private fun onPauseButtonClick(view: View) {
        hideOverlays()
        binding.playerView.playerView.showController()
        binding.playerView.pauseVideo()
        exoPlayBtn.requestFocus()
        updatePauseState(true)
    }

    // Sends the report event with the stream host and operator, then pauses and opens the report view
    private fun onReportClick(view: View) {
        "setupFocusAndClickListener: ${getDebugInfo()}"
        // The event carries the stream host and operator from the player's debug data; each falls
        // back to an empty string.
        val debugData = binding.playerView.getDebugData()
        viewModel?.dataManager?.eventManager?.sendEvent(
            getDebugInfo(),
            "Player Report Button",
            debugData?.streamUrl?.host ?: "",
            debugData?.operator ?: ""
        )
        // Pausing before the dialog opens keeps the video from running behind the report form.
        binding.playerView.pauseVideo()
        showErrorReportDialog()
    }

    // Seeks to the saved position, or offers to play a series from the beginning
    private fun applyResumePosition() {
        // A resumePosition of 0 means there is no saved position, so playback simply resumes.
        if (resumePosition != 0L) {
            // Continue-watching launches skip the prompt and resume straight at the saved position
            // with the controller shown.
            if (skipResumePrompt) {
                binding.playerView.playVideo()
                binding.playerView.playerView.showController()
                binding.playerView.player?.seekTo(resumePosition)
            } else if (content?.isSeries == true) {
                binding.playerView.player?.seekTo(if (!startFromBeginning) resumePosition else 0L)
                binding.btnShare.isVisible = true
                val playFromBeginning = binding.btnShare
                // Posting 100 ms later lets the button, which has just been made visible, take
                // focus after layout.
                playFromBeginning.handler.postDelayed({ playFromBeginning.requestFocus() }, 100L)
                continueToWatchTimer()
            }
        } else {
            binding.playerView.playVideo()
        }
    }

    private fun onReportButtonFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideOverlays()
        }
    }

    // Jumps 10 seconds back
    private fun onRewindClick(imageView: ImageView, view: View) {
        // NEXT_SYNC moves a seek to the next sync frame, so the jump lands on a keyframe at or
        // after the target. From 25000 ms the target is 15000 ms.
        hideOverlays()
        binding.playerView.player?.let { player ->
            player.setSeekParameters(SeekParameters.NEXT_SYNC)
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
            player.seekTo((binding.playerView.player?.currentPosition ?: 0L) + 10000)
            imageView.requestFocus()
        }
    }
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

    /**
     * Raises the volume by 0.1 while it is below 1.0, then updates the tenths bar and the icons.
     * At full volume nothing changes.
     */
    private fun onVolumeUpClick(view: View) {
        val player = binding.playerView.player
        if (player != null && player.volume < 1.0f) {
            player.volume = player.volume + 0.1f
            exoVolumeProgress.progress = (player.volume * 10).toInt()
            updateVolumeIcons(player.volume)
        }
    }

    /**
     * Lowers the volume by 0.1 while it is above 0, then updates the bar and the icons. At 0
     * nothing changes.
     */
    private fun onVolumeDownClick(view: View) {
        val player = binding.playerView.player
        if (player != null && player.volume > 0.0f) {
            player.volume = player.volume - 0.1f
            exoVolumeProgress.progress = (player.volume * 10).toInt()
            updateVolumeIcons(player.volume)
        }
    }

    /**
     * Toggles between silence and full volume 1.0. Unmuting does not bring back the level that was
     * set before muting.
     */
    private fun onMuteClick(view: View) {
        val player = binding.playerView.player
        if (player != null) {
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
        // Focus returns to the volume button, and any next-content overlay is closed.
        exoVolumeBtn.requestFocus()
        hideSkipOverlay()
    }

    // Swallows every touch so the view underneath does not react.
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * Up from the time bar goes to whichever overlay button getControlViewId picks, and the speed
     * list closes.
     */
    private fun onTimeBarFocusChange(timeBar: DefaultTimeBar, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideSpeedList()
            timeBar.nextFocusUpId = getControlViewId()
        }
    }

    /**
     * Right from the back button goes to the skip-intro button while it shows, and otherwise stays
     * on the back button.
     */
    private fun onTitrationNeighbourFocusChange(button: ImageView, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideSpeedList()
            button.nextFocusRightId = if (binding.btnWatch.visibility == View.VISIBLE) {
                binding.btnWatch.id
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
        binding.playerView.player?.seekTo(0L)
    }

    /**
     * Focusing the episodes button pops the settings fragment and closes the next-episode list, so
     * only one panel is open at a time.
     */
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

    /**
     * Right from the settings button goes to the skip-intro button when it is visible, else wraps
     * to the play layout. Both episode lists close.
     */
    private fun onPlayLayoutNeighbourFocusChange(button: ImageView, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideNextEpisodeList()
            hideEpisodeList()
            val target: View = if (binding.btnWatch.visibility == View.VISIBLE) {
                binding.btnWatch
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
            // A visibility of 0 is View.VISIBLE. The 75 dp margin keeps subtitles clear of the
            // controller bar; when the controller hides, the margin drops to 0.
            params.bottomMargin = if (visibility == 0) DimensionUtils.dpToPx(75) else 0
            subtitleView.layoutParams = params
        }
        playerView.subtitleView?.requestLayout()
        // While the play-from-beginning button is visible, a 20 ms post puts focus back on it
        // after the controller's visibility change.
        if (binding.btnShare.visibility == View.VISIBLE) {
            val button = binding.btnShare
            button.handler.postDelayed({ requestButtonFocus(button) }, 20L)
        }
    }

    private fun onPlaybackChoiceClick(view: View) {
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
     * Maps a roll button type to its click action. Type 1 opens the URL with an ACTION_VIEW intent
     * and logs any exception, such as no app being able to handle it. Type 3 hands the URL to the
     * view model. Any other type, including null, does nothing.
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
        when (time.type?.id) {
            Time.START_FIRST_TITRATION -> introStartMs = time.timeSeconds?.let { it * 1000 }
            Time.END_FIRST_TITRATION -> introEndMs = time.timeSeconds?.let { it * 1000 }
            // The custom credit types write the same fields as the regular ones, so the last
            // matching time in the file loop wins. Example: timeSeconds 95 gives 95000 ms, and a
            // null timeSeconds sets the field to null.
            Time.START_LAST_TITRATION, Time.START_LAST_TITRATION_CUSTOM -> creditsStartMs = time.timeSeconds?.let { it * 1000 }
            Time.END_LAST_TITRATION, Time.END_LAST_TITRATION_CUSTOM -> creditsEndMs = time.timeSeconds?.let { it * 1000 }
        }
    }

    fun saveContentInfo() {
        // 0 is ConnectionResult.SUCCESS. Without Play services the Crashlytics keys are skipped. A
        // contentId of -1 stands for a missing content.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0) {
            FirebaseCrashlytics.getInstance().setCustomKey("contentId", content?.contentId ?: -1)
            FirebaseCrashlytics.getInstance().setCustomKey("season", season)
            FirebaseCrashlytics.getInstance().setCustomKey("episode", episode)
        }
    }

    /**
     * The flag is stored as a string. Anything other than "true" in any letter case, including a
     * missing value, reads as false.
     */
    fun hasSubscription(): Boolean {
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

    /**
     * Hides every controller widget except the back button. showPlaybackError uses it, and
     * showPlayerControls shows the same set again.
     */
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
     * Routes one attachment file by its type code. Type 3 adds a subtitle track, types 4 and 9 go
     * to loadVideo, types 7 and 12 go to loadStream, and type 8 goes to loadStream when the URL
     * contains "m3u8" and to loadVideo otherwise. Other types are ignored. showContent passes the
     * file's quality as subtitle and its description as code.
     */
    fun playMedia(resourceId: Int, url: String, sourceType: Int, subtitle: Int, code: String, position: Long) {
        when (sourceType) {
            3 -> {
                if (!binding.playerView.subtitleList.contains(defaultSubtitle)) {
                    // The off entry is preselected only for dubbed content. Otherwise a track
                    // whose code contains "فارسی" is preselected.
                    defaultSubtitle.selected = hasSpecialProperty
                    binding.playerView.addSubtitle(defaultSubtitle)
                }
                binding.playerView.addSubtitle(
                    Subtitle(code, url, selected = !hasSpecialProperty && code.contains("فارسی"))
                )
            }

            4 -> {
                selectedIndex = resourceId
                binding.playerView.loadVideo(url, subtitle)
            }

            // Types 7 and 12, like type 9, also record attachmentIndex and take the resume
            // position from watch history.
            7, 12 -> {
                val baseUrl = url.takeIf { it.contains("?") }?.split("?")?.firstOrNull()
                selectedIndex = resourceId
                attachmentIndex = selectedIndex
                resumePosition = position
                binding.playerView.loadStream(url)
            }

            8 -> {
                selectedIndex = resourceId
                if (url.contains("m3u8")) {
                    binding.playerView.loadStream(url)
                } else {
                    binding.playerView.loadVideo(url, subtitle)
                }
            }

            9 -> {
                selectedIndex = resourceId
                attachmentIndex = selectedIndex
                resumePosition = position
                binding.playerView.loadVideo(url, subtitle)
            }

            else -> {}
        }
    }

    /**
     * Dismisses the end-titration panel without moving to the next episode. Cancelling the
     * animator runs its cancel callback, which also hides the panel.
     */
    private fun hideSkipIndicator() {
        controlsAnimator?.cancel()
        controlsAnimator = null
        binding.groupInfo.visibility = View.GONE
    }

    /**
     * When the main content starts, the roll's controls and its action-button bar are hidden.
     */
    fun bindContentStartListener() {
        binding.playerView.setOnContentStartListener {
            binding.groupControls.visibility = View.GONE
            binding.container.visibility = View.GONE
        }
    }

    private fun hideEpisodeList() {
        (binding.playerView.findViewById<View>(R.id.episode_rv) as RecyclerView)
            .takeIf { it.visibility == View.VISIBLE }
            ?.apply {
                visibility = View.GONE
            }
    }

    // Starts a timeout of 1.3 times the roll's duration.
    fun scheduleSkipTimeout() {
        if (binding.playerView.isPreRollPlaying()) {
            val total = binding.playerView.player?.duration ?: 0L
            val durationMs = total.toDouble()
            // Example: a 20000 ms roll gives a 26000 ms timeout. Without a player the duration is
            // 0, so the timeout fires at once.
            val target = (durationMs + durationMs * 0.3).toLong()
            lifecycleScope.launch { PreRollTimeout(target, this@ActivityVideoPlayer) }
        }
    }



    /**
     * Runs forwardShowControls on every video-ready event; only the first of them applies the
     * resume position.
     */
    fun setupVideoReadyListener() {
        binding.playerView.setOnVideoReadyListener {
            forwardShowControls()
        }
    }

    /**
     * The loading state drives the progress overlay, and a null state counts as not loading.
     */
    fun setupLoadingListener() {
        binding.playerView.setOnLoadingListener { isLoading ->
            setPlaybackPaused(isLoading ?: false)
        }
    }

    fun setupVideoErrorListener() {
        binding.playerView.setOnVideoErrorListener { exception, index, position ->
            logPlaybackError(exception)
            // The SSL case is detected from the text of the cause's message. The error screen then
            // shows the device-time error string in place of the default text.
            val isSSLError = exception?.cause?.message
                ?.contains("SSLHandshakeException") == true

            if (isSSLError) {
                val errorTextView = binding.playerView.errorLayout
                    .findViewById<TextView>(R.id.txt_loading)
                errorTextView.text = getString(R.string.error_page_title_deviceTime)
            }

            // A roll error restarts the content without a roll. A main-video error goes through
            // the retry path with the failing window and position.
            if (binding.playerView.isPreRollPlaying()) {
                lifecycleScope.launch { VideoErrorReporter(this@ActivityVideoPlayer) }
            } else {
                lifecycleScope.launch { VideoErrorRetry(this@ActivityVideoPlayer, index, position) }
            }
        }
    }


    fun setupVideoEndedListener() {
        binding.playerView.setOnVideoEndedListener {
            // A finished video resets the retry counter, so later errors get three fresh rebuilds.
            retryCount = 0

            // After a decoder-error restart, the end of playback closes the screen.
            if (isSeekPending == true) {
                finish()
                return@setOnVideoEndedListener
            }

            val content = this.content
            // At the end of a series episode, continuous play moves on through showReportControls,
            // which calls playNextEpisode. With continuous play off, nothing more happens here.
            if (content != null && content.isSeries) {
                val continuousPlay = SubscribeSettings.isContinuousPlay(viewModel?.dataManager?.preferencesManager) == true
                if (continuousPlay) {
                    showReportControls()
                }
                return@setOnVideoEndedListener
            }

            // At the end of a film or trailer, the loaded next content plays. Without one,
            // updatePlayAction picks the end panel or related content.
            val nextContent = this.nextContent
            if (nextContent != null) {
                showContent(nextContent, 0, 0)
            } else {
                updatePlayAction()
            }
        }
    }

    /**
     * Keeps the next-episode list at exactly one item. If the list has no adapter yet, only the
     * backing list changes.
     */
    fun updateNextEpisode(attachment: Attachment) {
        attachmentList.clear()
        attachmentList.add(attachment)
        binding.playerView.findViewById<RecyclerView>(R.id.next_episode_rv).adapter?.notifyItemChanged(0)
    }

    fun addPlayerListener() {

        binding.playerView.player?.addListener(object : Player.Listener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)

                // On READY of a pre-roll that is marked active, the media id is parsed as the roll
                // id to start its countdown and action buttons. A non-numeric id shows neither.
                if(Player.STATE_READY == playbackState) {
                    if (binding.playerView.isPreRollPlaying() && isRollActive) {

                        binding.playerView.player?.currentMediaItem?.mediaId?.toIntOrNull()?.let {
                            showSkipEntity(it)
                            showRollButtons(viewModel?.rolls?.getRoll(it)) }

                        // Clearing the flag keeps later READY events of the same roll from
                        // starting the countdown again.
                        setRollActive(false)
                    }

                    // Any roll subscription ends once the player is ready, whether or not a roll
                    // is playing.
                    rollDisposable?.apply {
                        if( !isDisposed ) {
                            dispose()
                        }
                    }
                }

                isBuffering = Player.STATE_BUFFERING == playbackState
            }
        })

        // On a track change in a series, appends the following attachment, or the current one on
        // the last episode, and updates the next-episode button from it.
        binding.playerView.setOnTrackChangedListener { isForward ->
            val content = this.content
            if (content != null && content.isSeries && isSeekPending == false) {

                // Example: on episode 2 of 10 the attachment at index 3 is added; on episode 9,
                // the last, index 9 is added again.
                val currentAttachment = content?.attachmentList?.get(
                    episode + if (isLastEpisode) 0 else 1
                ) ?: Attachment()

                attachmentList.add(currentAttachment)
                handleNextEpisode(attachmentList.last())
            }
        }
    }

    fun setupRollStartListener() {
        binding.playerView.setOnRollStartListener {
            setRollActive(true)
        }
    }

    /**
     * Shows the roll controls with an empty skip button and starts PreRollCountdown for the roll
     * with this id. If no roll has the id, getRoll gives null and the countdown uses the player
     * duration.
     */
    fun showSkipEntity(index : Int){
        val data = viewModel?.rolls?.getRoll(index)
        binding.groupControls.isVisible = true
        val button = binding.btnDownload
        button.text = ""

        lifecycleScope.launch {
            PreRollCountdown(data, this@ActivityVideoPlayer, button)
        }
    }

    // Follows the player's position on the pre-roll indicator while a roll plays.
    fun setupPreRollIndicator() {
        lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                // Stops when the bar is full. The bar's max is the roll duration, which the
                // playback timer sets.
                if (binding.progressBar.progress >= binding.progressBar.max) {
                    return@launch
                }

                binding.progressBar.progress = binding.playerView.player?.currentPosition?.toInt() ?: 0
                // The 8 ms step updates the bar about 125 times a second.
                delay(8)
                // When the roll ends, the loop breaks and the bar is filled to its max.
                if ( !binding.playerView.isPreRollPlaying() ) break
            }

            binding.progressBar.progress = binding.progressBar.max
        }
    }

    /**
     * Cancelling the next-content countdown runs its cancel callback, which also hides the panel.
     */
    fun hideSkipOverlay() {
        controlsAnimator?.cancel()
        binding.layoutDetails.visibility = View.GONE
    }

    fun setRollActive(rollActive : Boolean){
        isRollActive = rollActive
    }

    /**
     * Closes every side panel and pops the settings fragment. The skip and next-content overlays
     * are not touched here.
     */
    fun hideOverlays() {
        hideSpeedList()
        hideEpisodeList()
        hideVolumeLayout()
        hideNextEpisodeList()
        popBackStackIfNeeded()
    }

    fun hideNextEpisodeList() {
        binding.playerView.findViewById<RecyclerView>(R.id.next_episode_rv).takeIf { it.isVisible }?.isVisible = false
    }

    fun hideVolumeLayout() {
        binding.playerView.findViewById<LinearLayout>(R.id.volume_layout).takeIf { it.isVisible }?.isVisible = false
    }

    fun hideSpeedList() {
        binding.playerView.findViewById<RecyclerView>(R.id.speed_rv).takeIf { it.isVisible }?.isVisible = false
    }

    fun hideFadeOverlay() {
        animator?.cancel()
        animator = null
        binding.btnWatch.visibility = View.GONE
    }
    fun markDataChanges() {

        // Each next-content result goes to onNextContentLoaded, which also handles a null result.
        viewModel?.contentLiveData?.observe(this, Observer { content ->
            onNextContentLoaded(content)
        })

        // Episodes of a newly loaded season are appended to the current content's list, and the
        // first of them becomes the next-episode item.
        viewModel?.contentUpdateLiveData?.observe(this) {
            content?.attachmentList?.addAll(it.attachmentList ?: emptyList())
            it?.attachmentList?.firstOrNull()?.let { attachment ->
                updateNextEpisode(attachment)
            }

        }

        // View-model errors are shown as toasts.
        viewModel?.errorMessageLiveData?.observe(this) {
            showToast(this, it)
        }
    }


    /**
     * Finds each controller view inside the player view. It must run before the listeners and
     * setupFocusNavigation2, which all use these fields.
     */
    fun initViews() {

        val playerView = binding.playerView
        exoProgress = playerView.findViewById(R.id.exo_progress)
        exoBackBtn = playerView.findViewById(R.id.img_back)
        exoPlayBtn = playerView.findViewById(R.id.exo_play)
        exoPauseBtn = playerView.findViewById(R.id.exo_pause)
        exoPlayLayoutBtn = playerView.findViewById(R.id.lyt_play)
        exoRewindBtn  = playerView.findViewById(R.id.exo_ten_second_rewind)
        exoForwardBtn  = playerView.findViewById(R.id.exo_ten_second_forward)
        exoVolumeBtn = playerView.findViewById(R.id.exo_volume)
        exoVolumeUpBtn = playerView.findViewById(R.id.exo_volume_up)
        exoVolumeDownBtn = playerView.findViewById(R.id.exo_volume_down)
        exoVolumeMuteBtn  = playerView.findViewById(R.id.exo_volume_mute)
        exoVolumeProgress = playerView.findViewById(R.id.exo_volume_progress)
        exoSpeedBtn = playerView.findViewById(R.id.exo_speed)
        exoRewatchBtn = playerView.findViewById(R.id.img_rewatch)
        exoNextEpisodeBtn = playerView.findViewById(R.id.img_next_episode)
        exoEpisodesBtn = playerView.findViewById(R.id.series_episodes)
        exoSettingBtn = playerView.findViewById(R.id.btn_lang_and_sub)
        exoReportBtn = playerView.findViewById(R.id.img_report)
        exoTitle = playerView.findViewById(R.id.txt_title)
        exoRemaining = playerView.findViewById(R.id.exo_duration)
        exoPosition = playerView.findViewById(R.id.exo_position)

    }

    /**
     * Adds one label per quality from the subscription settings, with the value as the label and
     * the id as the id. With no settings, no labels are added.
     */
    fun addQualityLabels() {

        val viewModel = this.viewModel
        val dataManager = viewModel?.dataManager
        val preferencesManager = dataManager?.preferencesManager
        val subscribeSettings = SubscribeSettings.getContentSettings(preferencesManager)
        val qualifies = subscribeSettings?.qualities

        qualifies?.forEach {
            val playerView = binding.playerView
            playerView.addQualityLabel(QualityLabel(it.value, it.id))
        }
    }


    /**
     * Builds the speed list fresh on each open, so the highlighted row always reflects the speed
     * the player has now.
     */
    fun setupSpeedList() {
        // Prepare speed list

        val speeds = arrayListOf(
            PlaybackSpeed("0.5x", 0.5f, false),
            PlaybackSpeed("0.75x", 0.75f, false),
            PlaybackSpeed("1x", 1.0f, false),
            PlaybackSpeed("1.25x", 1.25f, false),
            PlaybackSpeed("1.5x", 1.5f, false)
        )

        val playerView = binding.playerView
        val currentSpeed = playerView.player?.playbackParameters?.speed
        var selectedSpeed: PlaybackSpeed? = null

        // Exact float equality picks the row matching the current speed. A speed not in the list
        // leaves no row selected.
        for (speed in speeds) {
            if (speed.speed == currentSpeed) {
                selectedSpeed = speed
                break
            }
        }
        selectedSpeed?.selected = true

        // This local shadows the selectedIndex property, so the property is never changed here.
        // The click listeners capture this variable, so it tracks the highlighted row across
        // clicks. It is -1 when the current speed matches no entry, and then no row is cleared.
        var selectedIndex = speeds.indexOf(selectedSpeed)

        val recyclerView = binding.playerView.findViewById<RecyclerView>(R.id.speed_rv)
        recyclerView.visibility = View.VISIBLE
        recyclerView.nextFocusDownId = exoSpeedBtn.id
        recyclerView.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            onSettingsListFocus(recyclerView, view, b)
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = BindingAdapter(this, speeds, intArrayOf(R.layout.exo_item_speed)) { speed, index, viewBinder: ItemPlaybackSpeedBinding ->
            viewBinder.setVariable(4, speed)
            viewBinder.root.setOnClickListener { view ->
                val playerView = binding.playerView
                val player = playerView.player
                // The speed is applied to the player at once; the row highlight follows.
                player?.setPlaybackSpeed(speed.speed)

                if (selectedIndex != -1) {
                    speeds[selectedIndex].selected = false
                    recyclerView.adapter?.notifyItemChanged(selectedIndex)
                }

                selectedIndex = index
                speeds[selectedIndex].selected = true
                recyclerView.adapter?.notifyItemChanged(selectedIndex)


                // showPauseControls only closes the speed list, after which focus returns to the
                // speed button.
                showPauseControls()
                exoSpeedBtn.requestFocus()
            }
        }

        // Once laid out, the list takes focus 100 ms later through scheduleRecyclerViewScroll.
        recyclerView.doOnLayout {
            scheduleRecyclerViewScroll(recyclerView)
        }
    }

    fun showSyncingDialog() {
        qualityDialog = createProgressDialog(
            this@ActivityVideoPlayer,
            text = getString(R.string.user_syncing_information)
        )
    }


    /**
     * Shows the episodes of the current content. The first open builds an adapter over
     * content.attachmentList, and later opens only show the list again.
     */
    fun setupEpisodesList() {
        val recyclerView = binding.playerView.findViewById<RecyclerView>(R.id.episode_rv)

        // IntRef shares the focused position between the row focus listeners and the list's own
        // focus listener. It starts at the current episode, so entering the list scrolls to the
        // episode being played.
        val index = Ref.IntRef()
        index.element = episode
        // Once a row has been bound, the adapter exists and the list is only made visible again.
        if (episodesVisible) {
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            recyclerView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onEpisodesListFocus(recyclerView, index.element, v, hasFocus)
            }

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = BindingAdapter(
                recyclerView.context,
                content?.attachmentList,
                layoutIds 
                    = intArrayOf(R.layout.item_series_episode))
            { episodeItem, bindingPosition, binding: ContentInfoBaseBinding ->

                val view = binding.rootLayout
                episodesVisible = true

                val attachmentList = content?.attachmentList

                // Down from the last row goes to the next-episode button; left and right go to
                // volume and settings.
                if (attachmentList != null && bindingPosition == attachmentList.size - 1) {
                    view.nextFocusDownId = exoNextEpisodeBtn.id
                }
                view.nextFocusLeftId = exoVolumeBtn.id
                view.nextFocusRightId = exoSettingBtn.id
                view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) index.element = bindingPosition
                }
                // Clicking a row records its position in selectedIndex and plays that episode in
                // the current season.
                view.setOnClickListener {
                    selectedIndex = bindingPosition
                    playEpisode(bindingPosition)
                }

                Glide.with(this)
                    .load(episodeItem.thumbnail)
                    .apply(RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(8)))
                    .into(binding.imageView)

                binding.dubbedText.setText(episodeItem.seasonTitle)
                // The title is split on "-": text before the first dash is the title, and text
                // after the last dash is the time. Example: "Ep 1-42m" gives "Ep 1" and "42m".
                // Without a dash, both show the whole title.
                binding.titleText.text = episodeItem.title?.split("-")?.firstOrNull()
                binding.timeText.text = episodeItem.title?.split("-")?.lastOrNull()
            }
        }
        recyclerView.doOnLayout {
            scheduleRecyclerViewScroll(recyclerView)
        }
    }

    /**
     * The play-from-beginning button keeps focus in all four directions, so the user presses it or
     * waits for it to hide.
     */
    fun setupFocusNavigation() {
        val shareBtn = binding.btnShare
        shareBtn.nextFocusUpId = shareBtn.id
        shareBtn.nextFocusDownId = shareBtn.id
        shareBtn.nextFocusLeftId = shareBtn.id
        shareBtn.nextFocusRightId = shareBtn.id

        binding.btnShare.setOnClickListener(View.OnClickListener { view ->
            onPlayFromBeginningClick(view)
        })
    }

    /**
     * Opens the volume panel with focus on it, and syncs the bar and icons with the player's
     * current volume.
     */
    fun showVolumePanel() {
        val volumeLayout = binding.playerView.findViewById<LinearLayout>(R.id.volume_layout)
        volumeLayout.visibility = View.VISIBLE
        volumeLayout.requestFocus()

        val playerView = binding.playerView
        val player = playerView.player
        player?.let {
            exoVolumeProgress.progress = (it.volume * 10).toInt()
            updateVolumeIcons(it.volume)
        }
    }

    /**
     * True only with no block, a ready state, a banner from the intent, and the stored NextEpisode
     * permission marked visible.
     */
    fun isBannerAllowed(): Boolean {
        return !isBlocked && isReady && isBannerSupported() && getAppPermissions().visible == true
    }

    /**
     * Checks the stored operator type in a fixed order and returns the label of the first match,
     * or "OTHER" when none matches.
     */
    fun getOperatorName(): String = if (isMtnOperator()) "MTN" else if (isMciOperator()) "MCI" else if (
        isRightelOperator()) "RIGHTEL" else "OTHER"




    /**
     * Shows the single next-episode item and focuses it. The item's click either warns that this
     * is the last episode or moves on to the next one.
     */
    private fun setupNextEpisodeList() {
        val recyclerView = binding.playerView.findViewById<RecyclerView>(R.id.next_episode_rv)
        if (isNextEpisodeListBuilt) {
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            recyclerView.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    onNextEpisodeListFocus(recyclerView, view, hasFocus)
                }

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            recyclerView.adapter = BindingAdapter<Attachment, DetailItemBaseBinding>(
                recyclerView.context,
                attachmentList,
                R.layout.item_next_episode
            ) { attachment, position ,itemBaseBinding ->
                itemBaseBinding.container.apply {
                    setRollActive(true)
                    nextFocusUpId = this.id
                    // On the last episode a toast says so. Otherwise overlays close,
                    // showReportControls moves to the next episode, and showPlayControls makes all
                    // controls visible.
                    setOnClickListener {
                        if (isLastEpisode) {
                            Toast.makeText(
                                it.context,
                                this.context.getString(R.string.lastEpisodeOnThisSeason),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            forwardHideControls()
                            showReportControls()
                            showPlayControls()
                        }
                    }
                }

                this@ActivityVideoPlayer.run {
                    Glide.with(this).load(attachment.thumbnail)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8)))
                        .into(itemBaseBinding.imgPoster)
                }

                itemBaseBinding.txtRating.text = attachment.seasonTitle
                itemBaseBinding.txtSubtitle.text =
                    attachment.title?.split("-")?.first()
                itemBaseBinding.txtName.text =
                    attachment.title?.split("-")?.last()
            }
        }
        // The list takes focus 100 ms later, whether it was just built or only shown again.
        scheduleRecyclerViewScroll(recyclerView)
    }





    /**
     * The end titration may start only when nothing blocks it, auto-next is on and no skip-intro
     * countdown is running.
     */
    private fun shouldAutoPlayNext(): Boolean {
        return !isBlocked && isAutoNextEnabled && isAnimationFinished()
    }







    /**
     * Per-operator switches that decide whether the matching traffic message in
     * trafficDataResponse is used.
     */
    private val cdnTrafficResponse
        get() =
            SubscribeSettings.cdnTrafficResponse(viewModel?.dataManager?.preferencesManager)

    private val trafficDataResponse
        get() =
            SubscribeSettings.trafficDataResponse(viewModel?.dataManager?.preferencesManager)

    private val quaretiaUrlFromTraffic
        get() =
            trafficDataResponse?.quaretiaUrl



    /**
     * Hosts the settings fragment in setting_parent and adds it to the back stack. hasBackStack,
     * popBackStackIfNeeded and onBackPressed therefore treat it as an open overlay.
     */
    private fun showSettingsDialog() {
        val settingParent = binding.playerView.findViewById<FrameLayout>(R.id.setting_parent)
        settingParent.visibility = View.VISIBLE

        // setting dialog
        val dialog = PlayerSettingsFragment.Factory.newInstance(
            listLanguage = binding.playerView.languageList,
            listQuality = binding.playerView.qualityList,
            subtitleOn = binding.playerView.isSubtitleEnabled(),
            subtitleSize = binding.playerView.getSubtitleSize(),
            subtitleStyle = binding.playerView.subtitleStyle.foregroundColor,
            listSubtitle = binding.playerView.subtitleList,
            dubbed = hasSpecialProperty,
            halfPrice = isHalfPrice()
        )
        // Every callback first calls onHideClick to close the panel, then applies the change and
        // returns focus to the settings button.
        dialog.apply {
            onDismiss = {
                this@ActivityVideoPlayer.binding.playerView.hideSystemUi()

            }
            // Non-subscribers get an explanatory toast, and the next-video setting is not saved.
            onNextVideoChanged = { isSelected ->
                if (this@ActivityVideoPlayer.isSubscribed) {
                    dialog.saveNextVideoSetting()
                } else {
                    val message = this@ActivityVideoPlayer.getString(
                        R.string.next_video_suggestion_setting_desc
                    )
                    AppUtils.showToast(this@ActivityVideoPlayer, message)
                }

                onHideClick()
                exoSettingBtn.requestFocus()

            }
            // Language, subtitle, size and colour changes are sent to updatePlayerSettings
            // together with the current content and the other current choices.
            onLanguageChanged = { position ->
                onHideClick()
                this@ActivityVideoPlayer.binding.playerView.selectAudioLanguage(position)
                exoSettingBtn.requestFocus()
                val playerView = this@ActivityVideoPlayer.binding.playerView
                this@ActivityVideoPlayer.viewModel?.updatePlayerSettings(
                    PlayerSettingModel(
                        language = position,
                        subtitleStyle = playerView.subtitleStyle.foregroundColor,
                        subtitle = SubtitleSelectModel(
                            playerView.isSubtitleEnabled(),
                            playerView.selectedSubtitle,
                            playerView.getSubtitleSize()
                        )
                    ),
                    content
                )
            }
            // A quality change is applied to the player but not passed to updatePlayerSettings.
            onQualityChanged = { position ->
                onHideClick()
                this@ActivityVideoPlayer.binding.playerView.selectQuality(position)
                exoSettingBtn.requestFocus()
            }
            onSubtitleChanged = { isChecked, position ->
                onHideClick()
                this@ActivityVideoPlayer.binding.playerView.selectSubtitle(
                    isChecked,
                    position,
                    this@ActivityVideoPlayer.binding.playerView.getSubtitleSize()
                )
                exoSettingBtn.requestFocus()
                val playerView = this@ActivityVideoPlayer.binding.playerView
                this@ActivityVideoPlayer.viewModel?.updatePlayerSettings(
                    PlayerSettingModel(
                        language = playerView.selectedLanguage,
                        subtitleStyle = playerView.subtitleStyle.foregroundColor,
                        subtitle = SubtitleSelectModel(isChecked, position, playerView.getSubtitleSize())
                    ),
                    content
                )
            }
            // Size positions map to fractions of 0.05, 0.08 and 0.10, with 0.08 for any other
            // position. The same mapping is repeated for the value that is saved.
            onSubtitleSizeChanged = { position ->
                onHideClick()
                this@ActivityVideoPlayer.binding.playerView.setSubtitleSize(when (position) {
                    0 -> 0.05f
                    1 -> 0.08f
                    2 -> 0.10f
                    else -> 0.08f
                })
                exoSettingBtn.requestFocus()
                val playerView = this@ActivityVideoPlayer.binding.playerView
                this@ActivityVideoPlayer.viewModel?.updatePlayerSettings(
                    PlayerSettingModel(
                        language = playerView.selectedLanguage,
                        subtitleStyle = playerView.subtitleStyle.foregroundColor,
                        subtitle = SubtitleSelectModel(
                            playerView.isSubtitleEnabled(),
                            playerView.selectedSubtitle,
                            when (position) {
                                0 -> 0.05f
                                1 -> 0.08f
                                2 -> 0.10f
                                else -> 0.08f
                            }
                        )
                    ),
                    content
                )

            }
            // Colour positions map to the white, background and yellow caption styles, with the
            // background style for any other position.
            onSubtitleColorChanged = { position ->
                onHideClick()
                val style = when (position) {
                    0 -> ExoPlayerView.whiteSubtitleStyle
                    1 -> ExoPlayerView.backgroundSubtitleStyle
                    2 -> ExoPlayerView.yellowSubtitleStyle
                    else -> ExoPlayerView.backgroundSubtitleStyle
                }
                this@ActivityVideoPlayer.binding.playerView.applyCaptionStyle(style = style)
                exoSettingBtn.requestFocus()
                val playerView = this@ActivityVideoPlayer.binding.playerView
                this@ActivityVideoPlayer.viewModel?.updatePlayerSettings(
                    PlayerSettingModel(
                        language = playerView.selectedLanguage,
                        subtitleStyle = style.foregroundColor,
                        subtitle = SubtitleSelectModel(
                            playerView.isSubtitleEnabled(),
                            playerView.selectedSubtitle,
                            playerView.getSubtitleSize()
                        )
                    ),
                    content
                )
            }

            // Close stores the NAVIGATE_TO_SUBSCRIPTION_PAGE_FROM_PLAYER flag as true and finishes
            // the player.
            onCloseClick = {
                onHideClick()
                this@ActivityVideoPlayer.viewModel?.apply {
                    dataManager?.preferencesManager?.putBoolean(
                        SettingsItem.AppSettingsKey.NAVIGATE_TO_SUBSCRIPTION_PAGE_FROM_PLAYER.key,
                        true
                    )
                }
                this@ActivityVideoPlayer.finish()
            }
        }
        // The fragment's tag and back-stack name match, and popBackStackImmediate in
        // popBackStackIfNeeded removes it.
        supportFragmentManager.beginTransaction()
            .add(settingParent.id, dialog, "FragmentVideoSettings")
            .addToBackStack("FragmentVideoSettings")
            .commit()
    }



    /**
     * Submitting dismisses the dialog and sends the chosen report. Dismissing without a choice
     * sends nothing. Playback stays paused from onReportClick.
     */
    private fun showErrorReportDialog() {
        val frag = ErrorReportDialogFragment.newInstance(ReportItemResult.TV_PLAYER_REPORT_ID).also {
            it.onSubmitListener = { dialog, reportItem ->
                dialog.dismiss()
                reportItem?.let {
                    sendReport(it)
                }
            }
            it.onDismissListener = { }
        }
        frag.show(supportFragmentManager, "ErrorReportDialogFragment")
    }





    /**
     * Shows the full controller set again after hidePlayerControls or after a roll.
     */
    private fun showPlayerControls() {
        val playbackView = binding.playerView
        exoPlayBtn.visibility = View.VISIBLE
        exoPauseBtn.visibility = View.VISIBLE
        exoPlayLayoutBtn.visibility = View.VISIBLE
        exoProgress.visibility = View.VISIBLE
        exoRewindBtn.visibility = View.VISIBLE
        exoForwardBtn.visibility = View.VISIBLE
        exoSpeedBtn.visibility = View.VISIBLE
        exoVolumeBtn.visibility = View.VISIBLE
        exoRewatchBtn.visibility = View.VISIBLE
        exoNextEpisodeBtn.visibility = View.VISIBLE
        exoEpisodesBtn.visibility = View.VISIBLE
        exoSettingBtn.visibility = View.VISIBLE
        exoReportBtn.visibility = View.VISIBLE

        exoTitle.visibility = View.VISIBLE

        exoPosition.visibility = View.VISIBLE
        exoRemaining.visibility = View.VISIBLE
    }


    /**
     * Sets click handlers and D-pad neighbours for every controller button and for the end-panel
     * and next-content buttons. It reads content.isLive and isSeries, so it must run after the
     * content is known; onCreate and onResumeClick call it.
     */
    fun setupFocusNavigation2() {
        exoPlayLayoutBtn.setOnFocusChangeListener { view, hasFocus ->
            onPlayLayoutFocus(view, hasFocus)
        }


        exoPlayLayoutBtn.setOnClickListener {
            onPlayLayoutClick(it)

        }
        exoPlayLayoutBtn.setNextFocusUpId(exoProgress.id)
        // Right from play moves to rewind for on-demand content. Live content hides rewind,
        // forward and speed, so right jumps to volume; a null content also takes the volume path.
        exoPlayLayoutBtn.setNextFocusRightId(if (content?.isLive == false) exoRewindBtn.id else exoVolumeBtn.id)
        exoPlayLayoutBtn.setNextFocusLeftId(exoSettingBtn.id)

        exoPlayBtn.setOnFocusChangeListener { view, hasFocus ->
            onPlayButtonFocus(view, hasFocus)
        }
        exoPlayBtn.setOnClickListener {
            onPlayButtonClick(it)

        }
        exoPlayBtn.setNextFocusUpId(exoProgress.id)
        // Down from each controller button points at itself, so D-pad down cannot leave the
        // controller row.
        exoPlayBtn.setNextFocusDownId(exoPlayBtn.id)
        exoPlayBtn.setNextFocusLeftId(exoSettingBtn.id)
        exoPlayBtn.setNextFocusRightId(if (content?.isLive == false) exoRewindBtn.id else exoVolumeBtn.id)

        exoPauseBtn.setOnFocusChangeListener { view, hasFocus ->
            onPauseButtonFocus(view, hasFocus)
        }
        exoPauseBtn.setOnClickListener {
            onPauseButtonClick(it)

        }

        exoPauseBtn.setNextFocusUpId(exoProgress.id)
        exoPauseBtn.setNextFocusDownId(exoPauseBtn.id)
        exoPauseBtn.setNextFocusLeftId(exoSettingBtn.id)
        exoPauseBtn.setNextFocusRightId(if (content?.isLive == false) exoRewindBtn.id else exoVolumeBtn.id)


        /*
        report
         */
        exoReportBtn.setOnClickListener {
            onReportClick(it)

        }

        exoReportBtn.setOnFocusChangeListener { view, hasFocus ->
            onReportButtonFocus(view, hasFocus)
        }

        // Report sits between volume and rewatch in the left/right chain.
        exoReportBtn.setNextFocusDownId(exoReportBtn.id)
        exoReportBtn.setNextFocusLeftId(exoVolumeBtn.id)
        exoReportBtn.setNextFocusRightId(exoRewatchBtn.id)

        exoRewindBtn.setNextFocusUpId(exoProgress.id)
        exoRewindBtn.setNextFocusDownId(exoRewindBtn.id)
        exoRewindBtn.setNextFocusLeftId(exoPlayLayoutBtn.id)
        exoRewindBtn.setNextFocusRightId(exoForwardBtn.id)
        // Live streams hide the 10-second jumps, which also keeps them out of focus.
        if (content?.isLive == true) {
            exoRewindBtn.visibility = View.GONE
        }
        exoRewindBtn.setOnClickListener {
            onRewindClick(exoRewindBtn, it)
        }
        exoRewindBtn.setOnFocusChangeListener { view, hasFocus ->
            onRewindFocus(view, hasFocus)
        }

        /*
        forward
         */
        exoForwardBtn.setNextFocusUpId(exoProgress.id)
        exoForwardBtn.setNextFocusDownId(exoForwardBtn.id)
        exoForwardBtn.setNextFocusLeftId(exoRewindBtn.id)
        exoForwardBtn.setNextFocusRightId(exoSpeedBtn.id)
        if (content?.isLive == true) {
            exoForwardBtn.visibility = View.GONE
        }
        exoForwardBtn.setOnClickListener {
            onForwardClick(exoForwardBtn, it)

        }
        exoForwardBtn.setOnFocusChangeListener { view, hasFocus ->
            hideSpeedListOnFocus(view, hasFocus)
        }

        /*
        speed
         */
        exoSpeedBtn.setNextFocusDownId(exoSpeedBtn.id)
        exoSpeedBtn.setNextFocusLeftId(exoForwardBtn.id)
        exoSpeedBtn.setNextFocusRightId(exoVolumeBtn.id)
        // Up from speed goes into the speed list.
        exoSpeedBtn.setNextFocusUpId(binding.playerView.findViewById<RecyclerView>(R.id.speed_rv).id)
        if (content?.isLive == true) {
            exoSpeedBtn.visibility = View.GONE
        }
        exoSpeedBtn.setOnFocusChangeListener { view, hasFocus ->
            hideEpisodeListOnFocus(view, hasFocus)

        }
        exoSpeedBtn.setOnClickListener {
            onSpeedListClick(it)
        }

        /*
    volume
     */


        exoVolumeBtn.setNextFocusDownId(exoVolumeBtn.id)
        // Left from volume follows the live rule: speed when the content is not live, otherwise
        // the play layout.
        exoVolumeBtn.setNextFocusLeftId(if (content?.isLive == false) exoSpeedBtn.id else exoPlayLayoutBtn.id)
        exoVolumeBtn.setNextFocusRightId(exoReportBtn.id)
        exoVolumeBtn.setOnFocusChangeListener { view, hasFocus ->
            hideSpeedListWhenFocused(view, hasFocus)
        }
        exoVolumeBtn.setOnClickListener {
            onVolumePanelClick(it)
        }

        exoVolumeUpBtn.setOnClickListener { view-> onVolumeUpClick(view) }
        exoVolumeDownBtn.setOnClickListener { view-> onVolumeDownClick(view) }
        exoVolumeMuteBtn.setOnClickListener { view-> onMuteClick(view )}




        exoProgress.setNextFocusRightId(exoProgress.id)
        // Live content has no timeline: the time bar, position and remaining time are hidden, the
        // bar cannot take focus and its touches are swallowed.
        if (content?.isLive == true) {
            exoPosition.visibility=View.GONE
            exoRemaining.visibility=View.GONE
            exoProgress.visibility = View.GONE
            exoProgress.setFocusable(false)
            exoProgress.setOnTouchListener{view, event ->  consumeTouch(view,event) }
        } else {
            exoProgress.setOnFocusChangeListener { view, hasFocus ->
                onTimeBarFocusChange(exoProgress, view, hasFocus)
            }
        }

        /*
        back
         */




        exoBackBtn.setNextFocusDownId(exoProgress.id)
        exoBackBtn.setNextFocusLeftId(exoBackBtn.id)
        exoBackBtn.setNextFocusUpId(exoBackBtn.id)


        exoBackBtn.setOnFocusChangeListener { view, hasFocus ->
            onTitrationNeighbourFocusChange(exoBackBtn, view, hasFocus)
        }

        exoBackBtn.setOnClickListener {
            onBackClick(it)
        }


        /*
        rewatch
         */

        exoRewatchBtn.setOnFocusChangeListener { view, hasFocus ->
            hideSpeedListIfFocused(view, hasFocus)
        }


        // Right from rewatch goes to next episode for a series, else to settings.
        exoRewatchBtn.setNextFocusRightId(if (content?.isSeries == true) exoNextEpisodeBtn.id else exoSettingBtn.id)
        exoRewatchBtn.setNextFocusDownId(exoRewatchBtn.id)
        exoRewatchBtn.setNextFocusLeftId(exoReportBtn.id)
        exoRewatchBtn.setNextFocusUpId(exoProgress.id)
        exoRewatchBtn.setOnClickListener {
            onSeekToStartClick(it)
        }

        /*
        episode functionality
         */

        if (content?.isSeries==true&&isTrailerMode==false) {
            // The episode buttons exist only for series outside trailer mode, and up from the
            // episodes button enters the episodes list.
            exoEpisodesBtn.visibility = View.VISIBLE
            exoEpisodesBtn.setOnFocusChangeListener { view, hasFocus ->
                hideNextEpisodeListOnFocus(view, hasFocus)
            }
            exoEpisodesBtn.setOnClickListener {
                onEpisodesClick(it)
            }
            exoEpisodesBtn.setNextFocusDownId(exoEpisodesBtn.id)
            exoEpisodesBtn.setNextFocusLeftId(exoNextEpisodeBtn.id)
            exoEpisodesBtn.setNextFocusUpId(binding.playerView.findViewById<RecyclerView>(R.id.episode_rv).id)
        } else {
            exoEpisodesBtn.visibility = View.GONE
        }


        exoSettingBtn.setOnClickListener {
            onSettingsClick(it)
        }

        exoSettingBtn.setNextFocusDownId(exoSettingBtn.id)
        // Left from settings goes to episodes for a series, else to rewatch.
        exoSettingBtn.setNextFocusLeftId(if (content?.isSeries == true) exoEpisodesBtn.id else exoRewatchBtn.id)

        exoSettingBtn.setOnFocusChangeListener { view, hasFocus ->
            onPlayLayoutNeighbourFocusChange(exoSettingBtn, view, hasFocus)
        }

        if (content?.isSeries==true&&isTrailerMode==false) {
            exoNextEpisodeBtn.setOnFocusChangeListener { view, hasFocus ->
                hideEpisodeListOnFocus(view, hasFocus)
            }
            exoNextEpisodeBtn.setOnClickListener {
                onNextEpisodeListClick(it)
            }
            exoNextEpisodeBtn.setNextFocusRightId(exoEpisodesBtn.id)

            exoNextEpisodeBtn.setNextFocusDownId(exoNextEpisodeBtn.id)
            exoNextEpisodeBtn.setNextFocusLeftId(exoRewatchBtn.id)
            exoNextEpisodeBtn.setNextFocusUpId(binding.playerView.findViewById<RecyclerView>(R.id.next_episode_rv).id)
        } else {
            exoNextEpisodeBtn.visibility = View.GONE
        }



        // Each left or right key press on the time bar moves the position by 10000 ms.
        binding.playerView.playerView
            .findViewById<DefaultTimeBar>(R.id.exo_progress)
            .setKeyTimeIncrement(10000)
        // End-panel play button: clicking it only dismisses the end-titration countdown.
        binding.btnPlay.apply {
           nextFocusDownId=exoProgress.id
            nextFocusUpId=exoBackBtn.id
            nextFocusRightId=binding.btnPlay.id
            nextFocusLeftId=binding.btnBack.id

            setOnClickListener {
                hideSkipIndicator()
            }

        }
        // Skip-intro button: clicking it seeks past the intro.
        binding.btnWatch.apply {
            nextFocusDownId=exoProgress.id
            nextFocusUpId=binding.btnWatch.id
            nextFocusRightId=binding.btnWatch.id
            nextFocusLeftId=exoBackBtn.id

            setOnClickListener {
                skipIntro()
            }
        }

            binding.btnBack.apply {
              nextFocusDownId=exoProgress.id
               nextFocusUpId=exoBackBtn.id
                nextFocusRightId=binding.btnPlay.id
                nextFocusLeftId=exoProgress.id

                setOnClickListener {
                    hideSkipIndicator()
                }
            }

        // In the next-content overlay, favorite plays the next content now and trailer cancels the
        // countdown. Each one keeps focus except when moving across to the other.
        binding.btnFavorite.apply {

            nextFocusLeftId=binding.btnTrailer.id
            nextFocusUpId=binding.btnFavorite.id
            nextFocusRightId=binding.btnFavorite.id
            nextFocusDownId=binding.btnFavorite.id

            setOnClickListener {
                onAutoNextPlayClick(it)
            }
        }

        binding.btnTrailer.apply {

            nextFocusLeftId=binding.btnTrailer.id
            nextFocusUpId=binding.btnTrailer.id
            nextFocusRightId=binding.btnFavorite.id
            nextFocusDownId=binding.btnTrailer.id

            setOnClickListener {
                onAutoNextCancelClick(it)
            }
        }
        // A click anywhere on the control surface toggles play and pause.
        binding.playerView.findViewById<ConstraintLayout>(R.id.control).setOnClickListener {
            onPlayerViewClick(it)
        }


    }
    /**
     * Fills progressLoading from 0 to 1000 over 10 s with deceleration. When it ends,
     * finishSkip(true) plays the next episode; a cancel only hides the panel. While any countdown
     * holds controlsAnimator, it does nothing.
     */
    fun startEndTitrationAnimation() {
        if (controlsAnimator == null) {
            val value = ObjectAnimator.ofInt(
                binding.progressLoading,
                "progress",
                0,
                1000
            )
            value.duration = 10_000
            value.interpolator = DecelerateInterpolator()
            value.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    finishSkip(true)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Android's cancel() runs onAnimationEnd right after onAnimationCancel.
                    // Dropping the listeners here keeps that end callback, and so
                    // finishSkip(true), from running on a cancel.
                    value.removeAllListeners()
                    controlsAnimator= null
                    binding.groupInfo.visibility = View.GONE
                }

                // Focus moves to the end panel's play button. Up from it goes to the
                // play-from-beginning button if that is visible, else stays put.
                override fun onAnimationStart(animation: Animator) {
                    setControlsVisible(false)
                    binding.groupInfo.visibility = View.VISIBLE
                    binding.btnPlay.requestFocus()
                    binding.btnPlay.apply {
                        nextFocusLeftId=binding.btnBack.id
                        nextFocusUpId=binding.btnShare.takeIf {
                            it.visibility == View.VISIBLE
                        }?.id ?: id
                    }
                    binding.btnShare.apply {
                        nextFocusUpId=binding.btnShare.id
                        nextFocusDownId=binding.btnPlay.takeIf {
                            binding.groupInfo.visibility == View.VISIBLE
                        }?.id ?: id
                        nextFocusLeftId=binding.btnShare.id
                        nextFocusRightId=binding.btnShare.id
                    }

                }
            })
            value.start()
            controlsAnimator = value

        }
    }


    fun isControllerVisible(): Boolean {
        return binding.playerView.playerView.isControllerFullyVisible()
    }


  /*
  Displays an error layout for a video player and sets up a retry button that triggers an item
   click listener.
   */
  fun showPlaybackError(
    index: Int,
    position: Long
  ) {
    // Re-enables the controller that the retry path turned off, so the error screen accepts input.
    binding.playerView.playerView.useController = true
    qualityDialog?.dismiss()
    hidePlayerControls()
    binding.playerView.errorLayout.visibility = VISIBLE
    binding.playerView.progressLayout.visibility = GONE
    val errorLayoutRoot = binding.playerView.errorLayout
    errorLayoutRoot.requestFocus()

    val retryButton = errorLayoutRoot.findViewById<MaterialButton>(R.id.img_retry)
    retryButton.backgroundTintList = getRedTintList()
    retryButton.postDelayed({
      requestButtonFocus(retryButton)
    }, 100)
    // Retry restarts at the saved window and position. retryCount is not reset here, so another
    // error comes straight back to this screen.
    retryButton.setOnClickListener { startPlayback(index, position) }
  }

  /**
   * Check if the current player position lies between the intro's start and end markers
   */
  fun isInSkipRange(): Boolean {
    // The range is inclusive: with markers 5000..90000, both 5000 and 90000 count. Position 0
    // never counts.
    return introStartMs != null &&
        introEndMs != null &&
        binding.playerView.lastPosition > 0L &&
        binding.playerView.lastPosition in
        introStartMs!!..introEndMs!!
  }

  /**
   * Check if the current player position has reached credits
   */
  fun hasReachedCredits(): Boolean {
    // With both credit markers, reaching creditsStartMs is enough; creditsEndMs only has to exist.
    // Otherwise the next-movie offset applies: with a 3600000 ms duration and the default 30000 ms
    // offset, credits start at 3570000.
    return if (binding.playerView.lastPosition > 0 && creditsStartMs != null
      && creditsEndMs != null
    ) {
      binding.playerView.lastPosition >= creditsStartMs!!
    } else {
      (binding.playerView.lastPosition > 0 && nextMovieOffsetMs != 0L &&
          binding.playerView.lastPosition >= (binding.playerView.player?.contentDuration!! - nextMovieOffsetMs))
    }
  }

  /**
   * True when neither end-titration nor next-content countdown is running, including when none
   * exists.
   */
  fun isControlsAnimatorIdle(): Boolean {
      return controlsAnimator?.isRunning != true
  }

  /**
   * Shows the operator's traffic message with its logos and restarts the countdown timer
   */
  fun showTrafficMessage(showPause : Boolean) {
    // Nothing shows during pre-rolls. A play message shows only while isAutoPlayEnabled is false;
    // a pause message always shows.
    if (!binding.playerView.isPreRollPlaying() && (showPause || !isAutoPlayEnabled)) {
      if (!isAutoPlayEnabled)
        isAutoPlayEnabled = true
      val operatorInfo = getOperatorInfo()
      binding.controls.text.text =
          if (showPause) operatorInfo?.messagePause else
            operatorInfo?.messagePlay
      // An operator without message text, or with no operator info at all, hides the panel.
      if (binding.controls.text.text.isNotEmpty()) {
        val imageView = binding.controls.icon
        if (!operatorInfo?.logoUrl.isNullOrEmpty()) {
          // The operator logo URL is resolved against the stored preferences before loading.
          Glide.with(this).load((operatorInfo?.logoUrl.takeIf { operatorInfo != null }?.run {
            resolveImageUrl(viewModel?.dataManager?.preferencesManager)
          })).applyDefaultOptions().into(imageView)
          imageView.isVisible = true
        } else {
          imageView.isVisible = false
        }

        // The second logo shows only when the operator info asks for it, and its URL comes from
        // the traffic data.
        val quaretiaImageView = binding.controls.image
        if (operatorInfo?.quaretiaLogo == true) {
          Glide.with(this).load(
            quaretiaUrlFromTraffic?.let {
              it.resolveImageUrl(viewModel?.dataManager?.preferencesManager)
            }
          ).applyDefaultOptions().into(quaretiaImageView)
          quaretiaImageView.isVisible = true
        } else {
          quaretiaImageView.isVisible = false
        }

        binding.controls.root.isVisible = true
      } else {
        binding.controls.root.isVisible = false
      }
      // Restarting the 5 s timer hides the panel 5 s after the latest message.
      getCountDownTimer()?.cancel()
      getCountDownTimer()?.start()
    }
  }


  /**
   * Compares the stored operator type, -1 when missing, with the matching TrafficInfo constant.
   */
  fun isMciOperator(): Boolean {
    return (viewModel?.dataManager?.preferencesManager?.getIntRes(R.string.operatorType, -1) == TrafficInfo.OperatorType.MCI.value)
  }

  /**
   * Counterpart of the end titration for films. It runs 10 s on progressBuffer and then plays
   * nextContent from season 0, episode 0. The overlay buttons cancel it, and a cancel only hides
   * the panel.
   */
  fun startNextContentCountdown() {
    if (controlsAnimator == null) {
      val progressBufferAnimator =
        ObjectAnimator.ofInt(binding.progressBuffer, "progress", 0, 1000).apply {
          duration = 10000 // 10 seconds
          interpolator = DecelerateInterpolator()
        }

      progressBufferAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
          setControlsVisible(false)
          binding.layoutDetails.visibility = VISIBLE
          binding.btnFavorite.requestFocus()
          binding.btnFavorite.nextFocusLeftId = binding.btnTrailer.id
        }

        // The end first hides the overlay and frees the shared animator field, so a later
        // countdown can start.
        override fun onAnimationEnd(animation: Animator) {
          showTimeBarControls()
          controlsAnimator = null
          // nextContent is checked again, since it may have changed during the 10 s.
          if (nextContent != null) {
            showContent(nextContent, 0, 0)
          }
        }

        override fun onAnimationCancel(animation: Animator) {
          progressBufferAnimator.removeAllListeners()
          controlsAnimator = null
          binding.layoutDetails.visibility = GONE
        }

        override fun onAnimationRepeat(animation: Animator) {}
      })
      progressBufferAnimator.start()
      controlsAnimator = progressBufferAnimator
    }
  }

  /**
   * True within the last 12000 ms: with a 600000 ms duration, from position 588000 on.
   */
  fun isNearEnd(): Boolean {
    return (
        binding.playerView.lastPosition > 0 && (
            binding.playerView.lastPosition >= binding
          .playerView.player?.contentDuration!! - 12000))
  }

  /**
   * Resume playback, or reload the player if it has an error
   */
  fun resumePlayback() {
    // Without a player error, resumes from the last position on the UI thread. With an error, or
    // if resuming throws, the player is reloaded.
    try {
      if (!binding.playerView.playerHasError) {
        runOnUiThread { resumeFromLastPosition() }
      } else {
        binding.playerView.reloadPlayer()
      }
    } catch (e: Exception) {
      binding.playerView.reloadPlayer()
      e.printStackTrace()
    }
  }

  /**
   * Returns the auto-play state
   */
  fun isAutoPlay(): Boolean {
    return autoPlay
  }

  /**
   * Add progress and error layouts to player view
   */
  fun addPlayerOverlayLayouts() {
    binding.playerView.progressLayout.addView(
      LayoutInflater.from(this).inflate(
        R.layout.exo_progress_layout, null
      )
    )
    binding.playerView.errorLayout.addView(
      LayoutInflater.from(this).inflate(R.layout.exo_error_layout, null)
    )
  }


  /**
   * Both the content's traffic price and its operator type must match. Missing traffic info, or a
   * missing field, gives false.
   */
  fun isMtnFullPrice(): Boolean {
    return (content?.trafficInfo?.let {
      it.trafficPrice != null && it.trafficPrice ==
          TrafficInfo.TrafficPrice.FULL_PRICE.value
    } ?: false &&
        content?.trafficInfo?.let {
          it.operatorType != null && it.operatorType ==
              TrafficInfo.OperatorType.MTN.value
        } ?: false)
  }

  /**
   * Shows the next episode button and loads the next season or episode
   */
  fun handleNextEpisode(nextAttachment: Attachment) {
    // On the last episode, a next season is loaded through the view model and
    // contentUpdateLiveData then supplies the next item; without one the button is hidden.
    // Otherwise the next attachment in the list becomes the single next item.
    exoNextEpisodeBtn.visibility = VISIBLE

    if (isLastEpisode) {
      if (hasNextSeason(nextAttachment)) {
        viewModel?.loadContentWithAttachments(content?.contentId, nextAttachment.seasonId ?: 0)
      } else {
        exoNextEpisodeBtn.visibility = GONE
      }
    } else {
      val nextAttachment = content?.attachmentList?.get(episode + 1) ?: Attachment()
      updateNextEpisode(nextAttachment)
    }
  }

  fun isMtnOperator(): Boolean {
    return (
        viewModel?.dataManager?.preferencesManager?.getIntRes(
      R.string.operatorType, -1
        ) == TrafficInfo.OperatorType.MTN.value)
  }

  /**
   * The skip-intro window. It shows and focuses the skip button and pauses auto-next, and when it
   * ends hideFadeOverlay hides the button and clears animator. The animated value is not read, so
   * the animator serves only as a 10 s timer.
   */
  fun startSkipCountdown() {
    if (animator == null) {
      val progressBufferAnimator = ValueAnimator.ofInt(0, 1000).apply {
        duration = 10000 // 10 seconds
        interpolator = DecelerateInterpolator()
      }

      progressBufferAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
          isAutoNextEnabled = false
          binding.btnWatch.visibility = VISIBLE
          binding.btnWatch.requestFocus()
        }

        override fun onAnimationEnd(animation: Animator) {
          hideFadeOverlay()
        }

        // A cancel drops the listeners, so hideFadeOverlay is not called from here.
        override fun onAnimationCancel(animation: Animator) {
          progressBufferAnimator.removeAllListeners()
        }

        override fun onAnimationRepeat(animation: Animator) {}
      })
      progressBufferAnimator.start()
      animator = progressBufferAnimator
    }
  }

  /**
   * True when the season count exceeds the next attachment's seasonId. A null seasonId counts as
   * -1, so any non-empty season list passes. Example: with 3 seasons, seasonId 2 gives true and
   * seasonId 3 gives false.
   */
  fun hasNextSeason(nextAttachment: Attachment) = (content?.seasonList?.size
      ?: 0) > (nextAttachment.seasonId ?: -1)

  /**
   * Check if this content is full price and the operator type is MCI.
   */
  fun isMciFullPrice(): Boolean {
    return (content?.trafficInfo?.let {
      it.trafficPrice != null && it.trafficPrice ==
          TrafficInfo.TrafficPrice.FULL_PRICE.value
    } ?: false &&
        content?.trafficInfo?.let {
          it.operatorType != null && it.operatorType ==
              TrafficInfo.OperatorType.MCI.value
        } ?: false)
  }

  /**
   * Handle auto next if enabled
   * @param isAutoSkip - Whether this is auto skip to next episode
   */
  fun finishSkip(isAutoSkip: Boolean) {
    // Only an automatic finish moves to the next episode; both cases clear the end-titration
    // panel.
    if (isAutoSkip) playNextEpisode()
    hideSkipIndicator()
  }


  /**
   * After 10 seconds hide the controls and the play-from-beginning button
   */
  fun continueToWatchTimer() {
    // Runs on lifecycleScope, so it is cancelled with the activity. Otherwise, after 10 s it hides
    // the controller and the play-from-beginning button.
    lifecycleScope.launch(Dispatchers.Main) {
      delay(10000)
      binding.playerView.playerView.hideController()
      if (binding.btnShare.isVisible) binding.btnShare.visibility = GONE
    }
  }

  /**
   * Check if the player is currently playing
   */
  fun isPlayerPlaying(): Boolean {
    return binding.playerView.player?.isPlaying ?: false
  }

  fun skipIntro() {
    // Seeks 1 ms past the intro end. A missing or non-positive end seeks nowhere but still
    // re-enables auto-next and hides the button.
    introEndMs?.takeIf { it > 0 }?.let { binding.playerView.player?.seekTo(it + 1) }
    isAutoNextEnabled = true
    hideFadeOverlay()
  }

  /**
   * Get the current media item if it is a pre-roll ad
   */
  fun getPreRollMediaItem(): MediaItem? {
    // A media item counts as a pre-roll when its tag equals the PRE_ROLL label. Any exception
    // while reading the player gives null.
    return try {
      val currentMediaItem = binding.playerView.player?.currentMediaItem
      if (currentMediaItem?.localConfiguration?.tag == PlaybackConfig.MediaTagType.PRE_ROLL.label) {
        currentMediaItem
      } else {
        null
      }
    } catch (ex: Exception) {
      null
    }
  }

  /**
   * Same rule as isMtnFullPrice, for the RIGHTEL operator constant.
   */
  fun isRightelFullPrice(): Boolean {
    return (content?.trafficInfo?.let {
      it.trafficPrice != null && it.trafficPrice ==
          TrafficInfo.TrafficPrice.FULL_PRICE.value
    } ?: false &&
        content?.trafficInfo?.let {
          it.operatorType != null && it.operatorType ==
              TrafficInfo.OperatorType.RIGHTEL.value
        } ?: false)
  }

  /**
   * Initialize playback interval logging if enabled in config.
   */
  fun startPlaybackIntervalLogging() {
    // Starts PlaybackIntervalLogger once, and only when the buffer config enables interval
    // logging.
    SubscribeSettings.getBufferConfig(
      viewModel?.dataManager?.preferencesManager
    )?.takeIf { it.isPlayBackIntervalEnable == true }?.let { config ->
      lifecycleScope.launch {
        PlaybackIntervalLogger(config, this@ActivityVideoPlayer)
      }
    }
  }


    /**
     * Focus target above the time bar: the skip-intro button first; then, when an end panel shows,
     * play for a series or favorite for a film; else the back button.
     */
    fun getControlViewId(): Int {
        return when {
            isWatchMode() -> binding.btnWatch.id
            isDetailsMode() -> if (content?.isSeries == true) {
                binding.btnPlay.id
            } else {
                binding.btnFavorite.id
            }

            else -> exoBackBtn.id
        }
    }

    fun isRightelOperator(): Boolean {
        return viewModel?.dataManager?.preferencesManager?.getIntRes(
            R.string.operatorType, -1
        ) == TrafficInfo.OperatorType.RIGHTEL.value
    }


    /**
     * Half price when the stored traffic price equals the HALF_PRICE constant; a missing price
     * (-1) is not half price.
     */
    fun isHalfPrice() = getTrafficPrice() == TrafficInfo.TrafficPrice.HALF_PRICE.value


    /**
     * Half price uses the common message when its switch is on. Full price uses the current
     * operator's message when that operator's switch is on. Any other or missing price gives null,
     * which keeps the traffic panel hidden.
     */
    fun getOperatorInfo(): OperatorInfo? {
        return when (getTrafficPrice()) {
            TrafficInfo.TrafficPrice.HALF_PRICE.value -> {
                if (cdnTrafficResponse?.common == true) trafficDataResponse?.common
                else null
            }


            TrafficInfo.TrafficPrice.FULL_PRICE.value -> {
                if (isRightelOperator() && cdnTrafficResponse?.rightel == true) trafficDataResponse?.rightel
                else if (isMciOperator() && cdnTrafficResponse?.mci == true) trafficDataResponse?.mci
                else if (isMtnOperator() && cdnTrafficResponse?.mtn == true) trafficDataResponse?.mtn
                else null
            }

            else -> null
        }
    }

    /**
     * Both the volume button and the mute button show the off icon at 0 and the full icon at any
     * other level.
     */
    fun updateVolumeIcons(volume: Float) {
        if (volume == 0f) {
            exoVolumeBtn.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ActivityVideoPlayer, R.drawable.baseline_volume_off_24
                )
            )
            exoVolumeMuteBtn.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ActivityVideoPlayer, R.drawable.baseline_volume_off_24
                )
            )
        } else {
            exoVolumeBtn.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ActivityVideoPlayer, R.drawable.ic_volume_full
                )
            )
            exoVolumeMuteBtn.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ActivityVideoPlayer, R.drawable.ic_volume_full
                )
            )
        }

    }

    /**
     * Leaves trailer mode, so showContent reads from attachmentList; the current season is kept.
     */
    fun playEpisode(index: Int) {
        isTrailerMode = false
        binding.playerView.pauseVideo()
        showContent(
            newContent = content, season = season, episode = index
        )
    }

    private fun getCountDownTimer(): CountDownTimer = countDownTimer.value

    /**
     * Installs the per-tick hook that drives overlays, countdowns and roll setup. autoPlay starts
     * false, so the first roll tick runs its setup.
     */
    private fun setupPlaybackTimer() {
        autoPlay = false
        binding.playerView.setPlayBackTimerInterceptor { duration ->
            var isActions = (isTrailerMode == false && !binding.playerView.isPreRollPlaying())
            if (isActions) {
                // With the controller shown, the loading overlay is hidden, and the controller is
                // hidden while a countdown runs.
                if (isControlsVisible) {
                    hideLoadingIndicator()
                    if (shouldHideControls()) {
                        hideControls()
                    }
                } else {
                    // With the controller hidden and the player ready, any countdown that is due
                    // starts. While playing, overlays also close and subscribers see the play
                    // traffic message.
                    if (isPlayerReady) {
                        showForwardControls()
                        if (forwardIsPlaying()) {
                            forwardHideControls()
                            if (SubscribeSettings.isSubscribed(viewModel?.dataManager?.preferencesManager) == true)
                                showSettingsControls()
                        }
                    } else {
                        setLoading(true)
                        setControlsVisible(true)
                        showForwardControls()
                        hideLoadingIndicator()
                    }
                }
                // While playing, at most one TitrationDelay job runs, and a new one starts only
                // after the previous job has finished.
                if (!isPaused && binding.playerView.player?.isPlaying == true) {
                    // A still running job ends this tick early
                    if (hideControlsJob?.isActive == true) {
                        return@setPlayBackTimerInterceptor
                    }
                    // launchWhenResumed only runs the block while the lifecycle is at least
                    // resumed. The job is kept in hideControlsJob so the next tick can see that it is
                    // still active.
                    hideControlsJob = lifecycleScope.launchWhenResumed { TitrationDelay(this@ActivityVideoPlayer) }
                }
            } else if (isTrailerMode == true) {
                // Trailer mode with a non-empty episode list: when the episodes list is open,
                // countdowns are checked only for a series; otherwise they are always checked.
                val list = content?.attachmentList ?: emptyList()
                if (list.isNotEmpty()) {
                    if (isEpisodeListShown) {
                        if (forwardIsSeries()) {
                            showForwardControls()
                            if (forwardIsPlaying())
                                showSettingsControls()
                        }
                    } else {
                        showForwardControls()
                        hideLoadingIndicator()
                    }
                }
            }

            // During a roll the bar's max is the roll duration. The first tick with a positive
            // duration runs the once-per-roll setup (timeout and indicator), guarded by autoPlay.
            if (binding.playerView.isPreRollPlaying()) {
                showForwardControls()
                hideLoadingIndicator()
                binding.progressBar.visibility = View.VISIBLE
                val totalDuration = (binding.playerView.player?.duration ?: 0L).toInt()
                if (duration > 0) {
                    binding.progressBar.max = totalDuration
                    if (isAutoPlay().not()) {
                        setAutoPlay(true)
                        forwardPlayerReset()
                        forwardHideActions()
                    }
                }
            } else {
                // Outside a roll, autoPlay is reset, so the next roll gets its setup again.
                binding.progressBar.progress = 0
                setAutoPlay(false)
                binding.progressBar.visibility = View.GONE
            }
        }

    }


    /**
     * The same rebuild as VideoErrorRetry, without the delay or retry counting. Selections of -1
     * fall back to 0.
     */
    private fun startPlayback(index: Int, position: Long) {
        binding.playerView.errorLayout.visibility = View.GONE
        binding.playerView.progressLayout.visibility = View.VISIBLE
        binding.playerView.playerView.useController = false
        val quality = if (binding.playerView.selectedQuality != -1) {
            binding.playerView.selectedQuality
        } else {
            0
        }
        val language = if (binding.playerView.selectedLanguage != -1) {
            binding.playerView.selectedLanguage
        } else {
            0
        }
        val subtitle = if (binding.playerView.selectedSubtitle != -1) {
            binding.playerView.selectedSubtitle
        } else {
            0
        }
        binding.playerView.preparePlayback(quality, language, subtitle, binding.playerView.isSubtitleEnabled())
        binding.playerView.player?.playWhenReady = true
        binding.playerView.player?.seekTo(index, position)
    }

    /**
     * Reading it runs the lazy parse the first time, which throws if the NextEpisode entry is
     * missing.
     */
    fun getAppPermissions(): AppPermissionsItem = nextEpisodePermission


    /**
     * Playable for the operator types checked here, or for free content.
     */
    val isPlayable: Boolean
        get() = isMtnOperator() || isOtherOperator() || isTalyaOperator() || content?.isFree == true

    /**
     * Example: series "X" with season title "S1" and episode title "E2" gives "X : S1 : E2". In
     * trailer mode it is the trailer's title, or empty when that is null.
     */
    private fun getContentTitle(): String {
        return if (isTrailerMode == true) {
            "${content?.trailerList?.get(episode)?.title ?: ""}"
        } else {
            if (content?.isSeries == true) {
                val attachment = content?.attachmentList?.get(episode)
                if (attachment != null) "${content?.title?.trim()}" + " ${attachment.seasonTitle?.let { ": $it" } ?: ""}" + " ${attachment.title?.let { ": $it" } ?: ""}" else "${content?.title?.trim()}"
            } else {
                "${content?.title}"
            }
        }
    }

    /**
     * True when episode is the last index. A null content or list gives false, so a missing list
     * never counts as last.
     */
    private val isLastEpisode: Boolean
        get() = content?.attachmentList?.size?.minus(1) == episode

    private fun readIntentExtras() {
        // Drop the URI permission grants carried by the launching intent
        if (Build.VERSION.SDK_INT >= 26) {
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // Content, season and episode default to null, 0 and 0 when the extras are absent.
        content = intent?.getParcelableExtra("_EXTRA.CONTENT")
        season = intent?.getIntExtra("_EXTRA.SEASON", 0) ?: 0
        episode = intent?.getIntExtra("_EXTRA.EPISODE", 0) ?: 0
        isTrailerMode =
            intent?.getBooleanExtra("_EXTRA.SHOW_TRAILER", false)
        // Continue watching seeks to the saved position on the first READY, without the prompt.
        skipResumePrompt = intent?.getBooleanExtra("_EXTRA.CONTINUE_TO_WATCH", false) == true
        // The banner is only checked for presence, in isBannerSupported.
        banner = intent?.getParcelableExtra(
            "_EXTRA.BANNER_RESPONSE"
        )

        if (content?.hasNoContent() == false) {
            // The next attachment, or the current one when this is the last episode
            attachmentList.add(
                content?.attachmentList?.get(
                    episode
                        .plus(
                            if (isLastEpisode) 0 else 1
                        )
                ) ?: Attachment()
            )
        }

        // Binds the content to the layout before the first showContent.
        binding.setContent(content)
    }

    /**
     * Pops the settings fragment when one is on the back stack; otherwise it does nothing.
     */
    fun popBackStackIfNeeded() {
        if (hasBackStack()) supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Example: a stored 45 gives 45000 ms, and the default is 30 s, or 30000 ms.
     */
    private fun loadNextMovieDelay() {
        val preferencesManager = viewModel?.dataManager?.preferencesManager
        nextMovieOffsetMs = preferencesManager?.getInt(
            SettingsItem.AppSettingsKey.NEXT_MOVIE.key,
            30
        )!! * 1000L
    }

    /**
     * Builds one text report from the debug info, the selected quality label, the current URI, the
     * roll state, operator, subscription and the exception. It records the cause with Crashlytics,
     * sends the report to the view model and writes it to ErrorLogger.
     */
    private fun logPlaybackError(exception: PlaybackException?) {
        // getOrNull keeps a -1 selection from throwing; the label is then null.
        val quality = binding.playerView.qualityList.getOrNull(
            binding.playerView.selectedQuality
        )
        val link = binding.playerView.player?.currentMediaItem?.playbackProperties?.uri
        val report = getDebugInfo() +
                "\n quality title : " + quality?.label +
                " \n link : " + link +
                " \n isPreRollShowing : " + binding.playerView.isPreRollPlaying() +
                " \ninternet Provider : " + getOperatorName() +
                " \n subscription : " + hasSubscription() +
                " \n error message : " + exception?.message +
                "\nerror cause : " + exception?.stackTraceToString()

        // Only the cause is recorded with Crashlytics, and a null cause records nothing.
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        exception?.cause?.let { firebaseCrashlytics.recordException(it) }
        val debugData = binding.playerView.getDebugData()
        viewModel?.reportPlayerDebugData(
            exception?.message ?: "",
            debugData,
            report
        )
        // Each known cause (timeout, decoder, HTTP 403 or 404, unknown host, HTTP data source,
        // SSL), and the fallback, logs the same report.
        when {
            exception?.cause is SocketTimeoutException -> {
                ErrorLogger.log(message = report)
            }

            exception?.cause is MediaCodecVideoDecoderException -> {
                ErrorLogger.log(message = report)
            }

            exception?.cause is HttpDataSource.InvalidResponseCodeException && report
                .contains("Response code: 403") -> {
                ErrorLogger.log(message = report)
            }

            exception?.cause is HttpDataSource.InvalidResponseCodeException && report
                .contains("Response code: 404") -> {
                ErrorLogger.log(message = report)
            }

            exception?.cause?.cause is UnknownHostException -> {
                ErrorLogger.log(message = report)
            }

            exception?.cause is HttpDataSource.HttpDataSourceException -> {
                ErrorLogger.log(message = report)
            }

            exception?.cause is SSLHandshakeException -> {
                ErrorLogger.log(message = report)
            }

            else -> {
                ErrorLogger.log(message = report)

            }
        }
    }

    /**
     * True when no skip-intro countdown runs, including when animator is null.
     */
    fun isAnimationFinished() = !(animator?.isRunning ?: false)


    /**
     * Stored traffic price, or -1 when there is no view model or no stored value.
     */
    fun getTrafficPrice(): Int {
        return viewModel?.dataManager?.preferencesManager?.getIntRes(R.string.trafficPrice, -1)
            ?: (-1)
    }

    fun setupPreRollListener() {
        binding.playerView.setOnPreRollEndedListener { hadPreRoll ->
            if (hadPreRoll) {
                // When a roll actually played, it is marked seen and a session is reported with
                // the bar's max, which the playback timer set to the roll duration.
                viewModel?.rolls?.markRollSeen()
                viewModel?.requestPreRollSession(hadPreRoll, binding.progressBar.max)
            }
            // Whether or not a roll played, its UI is removed, the full controls come back and
            // focus goes to the play layout.
            binding.progressBar.visibility = View.GONE
            showSubtitleControls()
            forwardSetActions(false)
            exoPlayLayoutBtn.requestFocus()
            binding.groupControls.visibility = View.GONE
            binding.container.visibility = View.GONE

        }
    }

    /**
     * Reads isAutoPlayEnabled, which showTrafficMessage sets and the auto-next buttons clear.
     */
    fun shouldAutoPlay(): Boolean {
        return isAutoPlayEnabled
    }

    fun preparePlayer(isDubbed: Boolean?, position: Long, playWhenReady: Boolean) {
        // Without a view model, nothing is prepared and playback does not start.
        val prefs = viewModel?.dataManager?.preferencesManager ?: return
        val bufferConfig = SubscribeSettings.getBufferConfig(prefs) ?: PlayerBufferConfig()
        val view = binding.playerView
        // The subtitle size is stored as a string, with "0.08" as the default.
        val subtitleSize = prefs.getString(getString(R.string.videoSettingSubtitleSize), "0.08")
        view.setSubtitleSize(subtitleSize?.toFloat() ?: 0.08f)
        // isTrailerMode is nullable, so null takes the else branch just as true does.
        if (content?.isSeries == true && isTrailerMode == false) {
            // Dubbed episodes play the first audio track and start without subtitles
            val isDubbedEpisode = content?.attachmentList?.get(episode)?.isDubbed ?: false
            val audioIndex = if (isDubbedEpisode) 0
            else prefs.getInt(getString(R.string.videoSettingVoiceLanguage), 0)
            binding.playerView.configurePlayer(
                getQualityIndex(prefs),
                audioIndex,
                getSubtitleIndex(prefs),
                !isDubbedEpisode,
                true,
                playWhenReady,
                bufferConfig
            )
        } else {
            // For a film or trailer, a null isDubbed counts as dubbed, so subtitles stay off and
            // audio track 0 is used.
            val showSubtitle = !(isDubbed ?: true)
            val audioIndex = if (isDubbed != false) 0
            else prefs.getInt(getString(R.string.videoSettingVoiceLanguage), 0)
            binding.playerView.configurePlayer(
                getQualityIndex(prefs),
                audioIndex,
                getSubtitleIndex(prefs),
                showSubtitle,
                true,
                playWhenReady,
                bufferConfig
            )
        }
        // The per-content choices saved from the settings panel win over the defaults above.
        restoreSettings()
        // Playback starts and then seeks to the given position; showContent passes lastSeenTime,
        // which defaults to 0.
        binding.playerView.playVideo()
        binding.playerView.player?.seekTo(position)
        isPlayerInitialized = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every later presenter call goes through viewModel, so this has to come first.
        viewModel = viewModelFactory.create(this, PlayerPresenter::class)
        // userToken holds the user token, or an empty string without a user. It is handed to
        // setToken below.
        userToken = viewModel?.dataManager?.userManager?.getToken() ?: ""
        // The roll cache drops its partly cached rolls before the player receives it, so each
        // launch picks only from whole cached rolls.
        viewModel?.rolls?.clearRollCache()
        // The player view gets the cache right after it is cleared, before any roll can be picked.
        binding.playerView.rollCache = viewModel?.rolls?.rollCache
        // initViews has to come before the listeners and setupFocusNavigation2, and
        // readIntentExtras before showContent.
        initViews()
        readIntentExtras()
        markDataChanges()
        showSyncingDialog()
        saveContentInfo()
        setupInitialState()
        setupVideoReadyListener()
        setupVideoErrorListener()
        setupLoadingListener()
        observeControllerVisibility()
        setupVideoEndedListener()
        setupPreRollListener()
        bindContentStartListener()
        setupRollStartListener()
        addQualityLabels()
        // Full screen, the user token and a 5 s controller timeout are set before the first
        // content starts.
        binding.playerView.setFullScreen(true)
        binding.playerView.setToken(userToken)
        binding.playerView.playerView.controllerShowTimeoutMs = 5000
        // Loads the next-movie offset before the first tick can check for credits.
        loadNextMovieDelay()

        setupPlaybackTimer()
        // First content load. A continue-watching launch skips the roll and also passes true as
        // playWhenReady.
        showContent(content, season, episode, continueToWatch = skipResumePrompt)
        addPlayerListener()
        setupFocusNavigation2()

        binding.playerView.setOnDecoderErrorListener {
            val pos = binding.playerView.player?.currentPosition ?: 0L
            // Retry only when playback has not started yet
            if (pos != 0L) return@setOnDecoderErrorListener
            isSeekPending = true
            showContent(
                content,
                season,
                episode
            )
        }
        binding.playerView.setSourceChannel("GF_TV_G_40308_01")
        // The operator label comes from getOperatorName and goes into the player's debug data.
        binding.playerView.setOperator(getOperatorName())
        binding.playerView.initDebugData()
        finishSetup()
    }

    /**
     * Disposes the remaining subscriptions and closes the syncing dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        rollDisposable?.dispose()
        nextEpisodeHandler?.dispose()
        qualityDialog?.dismiss()
    }

    /**
     * Any key except back shows the controller and focuses the play layout. This happens only when
     * nothing else is on screen and no roll plays, and the key is still passed on.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!binding.playerView.playerView.isControllerFullyVisible() &&
            binding.layoutDetails.visibility != View.VISIBLE &&
            binding.btnPlay.visibility != View.VISIBLE &&
            keyCode != KeyEvent.KEYCODE_BACK &&
            !binding.playerView.isPreRollPlaying() &&
            binding.btnShare.visibility != View.VISIBLE
        ) {
            binding.playerView.playerView.showController()
            exoPlayLayoutBtn.requestFocus()
        }

        // Pass the event to the parent class for default handling
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pausing the activity always pauses the video.
     */
    override fun onPause() {
        super.onPause()
        positionSubscription?.dispose()
        // A roll cut short by a pause is reported with hadPreRoll false and the position it
        // reached.
        if (binding.playerView.isPreRollPlaying()) {
            viewModel?.requestPreRollSession(
                false,
                (binding.playerView.player?.contentPosition ?: 0L).toInt()
            )
        }
        binding.playerView.pauseVideo()
    }

    /**
     * Resuming always restarts the video, including when the controller is hidden.
     */
    override fun onResume() {
        super.onResume()
        binding.playerView.playVideo()
        if (isControllerVisible()) {
            val position: Long? = binding.playerView.player?.currentPosition
            if (position!! >= 10L) {
                binding.playerView.playVideo()
                binding.playerView.playVideo()
            }
        }
        // Auto-next and readiness are restored on every resume.
        isAutoNextEnabled = true
        isReady = true
    }

    override fun onBackPressed() {
        val isControllerVisible = binding.playerView.playerView.isControllerFullyVisible()
        val isPreRollPlaying = binding.playerView.isPreRollPlaying()

        // First back press: show the controller, unless a roll plays.
        if (!isControllerVisible && !isPreRollPlaying) {
            binding.playerView.playerView.showController()
            exoPlayLayoutBtn.requestFocus()
            return
        }

        // With a list, the speed or volume panel, or settings open, back closes them; otherwise
        // the activity finishes.
        val isNextEpisodeVisible = binding.playerView.findViewById<View>(R.id.next_episode_rv).visibility == View.VISIBLE
        if (isNextEpisodeVisible ||
            binding.playerView.findViewById<View>(R.id.episode_rv).visibility == View.VISIBLE ||
            hasVisibleOverlay()
        ) {
            hideOverlays()
            exoPlayLayoutBtn.requestFocus()
        } else {
            // Pending handler callbacks are dropped before the default back handling runs.
            finish()
            handler.removeCallbacksAndMessages(null)
            super.onBackPressed()
        }
    }

    /**
     * The saved quality is used only for half-price traffic; in every other case playback starts
     * at index 0.
     */
    fun getQualityIndex(prefs: PrefsStore): Int {
        var qualityIndex = 0
        if (isHalfPrice()) {
            qualityIndex = prefs.getInt(getString(R.string.videoSettingQualityValue), 0)
        }
        return qualityIndex
    }

    fun getSubtitleIndex(prefs: PrefsStore): Int {
        var index = 0

        if (binding.playerView.subtitleList.isNotEmpty()) {
            // A saved value of 1 means English, anything else Persian. The list starts with the
            // "خاموش" (off) entry, so the result is the index of the matching track, else 1 (the
            // first track). With tracks [خاموش, فارسی, English] and a saved 1, the index is 2.
            val language = if (prefs.getInt(getString(R.string.videoSettingSubtitleLanguage), 0) == 1) "English" else "فارسی"
            index = binding.playerView.subtitleList.indexOfFirst { it.name.contains(language) }
                .takeIf { it > 0 } ?: 1
        } else {
            // With no tracks loaded, the saved language value itself is used as the index.
            index = prefs.getInt(getString(R.string.videoSettingSubtitleLanguage), 0)
        }
        return index
    }

    /**
     * Saves history before the player is reset, because saveWatchHistory reads the current
     * position. It then stops every timer and countdown and finishes, so the player does not stay
     * open in the background.
     */
    override fun onStop() {
        saveWatchHistory()
        getCountDownTimer()?.cancel()
        binding.playerView.pauseVideo()
        binding.playerView.resetPlayer()
        handler.removeCallbacksAndMessages(null)
        animator?.cancel()
        controlsAnimator?.cancel()
        animator = null
        controlsAnimator = null
        suggestionJob?.cancel()
        finish()
        super.onStop()
    }

    /**
     * Returns every per-content field to its launch value and resets the player, including
     * firstLaunch, so the next ready event applies a resume position again.
     */
    fun resetPlaybackState() {
        positionSubscription?.dispose()
        resumePosition = 0
        season = 0
        episode = 0
        hasSpecialProperty = false
        firstLaunch = true
        binding.playerView.resetPlayer()
        isAutoNextEnabled = true
        isReady = true
        introStartMs = null
        introEndMs = null
        creditsStartMs = null
        creditsEndMs = null
        isFirstEpisode = true
        lastContent = null

    }

    /**
     * A server message containing "موفقیت" is replaced by the local success string. Any other
     * message, or an empty string when there is none, is shown as it is.
     */
    fun sendReport(result: ReportItemResult) {
        viewModel?.reportContent(
            content?.contentId,
            attachmentIndex,
            result.title ?: "",
            getDebugInfo(),
            result.id ?: -1,
            null
        ) {
            // --- Display Feedback ---
            val message = if (it?.contains("موفقیت") == true) {
                getString(R.string.error_report_success)
            } else {
                it ?: ""
            }
            AppUtils.showToast(
                this, message
            )

        }
    }

    /**
     * Appends the position, content id and title, episode, attachment id, customer id and phone
     * number to the player's debug data.
     */
    fun getDebugInfo(): String {
        val baseInfo = binding.playerView.getDebugData()
        val lastPosition = binding.playerView.lastPosition
        val contentId = this.content?.contentId
        val title = this.content?.title
        val episode = this.episode
        val attachmentId = selectedIndex
        val userId = viewModel?.dataManager?.userManager?.getUser()?.clientId
        val mobile = viewModel?.dataManager?.userManager?.getUser()?.phoneNo
        val additionalInfo = "\nlastSeenTime : $lastPosition" +
                "\ncontent id : $contentId \n" +
                " content name : $title \n" +
                " content episode : $episode \n" +
                " attachmentId : $attachmentId\n" +
                "customerId : $userId\n" +
                "mobile : $mobile"
        return "$baseInfo$additionalInfo"
    }




    /**
     * Central loader. It resets the markers and the player, stores the new content, season and
     * episode, feeds each relevant file to playMedia, and then prepares and starts playback.
     * Trailer mode reads trailerList[episode]. A series reads attachmentList[episode], leaving out
     * file types 8, 11 and 9. A film feeds every attachment, leaving out type 9.
     */
    @SuppressLint("SetTextI18n")
    fun showContent(
        newContent: Content?,
        season: Int,
        episode: Int,
        trailer: Boolean = true,
        lastSeenTime: Long = 0L,
        continueToWatch: Boolean = false
    ) {

        // The error screen and the play-from-beginning button are hidden before anything new
        // loads.
        binding.playerView.errorLayout.visibility = View.GONE
        introStartMs = null
        introEndMs = null
        creditsStartMs = null
        creditsEndMs = null
        binding.btnShare.visibility = View.GONE
        // resetPlayer runs before playMedia queues the new files.
        binding.playerView.resetPlayer()
        this.content = newContent
        this.season = season
        this.episode = episode
        saveContentInfo()
        binding.playerView.findViewById<TextView>(R.id.txt_title).text = getContentTitle()

        // بررسی propertyId == 24
        newContent?.properties?.forEach { item ->
            item?.propertyId?.let { prop ->
                if (prop is Int) {
                    // Once set, hasSpecialProperty stays true for later calls.
                    if (item?.propertyId == Content.DUBED) {
                        hasSpecialProperty = true
                    }
                }
            }

        }
        if (isTrailerMode == true) {
            // When isTrailerMode is true, files come from trailerList. Here episode must be a
            // valid index, because takeIf only skips an empty list.
            newContent?.trailerList?.takeIf { it.isNotEmpty() }?.get(episode)?.let { attachment ->
                attachment.files?.filterNot { it.type == 9 }?.forEach { file ->

                    file.times?.forEach { time ->
                        applyTime(time)
                    }

                    // Missing file fields fall back to -1, an empty path, type 0 (which playMedia
                    // ignores), quality 0 and an empty description.
                    val id = file.id ?: -1
                    val path = file.path ?: ""
                    val type = file.type ?: 0
                    val quality = file.quality ?: 0
                    val description = file.description ?: ""
                    // The resume position is the end time of the watch history entry with the same
                    // episodeNo, or 0 when there is none.
                    val endTime = newContent?.customerContent?.watchVideoHistory?.firstOrNull {
                        it.episodeNo == attachment.episodeNo
                    }?.endMilliSeconds ?: 0L
                    playMedia(id, path, type, quality, description, endTime)


                }
            }
        } else {
            // A roll plays only on normal starts: not for continue-watching, and not when trailer
            // is false, as on the restart after a roll failure.
            if (!continueToWatch && trailer) {
                showPreRollIfNeeded()
            }


            val isSeries = newContent != null && newContent.isSeries
            if (isSeries) {
                // getOrNull lets an out-of-range episode load nothing, where trailer mode would
                // throw.
                newContent?.attachmentList
                    ?.getOrNull(this@ActivityVideoPlayer.episode)?.let { attachment ->
                        attachment.files?.filterNot { it.type == 8 || it.type == 11 || it.type == 9 }?.forEach { file ->

                            file.times?.forEach { time ->
                                applyTime(time)
                            }

                            val id = file.id ?: -1
                            val path = file.path ?: ""
                            val type = file.type ?: 0
                            val quality = file.quality ?: 0
                            val description = file.description ?: ""
                            val endTime = newContent?.customerContent?.watchVideoHistory?.firstOrNull {

                                it.episodeNo == attachment.episodeNo
                            }?.endMilliSeconds ?: 0L
                            playMedia(id, path, type, quality, description, endTime)

                        }
                    }
            } else {
                // Films feed every attachment in order, so markers from later files overwrite
                // earlier ones.
                newContent?.attachmentList?.forEach { attachment ->
                    attachment.files?.filterNot { it.type == 9 }?.forEach { file ->

                        file.times?.forEach { time ->
                            applyTime(time)
                        }

                        val id = file.id ?: -1
                        val path = file.path ?: ""
                        val type = file.type ?: 0
                        val quality = file.quality ?: 0
                        val description = file.description ?: ""
                        val endTime = newContent?.customerContent?.watchVideoHistory?.firstOrNull {
                            it.episodeNo == attachment.episodeNo
                        }?.endMilliSeconds ?: 0L
                        playMedia(id, path, type, quality, description, endTime)

                    }
                }
            }
        }
        // lastSeenTime is the start position, and continueToWatch doubles as playWhenReady.
        preparePlayer(hasSpecialProperty, lastSeenTime, continueToWatch)

        // Drops any callbacks queued on the handler for the previous content.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Focuses the list 100 ms later on the main thread; it does not scroll.
     */
    fun scheduleRecyclerViewScroll(view: RecyclerView) {

        Handler(Looper.getMainLooper()).postDelayed({
            requestListFocus(view)
        }, 100)
    }

    /**
     * Continue-watching prepares, plays and seeks to resumePosition with the controller hidden.
     * Other launches prepare and play from the start.
     */
    fun checkContinueToWatch() {
        if (intent!= null && intent.getBooleanExtra("_EXTRA.CONTINUE_TO_WATCH", false)){
            isAutoPlayEnabled2 = true
            binding.playerView.preparePlayback()
            binding.playerView.playVideo()
            binding.playerView.player?.seekTo(resumePosition)
            showControls(false)
        }else{
            initPlayer()
            startPlayback()
        }
    }

    /**
     * Re-applies the subtitle choices cached for this content after preparePlayer's defaults.
     */
    fun restoreSettings() {
        val viewModel = this.viewModel
        val settings = viewModel?.getCachedContentSettings(content)

        // Cached settings marked as not dubbed are skipped for dubbed content.
        if (settings?.dubbed == false && this.content?.isDubed == true) return

        // A cached subtitle position re-selects that subtitle with its toggle and size, so both of
        // those must be non-null whenever the position is.
        if (settings?.selectedSubtitlePosition != null) {

            val enabled = settings.subtitleToggle!!
            val index = settings.selectedSubtitlePosition!!
            val size = settings.subtitleSize!!

            binding.playerView.selectSubtitle(enabled, index, size)
        }
    }

    /**
     * Decides what happens at the end of content. A trailer shows the end panel with the continue
     * label and leaves trailer mode. A series goes to the next episode, or loads related contents
     * on the last one. A film loads related contents on a first plain play and otherwise shows the
     * end panel. Live content does nothing.
     */
    fun updatePlayAction() {
        val showingTrailer = isTrailerMode
        // A null isTrailerMode takes the non-trailer path.
        if (showingTrailer == true) {
            stopPlayer()
            isFirstEpisode = true
            lastContent = content
            binding.btnPlay.text = getString(R.string.continue_trailer)
            binding.setContent(content)
            isTrailerMode = false
            showEndPanel()
        } else {
            val isEpisode = content?.isSeries == true
            if (isEpisode) {
                if (!isLastEpisode) {
                    prepareNextEpisode()
                    showNextEpisode()
                } else {
                    stopPlayer()
                    viewModel?.loadRelatedContents(content?.contentId)
                }
            } else {
                // A first plain play of a film (no earlier trailer) stops and asks for related
                // contents.
                if (lastContent == null && isFirstEpisode && content?.isLive == false) {
                    stopPlayer()
                    viewModel?.loadRelatedContents(content?.contentId)
                } else {
                    if (content?.isLive == false) {
                        binding.btnPlay.text = resources.getString(R.string.show_titration)
                        stopPlayer()
                        showEndPanel()
                    }
                }
            }
        }
    }


    /**
     * Rolls configuration from the subscription settings, or null without a view model.
     */
    fun getRollsConfig(): RollsConfig? {
        return SubscribeSettings.getRollsConfig(viewModel?.dataManager?.preferencesManager)
    }



    /**
     * Finishes on the last episode; otherwise plays the next one, restarting at season 0.
     */
    fun playNextEpisode() {
        if (content?.attachmentList?.size == episode + 1) {
            finish()
        } else {
            showContent(content, 0, episode + 1)
            isEpisodeChanging = true    }
    }

    /**
     * Records the position as the activity result and sends watch history.
     */
    fun saveWatchHistory() {
        val position = binding.playerView.player?.currentPosition
        if (isTrailerMode == false) {
            // Position 0 saves nothing, and neither do trailers or rolls.
            if ((position == null || position != 0L) && !binding.playerView.isPreRollPlaying()) {
                intent.putExtra("_EXTRA.LAST_SEEN_TIME", position)
                setResult(RESULT_OK, intent)

                // Example: 5400000 of 6000000 ms gives 90 and marks the episode watched, while
                // 5300000 gives 88 and does not. Integer division drops the fraction.
                viewModel?.setWatchVideoHistory(
                    SetWatchVideoHistoryRequest(
                        attachmentIndex,
                        position,
                        (((position?:0L)*100)/( binding.playerView.player?.duration?:1L))  >= 90
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the roll's action-button bar.
     */
    fun showRollButtons(roll: RollEntity?) {

        if (roll != null) {

            val buttons = viewModel?.rolls?.createActionButtons(this, { integer, parameters -> createRollAction(integer, parameters).invoke() }, binding.root, roll)

            // Old buttons are removed first, so the buttons of a previous roll do not stay.
            binding.container.removeAllViews()

            buttons?.forEachIndexed { index, button ->

                binding.container.addView(button)

                // Right from the last button goes to the skip button.
                if (index == buttons.size-1){
                    button.nextFocusRightId = binding.btnDownload.id
                }
            }

            // Focus moves to the bar only when it has at least one button.
            if (buttons?.isNotEmpty() ==true){
                binding.container.visibility = View.VISIBLE
                binding.container.requestFocus()
            }
        }
    }

    /**
     * Adjusts the subtitle margin and refocuses the play-from-beginning button whenever the
     * controller shows or hides.
     */
    fun observeControllerVisibility() {
        val playerView = binding.playerView.playerView
        playerView.setControllerVisibilityListener { visibility ->
            onControllerVisibilityChanged(playerView, visibility)
        }
    }

    fun isFullScreen(): Boolean {
        return isFullScreen
    }


    /**
     * Picks a random cached roll when rolls are enabled, the content does not opt out, and more
     * than interval ms have passed since the last seen roll (0 when never). Example: with an
     * interval of 600000 and a roll seen 300000 ms ago, no roll shows.
     */
    fun showPreRollIfNeeded() {

        val config = getRollsConfig()

        if (
            config?.isPreRollEnable == true &&
            content?.ignorePreRoll() != true &&
            (System.currentTimeMillis() - (viewModel?.rolls?.getLastSeenTime() ?: 0L)) > (getRollsConfig()?.interval ?: 0)
        ) {
            val roll = viewModel?.rolls?.pickRandomRoll()

            // With no cached roll to pick, the content plays without one.
            if (roll != null) {
                autoPlay = false
                viewModel?.sendRollEvent(roll)

                // Turning autoPlay off lets the first roll tick run its once-per-roll setup.
                binding.playerView.loadVideoWithFlag(roll.path!!, roll.id, false)

            }
        }

    }

    // Glue: the members the code above calls, each pointing at the member that does the work.

    // Playback timer tick
    private val isControlsVisible: Boolean
        get() = binding.playerView.playerView.isControllerFullyVisible()

    private val isPlayerReady: Boolean
        get() = binding.playerView.player?.playbackState == Player.STATE_READY

    /**
     * playWhenReady false counts as paused, even while buffering.
     */
    private val isPaused: Boolean
        get() = binding.playerView.player?.playWhenReady == false

    /**
     * True while the episodes list is on screen.
     */
    private val isEpisodeListShown: Boolean
        get() = binding.playerView.findViewById<RecyclerView>(R.id.episode_rv).isVisible

    private fun hideLoadingIndicator() = setLoading(false)

    /**
     * Shows or hides the player's progress overlay.
     */
    private fun setLoading(loading: Boolean) {
        binding.playerView.progressLayout.isVisible = loading
    }

    // The controller stays hidden while an end-titration or skip-intro countdown runs.
    private fun shouldHideControls() = !isControlsAnimatorIdle() || !isAnimationFinished()

    private fun hideControls() = binding.playerView.playerView.hideController()

    /**
     * Shows or hides the player controller.
     */
    private fun setControlsVisible(visible: Boolean) {
        if (visible) binding.playerView.playerView.showController() else hideControls()
    }

    private fun showControls(visible: Boolean) = setControlsVisible(visible)

    // Skip intro inside the intro markers; at the credits the end titration (series) or the
    // next-movie suggestion (movie with a loaded next content).
    private fun showForwardControls() {
        // Both checks run on every tick; each countdown ignores the call while its animator field
        // is set.
        if (isInSkipRange()) startSkipCountdown()
        if (hasReachedCredits()) {
            if (content?.isSeries == true) {
                if (shouldAutoPlayNext()) startEndTitrationAnimation()
            } else if (nextContent != null) {
                startNextContentCountdown()
            }
        }
    }

    /**
     * Same as isPlayerPlaying.
     */
    private fun forwardIsPlaying() = isPlayerPlaying()

    private fun forwardIsSeries() = content?.isSeries == true

    private fun forwardHideControls() = hideOverlays()

    /**
     * Shows the play traffic message; updatePauseState shows the pause or play message.
     */
    private fun showSettingsControls() = showTrafficMessage(false)

    private fun updatePauseState(paused: Boolean) = showTrafficMessage(paused)

    // Once per pre-roll: the stuck-roll timeout and the roll indicator.
    private fun forwardPlayerReset() = scheduleSkipTimeout()

    private fun forwardHideActions() = setupPreRollIndicator()

    /**
     * Shows or hides the roll's action-button bar.
     */
    private fun forwardSetActions(visible: Boolean) {
        binding.container.isVisible = visible
    }

    // First READY of an episode: dismiss the syncing dialog and apply the saved position.
    private fun forwardShowControls() {
        qualityDialog?.dismiss()
        if (firstLaunch) {
            firstLaunch = false
            applyResumePosition()
        }
    }

    /**
     * Shows or hides the progress overlay while the player loads.
     */
    private fun setPlaybackPaused(loading: Boolean) = setLoading(loading)

    // onCreate
    private fun setupInitialState() {
        // Adds the overlay layouts and the play-from-beginning focus setup before any content
        // loads.
        addPlayerOverlayLayouts()
        setupFocusNavigation()
    }

    private fun finishSetup() = startPlaybackIntervalLogging()

    // Overlays and end of video
    private fun setAutoNextVisible(visible: Boolean) {
        if (!visible) hideSkipOverlay()
    }

    /**
     * Applies pending data-binding changes at once.
     */
    private fun updateNextContentViews() = binding.executePendingBindings()

    /**
     * Fits each logo inside its view without cropping.
     */
    private fun <T> RequestBuilder<T>.applyDefaultOptions(): RequestBuilder<T> =
        apply(RequestOptions.centerInsideTransform())

    /**
     * Seeks to the given window and position.
     */
    private fun playAt(index: Int, position: Long) {
        binding.playerView.player?.seekTo(index, position)
    }

    private fun dismissResumePrompt() {
        binding.btnShare.isVisible = false
    }

    /**
     * Moves to the next episode, or finishes on the last one.
     */
    private fun showReportControls() = playNextEpisode()

    private fun showPlayControls() = showPlayerControls()

    private fun showSubtitleControls() = showPlayerControls()

    private fun showPauseControls() = hideSpeedList()

    private fun showTimeBarControls() = hideSkipOverlay()

    /**
     * Shows the end panel with focus on its play button.
     */
    private fun showEndPanel() {
        binding.groupInfo.visibility = View.VISIBLE
        binding.btnPlay.requestFocus()
    }

    private fun stopPlayer() = binding.playerView.pauseVideo()

    /**
     * Saves watch history before moving to the next episode.
     */
    private fun prepareNextEpisode() = saveWatchHistory()

    private fun showNextEpisode() = playNextEpisode()

    private fun handleNextAction() = playNextEpisode()

    /**
     * true plays and false pauses.
     */
    private fun updatePlayback(play: Boolean) {
        if (play) binding.playerView.playVideo() else binding.playerView.pauseVideo()
    }

    /**
     * Seeks back to the last position the player view recorded, then plays.
     */
    private fun resumeFromLastPosition() {
        binding.playerView.seekToLastPosition()
        binding.playerView.playVideo()
    }

    private fun initPlayer() = binding.playerView.preparePlayback()

    private fun startPlayback() = binding.playerView.playVideo()

    /**
     * True with the settings fragment on the back stack, or with the speed list or volume panel
     * visible.
     */
    private fun hasVisibleOverlay() = hasBackStack() ||
        binding.playerView.findViewById<RecyclerView>(R.id.speed_rv).isVisible ||
        binding.playerView.findViewById<LinearLayout>(R.id.volume_layout).isVisible

    /**
     * Hides the settings host and pops its fragment.
     */
    private fun onHideClick() {
        binding.playerView.findViewById<FrameLayout>(R.id.setting_parent).visibility = View.GONE
        popBackStackIfNeeded()
    }

    // Focus target of the time bar: the skip-intro button, else the end-titration or next-movie panel.
    private fun isWatchMode() = binding.btnWatch.isVisible

    /**
     * True while the end-titration panel or the next-content panel shows.
     */
    private fun isDetailsMode() = binding.groupInfo.isVisible || binding.layoutDetails.isVisible

    /**
     * True when a banner came with the intent.
     */
    private fun isBannerSupported() = banner != null

    // Saving the next-video setting is for subscribers.
    private val isSubscribed: Boolean
        get() = SubscribeSettings.isSubscribed(viewModel?.dataManager?.preferencesManager) == true

    /**
     * Same check as the other operator tests, against the TALIYA constant.
     */
    fun isTalyaOperator(): Boolean {
        return viewModel?.dataManager?.preferencesManager?.getIntRes(
            R.string.operatorType, -1
        ) == TrafficInfo.OperatorType.TALIYA.value
    }

    /**
     * getOperatorName checks only three operator types, so a type matched by isTalyaOperator also
     * returns "OTHER" here.
     */
    fun isOtherOperator() = getOperatorName() == "OTHER"
    companion object {


        /**
         * Starts the player from another activity. The extra keys match the ones readIntentExtras
         * reads.
         */
        fun start(
            context: Activity,
            content: Content? = null,
            season: Int = 0,
            episode: Int = 0,
            showTrailer: Boolean = false,
            position: Int = 0,
            banner: BannerV3? = null,
            continueToWatch: Boolean = false
        ) {
            val intent: Intent = Intent(
                context,
                ActivityVideoPlayer::class.java
            ).apply {
                putExtra("_EXTRA.CONTENT", content)
                putExtra("_EXTRA.SEASON", season)
                putExtra("_EXTRA.EPISODE", episode)
                putExtra("_EXTRA.SHOW_TRAILER", showTrailer)
                putExtra("_EXTRA.BANNER_RESPONSE", banner)
                putExtra("_EXTRA.CONTINUE_TO_WATCH", continueToWatch)
            }
            context.startActivity(intent)
        }
    }
}
