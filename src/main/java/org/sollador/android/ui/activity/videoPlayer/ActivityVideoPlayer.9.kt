package org.sollador.android.ui.activity.videoPlayer

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quaretia.app.tv.R
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding.ContentDetailBinding
import factory.ViewModelFactory
import logging.ErrorLogger
import org.sollador.android.model.response.AppPermissionsItem
import org.sollador.android.model.response.OperatorInfo
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.model.response.TrafficInfo
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Attachment
import org.sollador.android.model.response.content.Content
import player.FragmentPlayerSettingsBinding
import app.player.PlayerPresenter
import subscription.SubscribeSettings
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

class ActivityVideoPlayer : FragmentPlayerSettingsBinding<ContentDetailBinding, PlayerPresenter>() {
    private lateinit var exoBackBtn: ImageView
    var playLayoutButton: FrameLayout? = null
    lateinit var exoVolumeBtn: ImageView
    lateinit var exoVolumeMuteBtn: ImageView
    private var episodesButton: ImageView? = null
    var animator: ValueAnimator? = null
    lateinit var mViewModelFactoryActivity: ViewModelFactory<PlayerPresenter>
    private var banner: BannerV3? = null
    private var content: Content? = null
    var lastSavedPosition = 0L
    private var season = 0
    private var episode = 0
    private var autoPlay = false
    private var episodesOpen: Boolean? = false
    var firstLaunch = true
    var currentTitle = ""
    private var attachmentList: ArrayList<Attachment> = arrayListOf()
    var selectedIndex = 0
    /**
     * Read once, on the first getAppPermissions call. A null result, including one caused by a
     * missing viewModel, stays cached for the life of the activity.
     */
    private val dataHolder = lazy {
        viewModel?.getDataManager()?.preferencesManager?.getParcelable<AppPermissionsItem>(
            "AppPermissionsItem"
        )
    }
    private val countDownTimer = lazy {
        // Ticks about once a second for five seconds. Integer division truncates the seconds
        // shown, so 4999 ms left reads as 4.
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (binding.dialog?.isVisible == true) {
                    val secondsLeft =
                        millisUntilFinished / 1000 // Calculate seconds left manually
                    binding.dialog!!.updateTitle(
                        getString(R.string.player_ads_trailer_loading_title).format(secondsLeft)
                    )
                }
            }

            override fun onFinish() {
                binding.dialog?.dismiss()
                // The loading dialog is dismissed before the ad dialog is shown. The ad can't be
                // skipped, and its action starts the ad and reveals the ad count and skip views.
                showH(
                    this@ActivityVideoPlayer,
                    true,
                    DialogMode.AD,
                    skippable = false,
                    actionCallBack = {
                        playerEventListener?.onEvent(
                            DemoPlayerEvent.PLAYER_PLAY_AD, null
                        )
                        binding.vPlayer.playerView.findViewById<AppCompatTextView>(R.id.ad_count)?.showView()
                        binding.vPlayer.playerView.findViewById<AppCompatTextView>(R.id.ad_skip_button)?.showView()
                    })
            }
        }
    }


    /**
     * Picks the view that takes control. Watch mode uses the watch button. Details mode uses play
     * for series and favourite otherwise. Any other mode uses back.
     */
    fun getControlViewId(): Int {
        return when {
            isWatchMode() -> binding.watchBtn.id
            isDetailsMode() -> if (content?.isSeries() == true) {
                binding.playButton.id
            } else {
                binding.favoriteButton.id
            }

            else -> exoBackBtn.id
        }
    }

    /**
     * With no stored operator type, the default -1 is what gets compared.
     */
    fun isRightelOperator(): Boolean {
        return viewModel?.getDataManager()?.preferencesManager?.getIntRes(
            R.string.operatorType, -1
        ) == TrafficInfo.OperatorType.RIGHTEL.value
    }


    fun isHalfPrice() = getTrafficPrice() == TrafficInfo.TrafficPrice.HALF_PRICE.value


    /**
     * Half price uses the common entry only when the CDN flags common. Full price checks Rightel,
     * then MCI, then MTN, and the first match wins. Any other price gives null.
     */
    fun getOperatorInfo(): OperatorInfo? {
        return when (getTrafficPrice()) {
            TrafficInfo.TrafficPrice.HALF_PRICE.value -> {
                if (getCdnTrafficResponse()?.common == true) getTrafficDataResponse()?.common
                else null
            }


            TrafficInfo.TrafficPrice.FULL_PRICE.value -> {
                if (isRightelOperator() && getCdnTrafficResponse()?.rightel == true) getTrafficDataResponse()?.rightel
                else if (isMciOperator() && getCdnTrafficResponse()?.mci == true) getTrafficDataResponse()?.mci
                else if (isMtnOperator() && getCdnTrafficResponse()?.mtn == true) getTrafficDataResponse()?.mtn
                else null
            }

            else -> null
        }
    }

    /**
     * Only an exact 0f shows the muted icon. Any other volume, however small, shows the full icon
     * on both buttons.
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
     * Stays on the current season and leaves trailer mode, so the title and controls treat the
     * index as an episode.
     */
    fun playEpisode(index: Int) {
        episodesOpen = false
        binding.vPlayer.pauseVideo()
        playContent(
            content = content, season = season, episode = index
        )
    }

    private fun getCountDownTimer(): CountDownTimer = countDownTimer.value

    /**
     * Registers the handler run on every playback timer tick with the current duration.
     */
    private fun setupPlaybackTimer() {
        autoPlay = false
        binding.vPlayer.setPlayBackTimerInterceptor { duration ->
            var isActions = (episodesOpen == false && !binding.vPlayer.isPreRollPlaying())
            if (isActions) {
                if (isControlsVisible) {
                    hideLoadingIndicator()
                    if (shouldHideControls()) {
                        hideControls()
                    }
                } else {
                    if (isPlayerReady) {
                        showForwardControls()
                        if (forwardIsPlaying()) {
                            forwardHideControls()
                            if (SubscribeSettings.isSubscribed(viewModel?.getDataManager()?.preferencesManager) == true)
                                showSettingsControls()
                        }
                    } else {
                        setLoading(true)
                        setControlsVisible(true)
                        showForwardControls()
                        hideLoadingIndicator()
                    }
                }
                if (!isPaused && binding.vPlayer.player?.isPlaying == true) {
                    // A still running job ends this tick early
                    if (adapter?.isActive == true) {
                        return@setPlayBackTimerInterceptor
                    }
                    // launchWhenResumed only runs the block while the lifecycle is at least
                    // resumed. The job is kept in adapter so the next tick can see that it is
                    // still active.
                    adapter = lifecycleScope.launchWhenResumed(TitrationDelay(this))
                }
            } else if (episodesOpen == true) {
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

            // Runs on every tick, whichever branch ran above. During a pre-roll, autoplay is armed
            // once, guarded by isPendingAutoPlay. Otherwise the bar is reset and hidden on each
            // tick.
            if (binding.vPlayer.isPreRollPlaying()) {
                showForwardControls()
                hideLoadingIndicator()
                binding.progressBar.visibility = View.VISIBLE
                // Player duration is a Long in milliseconds and is truncated to Int for the
                // progress bar's max.
                val totalDuration = (binding.vPlayer.player?.duration ?: 0L).toInt()
                if (duration > 0) {
                    binding.progressBar.max = totalDuration
                    if (isPendingAutoPlay().not()) {
                        setAutoPlay(true)
                        forwardPlayerReset()
                        forwardHideActions()
                    }
                }
            } else {
                binding.progressBar.progress = 0
                setAutoPlay(false)
                binding.progressBar.visibility = View.GONE
            }
        }

    }


    private fun startPlayback(index: Int, position: Long) {
        binding.vPlayer.errorLayout.visibility = View.GONE
        binding.vPlayer.progressLayout.visibility = View.VISIBLE
        binding.vPlayer.playerView.useController = false
        // -1 means nothing is selected, so the first track (index 0) is used.
        val quality = if (binding.vPlayer.selectedQuality != -1) {
            binding.vPlayer.selectedQuality
        } else {
            0
        }
        val language = if (binding.vPlayer.selectedLanguage != -1) {
            binding.vPlayer.selectedLanguage
        } else {
            0
        }
        val subtitle = if (binding.vPlayer.selectedSubtitle != -1) {
            binding.vPlayer.selectedSubtitle
        } else {
            0
        }
        binding.vPlayer.startVideo(quality, language, subtitle, binding.vPlayer.isSubtitleEnabled)
        // Playback starts as soon as the seek to the given window and position completes.
        binding.vPlayer.player?.playWhenReady = true
        binding.vPlayer.player?.seekTo(index, position)
    }

    fun getAppPermissions(): AppPermissionsItem? = dataHolder.value


    val isPlayable: Boolean
        get() = isIrancellOperator() || isOtherOperator() || isTalyaOperator() || content?.isFree() == true

    /**
     * With title "Show", season title "S1" and attachment title "E2", a series reads "Show : S1 :
     * E2". In trailer mode the trailer at the episode index is used instead.
     */
    private fun getContentTitle(): String {
        return if (episodesOpen == true) {
            "${content?.trailerList?.get(episode)?.title ?: ""}"
        } else {
            if (content?.isSeries() == true) {
                val attachment = content?.attachmentList?.get(episode)
                if (attachment != null) "${content?.title?.trim()}" + " ${attachment.seasonTitle?.let { ": $it" } ?: ""}" + " ${attachment.title?.let { ": $it" } ?: ""}" else "${content?.title?.trim()}"
            } else {
                "${content?.title}"
            }
        }
    }

    /**
     * False when there is no attachment list. True only when episode is the last index, e.g. 4 of
     * 5.
     */
    private val isLastEpisode: Boolean
        get() = content?.attachmentList?.size?.minus(1) == episode

    /**
     * Missing extras fall back to season 0, episode 0 and not trailer mode.
     */
    private fun readIntentExtras() {
        // Drop the URI permission grants carried by the launching intent
        if (Build.VERSION.SDK_INT >= 26) {
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        content = intent?.getParcelableExtra("_EXTRA.CONTENT")
        season = intent?.getIntExtra("_EXTRA.SEASON", 0) ?: 0
        episode = intent?.getIntExtra("_EXTRA.EPISODE", 0) ?: 0
        episodesOpen =
            intent?.getBooleanExtra("_EXTRA.SHOW_TRAILER", false)
        banner = intent?.getParcelableExtra(
            "_EXTRA.BANNER_RESPONSE"
        )

        // Runs only when content is non-null and hasNoContent is false. With five attachments,
        // episode 2 adds index 3 and episode 4 adds index 4.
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

        binding.setContent(content)
    }

    /**
     * The pop is immediate and only happens when something is on the back stack.
     */
    fun popBackStackIfNeeded() {
        if (hasBackStack()) supportFragmentManager.popBackStackImmediate()
    }

    /**
     * The setting is stored in seconds and defaults to 30, so the default gives 30000 ms.
     */
    private fun loadNextMovieDelay() {
        val preferencesManager = viewModel?.getDataManager()?.preferencesManager
        lastSavedPosition = preferencesManager?.getInt(
            SettingsItem.AppSettingsKey.NEXT_MOVIE.key,
            30
        )!! * 1000L
    }

    /**
     * The report joins debug info, the current quality, link, pre-roll state, operator,
     * subscription and the full stack trace. The 403 and 404 checks match against this text.
     */
    private fun logPlaybackError(exception: PlaybackException?) {
        val quality = binding.vPlayer.qualityList.getOrNull(
            binding.vPlayer.selectedQuality
        )
        val link = binding.vPlayer.player?.currentMediaItem?.playbackProperties?.uri
        val report = debugInfo +
                "\n quality title : " + quality?.label +
                " \n link : " + link +
                " \n isPreRollShowing : " + binding.vPlayer.isPreRollPlaying() +
                " \ninternet Provider : " + getOperatorName() +
                " \n subscription : " + hasSubscription() +
                " \n error message : " + exception?.message +
                "\nerror cause : " + exception?.stackTraceToString()

        // The cause goes to Crashlytics and the report to the view model before the local log.
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.recordException(exception?.cause!!)
        val debugData = binding.vPlayer.debugData
        viewModel?.reportPlayerDebugData(
            exception.message ?: "",
            debugData,
            report
        )
        when {
            exception.cause is SocketTimeoutException -> {
                ErrorLogger.log(message = report)
            }

            exception.cause is MediaCodecVideoDecoderException -> {
                ErrorLogger.log(message = report)
            }

            exception.cause is HttpDataSource.InvalidResponseCodeException && report
                .contains("Response code: 403") -> {
                ErrorLogger.log(message = report)
            }

            exception.cause is HttpDataSource.InvalidResponseCodeException && report
                .contains("Response code: 404") -> {
                ErrorLogger.log(message = report)
            }

            exception.cause?.cause is UnknownHostException -> {
                ErrorLogger.log(message = report)
            }

            exception.cause is HttpDataSource.HttpDataSourceException -> {
                ErrorLogger.log(message = report)
            }

            exception.cause is SSLHandshakeException -> {
                ErrorLogger.log(message = report)
            }

            else -> {
                ErrorLogger.log(message = report)

            }
        }
    }

    /**
     * True when there is no animator or it is not running.
     */
    fun isAnimationFinished() = !(animator?.isRunning ?: false)

}
