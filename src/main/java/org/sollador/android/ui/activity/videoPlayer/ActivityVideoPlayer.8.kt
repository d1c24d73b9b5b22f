package org.sollador.android.ui.activity.videoPlayer

import player.config.PlaybackConfig
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import colors.getRedTintList
import com.quaretia.app.tv.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.material.button.MaterialButton
import config.ConfigProvider
import app.databinding.ContentDetailBinding
import imageloading.ImageLoader
import imageurl.resolveImageUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.sollador.android.model.response.TrafficInfo
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Attachment
import org.sollador.android.model.response.content.Content
import org.sollador.android.util.exo.model.Subtitle
import player.FragmentPlayerSettingsBinding
import app.player.PlayerPresenter

/**
 * Activity for playing video content using ExoPlayer.
 *
 * This activity handles video playback, including initialization, seeking, subtitle management,
 * and error handling with retry mechanisms.
 */
class ActivityVideoPlayer : FragmentPlayerSettingsBinding<ContentDetailBinding, PlayerPresenter>() {

  var selectedIndex = 0
  var isAutoPlayEnabled = false

  private lateinit var forwardButton : ImageView
  private lateinit var rewatchButton  : ImageView
  private lateinit var exoNextEpisodeBtn : ImageView
  private lateinit var remainingText : TextView
  private var animator: ValueAnimator? = null
  private var controlsAnimator: ObjectAnimator? = null
  private var savedPosition: Long? = null
  private var lastBufferedPosition: Long? = null
  private var creditsStartMs: Long? = null
  private var lastErrorPosition: Long? = null
  private var banner: BannerV3? = null

  private var content: Content? = null
  private var lastSavedPosition: Long = 0L
  private var season : Int = 0
  private var episode : Int = 0
  private var autoPlay: Boolean = false
  private val handler = Handler(Looper.getMainLooper())

  private val defaultSubtitle = Subtitle("خاموش", "", null, false, false)

  private var isAutoNextEnabled = true


  /*
  Displays an error layout for a video player and sets up a retry button that triggers an item
   click listener.
   */
  fun showPlaybackError(
    index: Int,
    position: Long
  ) {
    getBinding().playerView.playerView.useController = true
    hidePlayerControls()
    getBinding().playerView.errorLayout.visibility = VISIBLE
    getBinding().playerView.progressLayout.visibility = GONE
    val errorLayoutRoot = getBinding().playerView.errorLayout
    errorLayoutRoot.requestFocus()

    val retryButton = errorLayoutRoot.findViewById<MaterialButton>(R.id.img_retry)
    retryButton.backgroundTintList = getRedTintList()
    retryButton.postDelayed({
      requestButtonFocus(retryButton)
    }, 100)
    retryButton.setOnClickListener { onSeekItemClick(index, position, it) }
  }

  /**
   * Check if the current player position lies between the saved position and the last buffered position
   */
  fun isInSkipRange(): Boolean {
    return savedPosition != null &&
        lastBufferedPosition != null &&
        getBinding().playerView.lastPosition > 0L &&
        getBinding().playerView.lastPosition in
        savedPosition!!..lastBufferedPosition!!
  }

  /**
   * Check if the current player position has reached credits
   */
  fun hasReachedCredits(): Boolean {
    return if (getBinding().playerView.lastPosition > 0 && creditsStartMs != null
      && lastErrorPosition != null
    ) {
      getBinding().playerView.lastPosition >= creditsStartMs!!
    } else {
      (getBinding().playerView.lastPosition > 0 && lastSavedPosition != 0L &&
          getBinding().playerView.lastPosition >= (getBinding().playerView.player?.contentDuration!! - lastSavedPosition))
    }
  }

  fun isControlsAnimatorIdle(): Boolean {
      return controlsAnimator?.isRunning != true
  }

  /**
   * Shows the operator's traffic message with its logos and restarts the countdown timer
   */
  fun showTrafficMessage(showPause : Boolean) {
    if (!getBinding().playerView.isAdPlaying() && (showPause || !isAutoPlayEnabled)) {
      if (!isAutoPlayEnabled)
        isAutoPlayEnabled = true
      val operatorInfo = getOperatorInfo()
      getBinding().layoutInternetTraffic.txtInternetTrafficMessage.text =
          if (showPause) operatorInfo?.messagePause else
            operatorInfo?.messagePlay
      if (getBinding().layoutInternetTraffic.txtInternetTrafficMessage.text.isNotEmpty()) {
        val imageView = getBinding().layoutInternetTraffic.imgOperatorLogo
        if (!operatorInfo?.logoUrl.isNullOrEmpty()) {
          ImageLoader.with(this).load((operatorInfo?.logoUrl.takeIf { operatorInfo != null }?.run {
            resolveImageUrl(this, getViewModel()?.dataManager?.preferencesManager)
          })).applyDefaultOptions().into(imageView)
          imageView.isVisible = true
        } else {
          imageView.isVisible = false
        }

        val quaretiaImageView = getBinding().layoutInternetTraffic.imgQuaretiaLogo
        if (operatorInfo?.quaretiaLogo == true) {
          ImageLoader.with(this).load(
            getQuaretiaUrlFromTraffic()?.let {
              resolveImageUrl(it, getViewModel()?.dataManager?.preferencesManager)
            }
          ).applyDefaultOptions().into(quaretiaImageView)
          quaretiaImageView.isVisible = true
        } else {
          quaretiaImageView.isVisible = false
        }

        getBinding().layoutInternetTraffic.root.isVisible = true
      } else {
        getBinding().layoutInternetTraffic.root.isVisible = false
      }
      getCountDownTimer()?.cancel()
      getCountDownTimer()?.start()
    }
  }


  fun isMciOperator(): Boolean {
    return (getViewModel()?.dataManager?.preferencesManager?.getIntRes(R.string.operatorType, -1) == TrafficInfo.OperatorType.MCI.value)
  }

  fun startNextContentCountdown() {
    if (controlsAnimator == null) {
      val progressBufferAnimator =
        ObjectAnimator.ofInt(getBinding().progressBuffer, "progress", 0, 1000).apply {
          duration = 10000 // 10 seconds
          interpolator = DecelerateInterpolator()
        }

      progressBufferAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
          controlsVisible = false
          getBinding().layoutDetails.visibility = VISIBLE
          getBinding().btnFavorite.requestFocus()
          getBinding().btnFavorite.nextFocusLeftId = getBinding().btnTrailer.id
        }

        override fun onAnimationEnd(animation: Animator) {
          showTimeBarControls()
          if (getCurrentContentOrNull() != null) {
            playContent(getCurrentContentOrNull(), 0, 0)
          }
        }

        override fun onAnimationCancel(animation: Animator) {
          progressBufferAnimator.removeAllListeners()
          controlsAnimator = null
          getBinding().layoutDetails.visibility = GONE
        }

        override fun onAnimationRepeat(animation: Animator) {}
      })
      progressBufferAnimator.start()
      controlsAnimator = progressBufferAnimator
    }
  }

  fun isNearEnd(): Boolean {
    return (
        getBinding().playerView.lastPosition > 0 && (
            getBinding().playerView.lastPosition >= getBinding()
          .playerView.player?.contentDuration!! - 12000))
  }

  /**
   * Resume playback, or reload the player if it has an error
   */
  fun resumePlayback() {
    try {
      if (!getBinding().playerView.playerHasError) {
        runOnUiThread { resumeFromLastPosition() }
      } else {
        getBinding().playerView.reloadPlayer()
      }
    } catch (e: Exception) {
      getBinding().playerView.reloadPlayer()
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
    getBinding().playerView.progressLayout.addView(
      LayoutInflater.from(this).inflate(
        R.layout.exo_progress_layout, null
      )
    )
    getBinding().playerView.errorLayout.addView(
      LayoutInflater.from(this).inflate(R.layout.exo_error_layout, null)
    )
  }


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
    exoNextEpisodeBtn.visibility = VISIBLE

    if (isLastEpisodeOfSeason()) {
      if (hasNextSeason(nextAttachment)) {
        getViewModel()?.loadSeasonEpisodes(content?.contentId, nextAttachment.seasonId ?: 0)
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
        getViewModel()?.dataManager?.preferencesManager?.getIntRes(
      R.string.operatorType, -1
        ) == TrafficInfo.OperatorType.MTN.value)
  }

  fun startSkipCountdown() {
    if (animator == null) {
      val progressBufferAnimator = ValueAnimator.ofInt(0, 1000).apply {
        duration = 10000 // 10 seconds
        interpolator = DecelerateInterpolator()
      }

      progressBufferAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
          isAutoNextEnabled = false
          getBinding().btnWatch.visibility = VISIBLE
          getBinding().btnWatch.requestFocus()
        }

        override fun onAnimationEnd(animation: Animator) {
          onSkipCountdownFinished()
        }

        override fun onAnimationCancel(animation: Animator) {
          progressBufferAnimator.removeAllListeners()
        }

        override fun onAnimationRepeat(animation: Animator) {}
      })
      progressBufferAnimator.start()
      animator = progressBufferAnimator
    }
  }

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
    if (isAutoSkip) playNextEpisode()
    hideSkipIndicator()
  }


  /**
   * After 10 seconds hide the controls and the play-from-beginning button
   */
  fun continueToWatchTimer() {
    lifecycleScope.launch(Dispatchers.Main) {
      delay(10000)
      getBinding().playerView.hideControls()
      if (getBinding().btnPlayFromBeginning.isVisible) getBinding().btnPlayFromBeginning.visibility = GONE
    }
  }

  /**
   * Check if the player is currently playing
   */
  fun isPlayerPlaying(): Boolean {
    return getBinding().playerView.player?.isPlaying ?: false
  }

  fun skipIntro() {
    lastBufferedPosition?.takeIf { it > 0 }?.let { getBinding().playerView.player?.seekTo(it + 1) }
    isAutoNextEnabled = true
    hideFadeOverlay()
  }

  /**
   * Get the current media item if it is a pre-roll ad
   */
  fun getPreRollMediaItem(): MediaItem? {
    return try {
      val currentMediaItem = getBinding().playerView.player?.currentMediaItem
      if (currentMediaItem?.localConfiguration?.tag == PlaybackConfig.MediaTagType.PRE_ROLL.label) {
        currentMediaItem
      } else {
        null
      }
    } catch (ex: Exception) {
      null
    }
  }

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
    ConfigProvider.getPlayerSubscriptionConfig(
      getViewModel()?.dataManager?.preferencesManager
    )?.takeIf { it.isPlayBackIntervalEnable == true }?.let { config ->
      lifecycleScope.launch {
        PlaybackIntervalLogger(config, this@ActivityVideoPlayer)
      }
    }
  }

}
