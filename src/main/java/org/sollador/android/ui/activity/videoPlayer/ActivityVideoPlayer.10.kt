package org.sollador.android.ui.activity.videoPlayer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import io.reactivex.disposables.Disposable
import base.FragmentPlayerSettingsBinding
import app.player.PlayerPresenter
import com.quaretia.app.tv.R
import app.databinding.ContentDetailBinding
import kotlinx.coroutines.Job
import org.sollador.android.model.response.PlayerBufferConfig
import org.sollador.android.model.response.ReportItemResult
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Content
import app.prefs.PrefsStore
import settings.SubscribeSettings
import app.settings.AppUtils
import viewmodel.ViewModelFactory

class ActivityVideoPlayer : FragmentPlayerSettingsBinding<ContentDetailBinding, PlayerPresenter>() {
    private var resumePosition: Long = 0L
    private var isPlayerInitialized: Boolean = false
    private var content: Content? = null
    private var lastContent: Content? = null
    private var season: Int = 0
    private var episode: Int = 0
    private var isFirstEpisode: Boolean = true
    private var nextEpisodeHandler: Disposable? = null
    private var episodesOpen: Boolean? = false
    private lateinit var exoPlayLayoutBtn: FrameLayout
    private var currentTitle: String = ""
    private var playButton: ImageView? = null
    private var rewindImageView: ImageView? = null
    private var attachmentIndex: Int = -1
    private var firstLaunch: Boolean = true
    private var controlsAnimator: ObjectAnimator? = null
    override val layoutId: Int
        get() = R.layout.activity_video_player
    private val handler = Handler(Looper.getMainLooper())
    private var isReady = true
    private var isNextEpisodeLoading = false
    private var isAutoNextEnabled = true

    private var selectedIndex = 0

    private var positionSubscription: Disposable? = null
    private var hasSpecialProperty = false
    private var lastErrorPosition: Long? = null
    private var lastBufferedPosition: Long? = null
    private var isSeekPending = false
    private var creditsStartMs: Long? = null
    private var savedPosition: Long? = null
    private var rollDisposable: Disposable? = null
    private var animator: ValueAnimator? = null
    private var suggestionJob: Job? = null
    private var isAutoPlayEnabled: Boolean = false
    private var banner: BannerV3? = null
    lateinit var viewModelFactory: ViewModelFactory<PlayerPresenter>

    fun getTrafficPrice(): Int {
        // Returns -1 when there is no view model or no stored price.
        return viewModel?.dataManager?.preferencesManager?.getIntRes(R.string.trafficPrice, -1)
            ?: (-1)
    }

    fun setupPreRollListener() {
        binding.vPlayer.setOnPreRollEndedListener { show2 ->
            if (show2) {
                viewModel?.rolls?.markRollSeen()
                viewModel?.requestPreRollSession(show2, binding.progressBar.max)
            }
            binding.progressBar.visibility = View.GONE
            showSubtitleControls(this)
            forwardSetActions(this, false)
            exoPlayLayoutBtn.requestFocus()
            binding.groupSkip.visibility = View.GONE
            binding.container.visibility = View.GONE

        }
    }

    fun shouldAutoPlay(): Boolean {
        return isAutoPlayEnabled
    }

    fun preparePlayer(isDubbed: Boolean?, position: Long, playWhenReady: Boolean) {
        // Without preferences nothing is configured and isPlayerInitialized stays false.
        val prefs = viewModel?.dataManager?.preferencesManager ?: return
        val bufferConfig = SubscribeSettings.getBufferConfig(prefs) ?: PlayerBufferConfig()
        val view = binding.vPlayer
        // The size is stored as text, so the "0.08" default becomes 0.08f.
        val subtitleSize = prefs.getString(getString(R.string.videoSettingSubtitleSize), "0.08")
        view.setSubtitleSize(subtitleSize?.toFloat() ?: 0.08f)
        // episodesOpen is nullable, so null takes the else branch just as true does.
        if (content?.isSeries() == true && episodesOpen == false) {
            // Dubbed episodes play the first audio track and start without subtitles
            val isDubbedEpisode = content?.attachmentList?.get(episode)?.isDubbed ?: false
            val audioIndex = if (isDubbedEpisode) 0
            else prefs.getInt(getString(R.string.videoSettingVoiceLanguage), 0)
            binding.vPlayer.configurePlayer(
                getQualityIndex(prefs),
                audioIndex,
                getSubtitleIndex(prefs),
                !isDubbedEpisode,
                true,
                playWhenReady,
                bufferConfig
            )
        } else {
            // A null isDubbed counts as dubbed. Null or true gives audio track 0 and no subtitles;
            // false gives the saved voice language and shows subtitles.
            val showSubtitle = !(isDubbed ?: true)
            val audioIndex = if (isDubbed != false) 0
            else prefs.getInt(getString(R.string.videoSettingVoiceLanguage), 0)
            binding.vPlayer.configurePlayer(
                getQualityIndex(prefs),
                audioIndex,
                getSubtitleIndex(prefs),
                showSubtitle,
                true,
                playWhenReady,
                bufferConfig
            )
        }
        // The seek runs after playVideo, so the requested position is applied to the prepared
        // player and not replaced by the start position.
        binding.vPlayer.playVideo()
        binding.vPlayer.player?.seekTo(position)
        isPlayerInitialized = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create(this, PlayerPresenter::class)
        // currentTitle holds the user token, or an empty string without a user. It is handed to
        // setToken below.
        currentTitle = viewModel?.dataManager?.userManager?.token ?: ""
        // The roll cache is cleared before the player receives it, so each launch starts with no
        // cached rolls.
        viewModel?.rolls?.clearRollCache()
        binding.vPlayer.rollCache = viewModel?.rolls?.rollCache
        initViews()
        readIntentExtras()
        observeViewModel()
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
        binding.vPlayer.setFullScreen(true)
        binding.vPlayer.setToken(currentTitle)
        // The controller hides after 5000 ms without input.
        binding.vPlayer.getPlayerView().controllerShowTimeoutMs = 5000
        loadNextMovieDelay()

        setupPlaybackTimer()
        playContent(content, season, episode)
        addPlayerListener()
        setupFocusNavigation2()

        binding.vPlayer.setOnDecoderErrorListener {
            val pos = binding.vPlayer.player?.currentPosition ?: 0L
            // Retry only when playback has not started yet
            if (pos != 0L) return@setOnDecoderErrorListener
            isSeekPending = true
            playContent(
                getCurrentContent(this),
                getStartIndex(this),
                getCurrentIndex(this),
                isSeeking = isSeeking(this)
            )
        }
        binding.vPlayer.sourceChannel = "GF_TV_G_40308_01"
        binding.vPlayer.operator = getOperatorName()
        binding.vPlayer.initDebugData()
        finishSetup()
    }

    override fun onDestroy() {
        super.onDestroy()
        rollDisposable?.dispose()
        nextEpisodeHandler?.dispose()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any key except back first brings up a hidden controller, but only when no suggestion,
        // credits, restart button or pre-roll is on screen. The event still reaches the parent.
        if (!binding.vPlayer.getPlayerView().x() &&
            binding.layoutNextMovieSuggestion.visibility != View.VISIBLE &&
            binding.btnEndTitration.visibility != View.VISIBLE &&
            keyCode != KeyEvent.KEYCODE_BACK &&
            !binding.vPlayer.isPreRollPlaying() &&
            binding.btnPlayFromBeginning.visibility != View.VISIBLE
        ) {
            binding.vPlayer.getPlayerView().G()
            exoPlayLayoutBtn.requestFocus()
        }

        // Pass the event to the parent class for default handling
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        positionSubscription?.dispose()
        // A pre-roll interrupted by pausing is reported as not shown, with its position in ms
        // truncated to Int.
        if (binding.vPlayer.isPreRollPlaying()) {
            viewModel?.requestPreRollSession(
                false,
                (binding.vPlayer.player?.contentPosition ?: 0L).toInt()
            )
        }
        binding.vPlayer.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        binding.vPlayer.resumePlayer()
        if (isControllerVisible()) {
            val position: Long? = binding.vPlayer.player?.currentPosition
            // Playback is restarted a second time only when the controller is showing and at least
            // 10 ms have played.
            if (position!! >= 10L) {
                binding.vPlayer.resumePlayer()
                binding.vPlayer.playVideo()
            }
        }
        isAutoNextEnabled = true
        isReady = true
    }

    override fun onBackPressed() {
        val isControllerVisible = binding.vPlayer.getPlayerView().x()
        val isPreRollPlaying = binding.vPlayer.isPreRollPlaying()

        // With the controller hidden, the first back press only shows it, unless a pre-roll is
        // playing.
        if (!isControllerVisible && !isPreRollPlaying) {
            binding.vPlayer.getPlayerView().G()
            exoPlayLayoutBtn.requestFocus()
            return
        }

        val isNextEpisodeVisible = binding.vPlayer.findViewById<View>(R.id.next_episode_rv).visibility == View.VISIBLE
        // Open episode lists or overlays are closed before back can leave the player.
        if (isNextEpisodeVisible ||
            binding.vPlayer.findViewById<View>(R.id.episode_rv).visibility == View.VISIBLE ||
            hasVisibleOverlay()
        ) {
            hideOverlays()
            exoPlayLayoutBtn.requestFocus()
        } else {
            finish()
            handler.removeCallbacksAndMessages(null)
            super.onBackPressed()
        }
    }

    fun getQualityIndex(prefs: PrefsStore): Int {
        var qualityIndex = 0
        // The saved quality applies only when isHalfPrice() holds; otherwise quality index 0 is
        // used.
        if (isHalfPrice()) {
            qualityIndex = prefs.getInt(getString(R.string.videoSettingQualityValue), 0)
        }
        return qualityIndex
    }

    fun getSubtitleIndex(prefs: PrefsStore): Int {
        var index = 0

        if (binding.vPlayer.subtitleList.isNotEmpty()) {
            // A saved value of 1 means English, anything else Persian. The result is 0 when the
            // first track matches, otherwise 1. With tracks [فارسی, English] and a saved 1, the
            // index is 1.
            index = if (prefs.getInt(getString(R.string.videoSettingSubtitleLanguage), 0) == 1) {
                if (binding.vPlayer.subtitleList[0].name.contains("English")) 0
                else 1
            } else {
                if (binding.vPlayer.subtitleList[0].name.contains("فارسی")) 0
                else 1
            }
        } else {
            // With no subtitle list, the saved language value is used as the index unchanged.
            index = prefs.getInt(getString(R.string.videoSettingSubtitleLanguage), 0)
        }
        return index
    }

    override fun onStop() {
        // onStop always ends with finish(), so leaving the screen closes the player instead of
        // keeping it in the background.
        saveWatchHistory()
        getCountDownTimer()?.cancel()
        binding.vPlayer.pauseVideo()
        binding.vPlayer.resetPlayer()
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
     * This restores the per-episode fields to their initial values. content, attachmentIndex and
     * selectedIndex are kept.
     */
    fun resetPlaybackState() {
        positionSubscription?.dispose()
        resumePosition = 0
        season = 0
        episode = 0
        hasSpecialProperty = false
        firstLaunch = true
        binding.vPlayer.resetPlayer()
        isAutoNextEnabled = true
        isReady = true
        savedPosition = null
        lastBufferedPosition = null
        creditsStartMs = null
        lastErrorPosition = null
        isFirstEpisode = true
        lastContent = null

    }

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

    fun getDebugInfo(): String {
        val baseInfo = binding.vPlayer.debugData
        val lastPosition = binding.vPlayer.lastPosition
        val contentId = this.content?.contentId
        val title = this.content?.title
        val episode = this.episode
        // The report's attachmentId is selectedIndex.
        val attachmentId = selectedIndex
        val userId = viewModel?.dataManager?.userManager?.user?.clientId
        val mobile = viewModel?.dataManager?.userManager?.user?.phoneNo
        val additionalInfo = "\nlastSeenTime : $lastPosition" +
                "\ncontent id : $contentId \n" +
                " content name : $title \n" +
                " content episode : $episode \n" +
                " attachmentId : $attachmentId\n" +
                "customerId : $userId\n" +
                "mobile : $mobile"
        return "$baseInfo$additionalInfo"
    }



}
