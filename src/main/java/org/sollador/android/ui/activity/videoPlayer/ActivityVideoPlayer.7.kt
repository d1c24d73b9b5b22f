package org.sollador.android.ui.activity.videoPlayer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quaretia.app.tv.R
import com.google.android.exoplayer2.ui.DefaultTimeBar
import app.databinding.ContentDetailBinding
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Content
import player.FragmentPlayerSettingsBinding
import app.player.PlayerPresenter

class ActivityVideoPlayer : FragmentPlayerSettingsBinding<ContentDetailBinding, PlayerPresenter>(){

    lateinit
    var exoPlayLayoutBtn: FrameLayout
    lateinit
    var exoPlayBtn: ImageView
    lateinit
    var exoPauseBtn: ImageView
    lateinit
    var exoReportBtn: ImageView
    lateinit
    var exoSpeedBtn: ImageView
    lateinit
    var exoRewatchBtn: ImageView
    lateinit
    var exoVolumeBtn: ImageView
    lateinit
    var exoBackBtn: ImageView
    lateinit
    var exoSettingBtn: ImageView
    lateinit
    var exoEpisodesBtn: ImageView
    lateinit
    var exoNextEpisodeBtn: ImageView
    var selectedIndex: Int = 0
    lateinit
    var exoProgress: DefaultTimeBar
    lateinit
    var exoRewindBtn: ImageView
    lateinit
    var exoForwardBtn: ImageView
    lateinit
    var exoVolumeUpBtn: ImageView
    lateinit
    var exoVolumeDownBtn: ImageView
    lateinit
    var exoVolumeMuteBtn: ImageView
    lateinit
    var exoRemaining: TextView
    lateinit
    var exoPosition: TextView
    var controlsAnimator: ObjectAnimator? = null
    var isFullScreen = false
    var bannerItem: BannerV3? = null
    var resumePositionMillis: Long = 0L
    var content: Content? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var episodesOpen: Boolean? = false
    var isFirstLoad = true



    /**
     * Call only after every lateinit view above is assigned; reading one earlier throws
     * UninitializedPropertyAccessException. Live and series checks read content once, here, so set
     * content first and call again if it changes.
     */
    fun setupFocusNavigation2() {
        exoPlayLayoutBtn.setOnFocusChangeListener { view, hasFocus ->
            onPlayPauseFocusChanged(view, hasFocus)
        }


        exoPlayLayoutBtn.setOnClickListener {
            onPlayerControlsClick(it)

        }
        exoPlayLayoutBtn.setNextFocusUpId(exoProgress.id)
        // Rewind, forward and speed are GONE for live content, so right goes straight to volume.
        // With null content the check is also not false, so right goes to volume.
        exoPlayLayoutBtn.setNextFocusRightId(if (content?.isLive() == false) exoRewindBtn.id else exoVolumeBtn.id)
        exoPlayLayoutBtn.setNextFocusLeftId(exoSettingBtn.id)

        exoPlayBtn.setOnFocusChangeListener { view, hasFocus ->
            onFocusHideControls(view, hasFocus)
        }
        exoPlayBtn.setOnClickListener {
            onPauseButtonClick(it)

        }
        exoPlayBtn.setNextFocusUpId(exoProgress.id)
        // Down pointing to itself keeps focus in the bottom control row.
        exoPlayBtn.setNextFocusDownId(exoPlayBtn.id)
        exoPlayBtn.setNextFocusLeftId(exoSettingBtn.id)
        exoPlayBtn.setNextFocusRightId(if (content?.isLive() == false) exoRewindBtn.id else exoVolumeBtn.id)

        exoPauseBtn.setOnFocusChangeListener { view, hasFocus ->
            onFocusShowControls(view, hasFocus)
        }
        exoPauseBtn.setOnClickListener {
            onPlayButtonClick(it)

        }

        exoPauseBtn.setNextFocusUpId(exoProgress.id)
        exoPauseBtn.setNextFocusDownId(exoPauseBtn.id)
        exoPauseBtn.setNextFocusLeftId(exoSettingBtn.id)
        exoPauseBtn.setNextFocusRightId(if (content?.isLive() == false) exoRewindBtn.id else exoVolumeBtn.id)


        /*
        report
         */
        exoReportBtn.setOnClickListener {
            onReportButtonClick(it)

        }

        exoReportBtn.setOnFocusChangeListener { view, hasFocus ->
            onFocusShowActions(view, hasFocus)
        }

        exoReportBtn.setNextFocusDownId(exoReportBtn.id)
        exoReportBtn.setNextFocusLeftId(exoVolumeBtn.id)
        exoReportBtn.setNextFocusRightId(exoRewatchBtn.id)

        exoRewindBtn.setNextFocusUpId(exoProgress.id)
        exoRewindBtn.setNextFocusDownId(exoRewindBtn.id)
        exoRewindBtn.setNextFocusLeftId(exoPlayLayoutBtn.id)
        exoRewindBtn.setNextFocusRightId(exoForwardBtn.id)
        // Uses == true, so with null content rewind stays visible.
        if (content?.isLive() == true) {
            exoRewindBtn.visibility = View.GONE
        }
        exoRewindBtn.setOnClickListener {
            onRewindClick(exoRewindBtn, it)
        }
        exoRewindBtn.setOnFocusChangeListener { view, hasFocus ->
            onFocusShowTimeBar(view, hasFocus)
        }

        /*
        forward
         */
        exoForwardBtn.setNextFocusUpId(exoProgress.id)
        exoForwardBtn.setNextFocusDownId(exoForwardBtn.id)
        exoForwardBtn.setNextFocusLeftId(exoRewindBtn.id)
        exoForwardBtn.setNextFocusRightId(exoSpeedBtn.id)
        if (content?.isLive() == true) {
            exoForwardBtn.visibility = View.GONE
        }
        exoForwardBtn.setOnClickListener {
            onForwardClick(exoForwardBtn, it)

        }
        exoForwardBtn.setOnFocusChangeListener { view, hasFocus ->
            onPlayerFocusChanged(view, hasFocus)
        }

        /*
        speed
         */
        exoSpeedBtn.setNextFocusDownId(exoSpeedBtn.id)
        exoSpeedBtn.setNextFocusLeftId(exoForwardBtn.id)
        exoSpeedBtn.setNextFocusRightId(exoVolumeBtn.id)
        // Up moves into speed_rv, which must exist inside playerView.
        exoSpeedBtn.setNextFocusUpId(binding.playerView.findViewById<RecyclerView>(R.id.speed_rv).id)
        if (content?.isLive() == true) {
            exoSpeedBtn.visibility = View.GONE
        }
        exoSpeedBtn.setOnFocusChangeListener { view, hasFocus ->
            onSpeedFocusChanged(view, hasFocus)

        }
        exoSpeedBtn.setOnClickListener {
            onSpeedClick(it)
        }

        /*
    volume
     */


        exoVolumeBtn.setNextFocusDownId(exoVolumeBtn.id)
        // Mirrors the play button's right move: skip the speed button when it is hidden for live
        // content.
        exoVolumeBtn.setNextFocusLeftId(if (content?.isLive() == false) exoSpeedBtn.id else exoPlayLayoutBtn.id)
        exoVolumeBtn.setNextFocusRightId(exoReportBtn.id)
        exoVolumeBtn.setOnFocusChangeListener { view, hasFocus ->
            onRewatchFocusChanged(view, hasFocus)
        }
        exoVolumeBtn.setOnClickListener {
            onRewatchClick(it)
        }

        exoVolumeUpBtn.setOnClickListener { view-> onVolumeUpClick(view) }
        exoVolumeDownBtn.setOnClickListener { view-> onVolumeDownClick(view) }
        exoVolumeMuteBtn.setOnClickListener { view-> onVolumeToggleClick(view )}




        // Right points back to the time bar, so a right press stays on it as a seek step and does
        // not move focus.
        exoProgress.setNextFocusRightId(exoProgress.id)
        if (content?.isLive() == true) {
            exoPosition.visibility=View.GONE
            exoRemaining.visibility=View.GONE
            exoProgress.visibility = View.GONE
            // For live content the bar can be neither focused nor touched. consumeTouch takes the
            // touch events so no seek starts.
            exoProgress.setFocusable(false)
            exoProgress.setOnTouchListener{view, event ->  consumeTouch(view,event) }
        } else {
            exoProgress.setOnFocusChangeListener { view, hasFocus ->
                onTimeBarFocusChanged(exoProgress, view, hasFocus)
            }
        }

        /*
        back
         */




        exoBackBtn.setNextFocusDownId(exoProgress.id)
        // Left and up point to itself, so focus stops at the back button instead of leaving the
        // controls.
        exoBackBtn.setNextFocusLeftId(exoBackBtn.id)
        exoBackBtn.setNextFocusUpId(exoBackBtn.id)


        exoBackBtn.setOnFocusChangeListener { view, hasFocus ->
            onButtonFocusChanged(exoBackBtn, view, hasFocus)
        }

        exoBackBtn.setOnClickListener {
            onBackClick(it)
        }


        /*
        rewatch
         */

        exoRewatchBtn.setOnFocusChangeListener { view, hasFocus ->
            onSettingFocusChanged(view, hasFocus)
        }


        // For series, right goes to the next-episode button; otherwise it skips to settings.
        exoRewatchBtn.setNextFocusRightId(if (content?.isSeries() == true) exoNextEpisodeBtn.id else exoSettingBtn.id)
        exoRewatchBtn.setNextFocusDownId(exoRewatchBtn.id)
        exoRewatchBtn.setNextFocusLeftId(exoReportBtn.id)
        exoRewatchBtn.setNextFocusUpId(exoProgress.id)
        exoRewatchBtn.setOnClickListener {
            onReplayClick2(it)
        }

        /*
        episode functionality
         */

        if (content?.isSeries()==true&&episodesOpen==false) {
            exoEpisodesBtn.visibility = View.VISIBLE
            exoEpisodesBtn.setOnFocusChangeListener { view, hasFocus ->
                onEpisodeFocusChanged(view, hasFocus)
            }
            exoEpisodesBtn.setOnClickListener {
                onNextEpisodeClick(it)
            }
            exoEpisodesBtn.setNextFocusDownId(exoEpisodesBtn.id)
            exoEpisodesBtn.setNextFocusLeftId(exoNextEpisodeBtn.id)
            // Up moves into episode_rv inside playerView, so that list must exist in the player
            // layout.
            exoEpisodesBtn.setNextFocusUpId(binding.playerView.findViewById<RecyclerView>(R.id.episode_rv).id)
        } else {
            exoEpisodesBtn.visibility = View.GONE
        }


        exoSettingBtn.setOnClickListener {
            onSubtitleClick(it)
        }

        exoSettingBtn.setNextFocusDownId(exoSettingBtn.id)
        exoSettingBtn.setNextFocusLeftId(if (content?.isSeries() == true) exoEpisodesBtn.id else exoRewatchBtn.id)

        exoSettingBtn.setOnFocusChangeListener { view, hasFocus ->
            onNextFocusChanged(exoSettingBtn, view, hasFocus)
        }

        if (content?.isSeries()==true&&episodesOpen==false) {
            exoNextEpisodeBtn.setOnFocusChangeListener { view, hasFocus ->
                onSeekFocusChanged(view, hasFocus)
            }
            exoNextEpisodeBtn.setOnClickListener {
                onEpisodesClick(it)
            }
            exoNextEpisodeBtn.setNextFocusRightId(exoEpisodesBtn.id)

            exoNextEpisodeBtn.setNextFocusDownId(exoNextEpisodeBtn.id)
            exoNextEpisodeBtn.setNextFocusLeftId(exoRewatchBtn.id)
            exoNextEpisodeBtn.setNextFocusUpId(binding.playerView.findViewById<RecyclerView>(R.id.next_episode_rv).id)
        } else {
            exoNextEpisodeBtn.visibility = View.GONE
        }



        binding.playerView.getPlayerView()
            .findViewById<DefaultTimeBar>(R.id.exo_progress)
            .setKeyTimeIncrement(10000)
        binding.btnPlay.apply {
           nextFocusDownId=exoProgress.id
            nextFocusUpId=exoBackBtn.id
            // Right points to itself, so btnPlay is the right edge of the end-titles row.
            nextFocusRightId=binding.btnPlay.id
            nextFocusLeftId=binding.btnBack.id

            setOnClickListener {
                onAutoPlayDismiss(it)
            }

        }
        binding.btnWatch.apply {
            nextFocusDownId=exoProgress.id
            nextFocusUpId=binding.btnWatch.id
            nextFocusRightId=binding.btnWatch.id
            nextFocusLeftId=exoBackBtn.id

            setOnClickListener {
                onResumeClick(it)
            }
        }

            binding.btnBack.apply {
              nextFocusDownId=exoProgress.id
               nextFocusUpId=exoBackBtn.id
                nextFocusRightId=binding.btnPlay.id
                nextFocusLeftId=exoProgress.id

                setOnClickListener {
                    onCancelAutoPlayClick(it)
                }
            }

        binding.btnFavorite.apply {

            nextFocusLeftId=binding.btnTrailer.id
            nextFocusUpId=binding.btnFavorite.id
            nextFocusRightId=binding.btnFavorite.id
            nextFocusDownId=binding.btnFavorite.id

            setOnClickListener {
                onReplayClick(it)
            }
        }

        binding.btnTrailer.apply {

            nextFocusLeftId=binding.btnTrailer.id
            nextFocusUpId=binding.btnTrailer.id
            nextFocusRightId=binding.btnFavorite.id
            nextFocusDownId=binding.btnTrailer.id

            setOnClickListener {
                onDismissAutoPlayClick(it)
            }
        }
        // The click is set on the whole control container, not on a single button.
        binding.playerView.findViewById<ConstraintLayout>(R.id.control).setOnClickListener {
            onFastForwardClick(it)
        }


    }
    fun startEndTitrationAnimation() {
        // Only one end-titles countdown at a time: a call while controlsAnimator is set does
        // nothing.
        if (controlsAnimator == null) {
            // Fills progressLoading from 0 to 1000 over 10 s. With the decelerate curve it moves
            // fast at first, then slows toward the end.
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
                    forwardSetControls(true)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Android's cancel() runs onAnimationEnd right after onAnimationCancel.
                    // Dropping the listeners here keeps that end callback, and so
                    // forwardSetControls(true), from running on a cancel.
                    value.removeAllListeners()
                    // Cleared only on cancel. After a normal end controlsAnimator stays set, so
                    // later calls start nothing.
                    controlsAnimator= null
                    binding.gpEndTitration.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {
                    // Hide the player controls before showing the overlay, so focus can't stay on
                    // a hidden control.
                    setControlsVisible(false)
                    binding.gpEndTitration.visibility = View.VISIBLE
                    binding.btnPlay.requestFocus()
                    binding.btnPlay.apply {
                        nextFocusLeftId=binding.btnBack.id
                        // Up reaches btnPlayFromBeginning only while it is visible; otherwise
                        // btnPlay keeps focus.
                        nextFocusUpId=binding.btnPlayFromBeginning.takeIf {
                            it.visibility == View.VISIBLE
                        }?.id ?: id
                    }
                    binding.btnPlayFromBeginning.apply {
                        nextFocusUpId=binding.btnPlayFromBeginning.id
                        // gpEndTitration was made visible just above, so this always resolves to
                        // btnPlay here.
                        nextFocusDownId=binding.btnPlay.takeIf {
                            binding.gpEndTitration.visibility == View.VISIBLE
                        }?.id ?: id
                        nextFocusLeftId=binding.btnPlayFromBeginning.id
                        nextFocusRightId=binding.btnPlayFromBeginning.id
                    }

                }
            })
            value.start()
            controlsAnimator = value

        }
    }


    fun isControllerVisible(): Boolean {
        return binding.playerView.isControllerVisible
    }

}
