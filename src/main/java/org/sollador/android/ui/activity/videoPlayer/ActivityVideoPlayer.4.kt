package org.sollador.android.ui.activity.videoPlayer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import util.parseIntOrNull
import player.FragmentPlayerSettingsBinding
import app.player.PlayerPresenter
import io.reactivex.disposables.Disposable
import com.quaretia.app.tv.R
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.SubscribeSettings
import org.sollador.android.di.data.database.entity.RollEntity
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Attachment
import org.sollador.android.model.response.content.Content
import org.sollador.android.util.exo.model.Subtitle
import factory.ViewModelFactory
import app.databinding.ContentDetailBinding
import java.util.ArrayList

class ActivityVideoPlayer : FragmentPlayerSettingsBinding<ContentDetailBinding, PlayerPresenter>() {

    var attachmentList = ArrayList<Attachment>()

    var isEpisodeChanging = false
    var isPlayerPaused = false
    var isEpisodeListOpen = false
    var selectedIndex = 0
    var positionSubscription: Disposable? = null
    var qualityDialog: Dialog? = null
    var isAutoPlayEnabled = false
    var retryCount = 0
    var rollDisposable: Disposable? = null

    var backBtn: ImageView? = null
    var pauseButton: ImageView? = null
    var playButton: ImageView? = null
    var playLayoutButton: FrameLayout? = null
    var rollImage: ImageView? = null
    var episodesButton: ImageView? = null
    var reportButton: ImageView? = null

    var animator: ValueAnimator? = null
    var controlsAnimator: ObjectAnimator? = null

    lateinit var presenter : ViewModelFactory<PlayerPresenter>

    var isFullScreen: Boolean = false

    lateinit var banner: BannerV3
    lateinit var content: Content

    var episodesOpen: Boolean? = false

    var season: Int = 0
    var episode: Int = 0

    var hasSpecialProperty = false
    var attachmentIndex = -1
    var resumePosition = 0L
    var firstLaunch = true
    var isNextEpisodeLoading = false
    val defaultSubtitle = Subtitle("\u062e\u0627\u0645\u0648\u0634", "", null, false, false)
    var currentTitle = ""
    val handler = Handler(Looper.getMainLooper())

    // Starts a timeout of 1.3 times the roll's duration.
    fun scheduleSkipTimeout() {
        if (binding.playerView.isPlayingRoll()) {
            val total = binding.playerView.player?.duration ?: 0L
            val three = total.toDouble()
            // Example: a 20000 ms roll gives a 26000 ms timeout. With no player the total is 0, so
            // delay returns at once and overlays hide immediately.
            val target = (three + three * 0.3).toLong()
            lifecycleScope.launch { PreRollTimeout(target, this@ActivityVideoPlayer) }
        }
    }

    private suspend fun PreRollTimeout ( target : Long, player: ActivityVideoPlayer) {
        delay(target)
        hideOverlays()
    }

    /**
     * Ticks once per second up to the roll's duration and shows the button when the tick reaches
     * the roll's position. A null entity gives 0 for both, so the button shows on the first pass.
     */
    private suspend fun PreRollCountdown(entity: RollEntity?, player: ActivityVideoPlayer, button: TextView) {

        val limit = entity?.duration ?: 0
        var count = 0

        // Inclusive bound: a duration of 5 checks seconds 0 through 5. A position above the
        // duration never shows the button.
        while (count <= limit) {

            button.text = entity?.title
            val data = entity?.position ?: 0
            if( count == data){
                button.isVisible = true
                break
            }

            delay(1000)
            count+=1
        }

        // Runs both after the break and after the loop runs out.
        player.hideSkipOverlay()
    }

    fun setupVideoReadyListener() {
        binding.playerView.setOnVideoReadyListener {
            forwardShowControls(this)
        }
    }

    fun setupLoadingListener() {
        binding.playerView.setOnLoadingListener { isLoading ->
            setPlaybackPaused(this, isLoading ?: false)
        }
    }

    fun setupVideoErrorListener() {
        binding.playerView.setOnVideoErrorListener { exception, index, position ->
            forwardPlaybackError(this, exception)
            // Only the cause's message is checked. A handshake failure swaps the error text for
            // the device-time message.
            val isSSLError = exception?.cause?.message
                ?.contains("SSLHandshakeException") == true

            if (isSSLError) {
                val errorTextView = binding.playerView.errorLayout
                    .findViewById<TextView>(R.id.txt_loading)
                errorTextView.text = getString(R.string.error_page_title_deviceTime)
            }

            // A failing roll is skipped to the next media item. Other items are retried at the
            // same index and position.
            if (binding.playerView.isPlayingRoll()) {
                lifecycleScope.launch { VideoErrorReporter(this@ActivityVideoPlayer) }
            } else {
                lifecycleScope.launch { VideoErrorRetry(this@ActivityVideoPlayer, index, position) }
            }
        }
    }

    private fun VideoErrorReporter(player: ActivityVideoPlayer) {
        player.binding.playerView.player?.seekToNextMediaItem()
    }

    private fun VideoErrorRetry(player: ActivityVideoPlayer, index: Int, position: Long) {
        player.binding.playerView.player?.apply {
            seekTo(index, position)
            prepare()
        }
    }

    fun setupVideoEndedListener() {
        binding.playerView.setOnVideoEndedListener {
            // The index is reset before any early return.
            setPlayerIndex(this,0)

            // A pending seek ends the activity, so none of the series or next-content handling
            // runs.
            if (getPendingSeek(this) == true) {
                finish()
                return@setOnVideoEndedListener
            }

            val content = getCurrentContent(this)
            // Series content always returns here. Report controls show only when continuous play
            // is on.
            if (content != null && content.isSeries) {
                val continuousPlay = SubscribeSettings.isContinuousPlay(viewModel?.dataManager?.preferencesManager) == true
                if (continuousPlay) {
                    showReportControls(this)
                }
                return@setOnVideoEndedListener
            }

            val nextContent = getCurrentContentOrNull(this)
            if (nextContent != null) {
                playContent(getCurrentContentOrNull(this), 0, 0)
            } else {
                binding.playerView.onPlaybackFinished()
            }
        }
    }

    fun updateNextEpisode(attachment: Attachment) {
        attachmentList.clear()
        // The list holds only this one attachment, which is why only item 0 is notified.
        attachmentList.add(attachment)
        binding.playerView.findViewById<RecyclerView>(R.id.next_episode_rv).adapter?.notifyItemChanged(0)
    }

    fun addPlayerListener() {

        binding.playerView.player?.addListener(object : Player.Listener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)

                if(Player.STATE_READY == playbackState) {
                    if (binding.playerView.isPlayingRoll() && isPlaybackReady()) {

                        // Non-numeric media ids are skipped, but the roll is still marked inactive
                        // below.
                        getCurrentMediaItem(this@ActivityVideoPlayer)?.mediaId?.let { parseIntOrNull(it) }?.let {
                            forwardPlayerState(this@ActivityVideoPlayer,it)
                            showRollEntity(this@ActivityVideoPlayer, viewModel?.rolls?.getRoll(it)) }

                        setRollActive(false)
                    }

                    // The roll timer is disposed on every ready state, not only after a roll.
                    getRollTimer(this@ActivityVideoPlayer)?.apply {
                        if( !isDisposed ) {
                            dispose()
                        }
                    }
                }

                // Runs on every state change, so auto-play stays true only while buffering.
                setAutoPlayEnabled(this@ActivityVideoPlayer, Player.STATE_BUFFERING == playbackState)
            }
        })

        binding.playerView.setOnTrackChangedListener { isForward ->
            val content = getCurrentContent(this)
            if (content != null && content.isSeries && getPendingSeek(this) == false) {
                val attachments = getAttachments(this)
                val currentContent = getCurrentContent(this)

                // When the player isn't visible, the following attachment is taken. The index must
                // be within the list, or get throws. A null list gives an empty Attachment.
                val currentAttachment = currentContent?.attachmentList?.get(
                    getCurrentIndex(this) + if (isPlayerVisible(this)) 0 else 1
                ) ?: Attachment()

                attachments.add(currentAttachment)
                forwardAttachmentChange(this, getAttachments(this).last())
            }
        }
    }

    fun setupRollStartListener() {
        binding.playerView.setOnRollStartListener {
            setRollActive(true)
        }
    }

    fun showSkipEntity(index : Int){
        val data = viewModel?.rolls?.getRoll(index)
        binding.groupSkip.isVisible = true
        val button = binding.btnDownload
        // Stays empty until the countdown writes the roll's title.
        button.text = ""

        lifecycleScope.launch {
            PreRollCountdown(data, this@ActivityVideoPlayer, button)
        }
    }

    // Follows the player's position on the pre-roll indicator while a roll plays.
    fun setupPreRollIndicator() {
        // Polls every 8 ms. Progress is the position in milliseconds, so max must be in the same
        // unit.
        lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                if (binding.progressBar.progress >= binding.progressBar.max) {
                    // Returning here skips the final fill, since the bar is already full.
                    return@launch
                }

                binding.progressBar.progress = binding.playerView.player?.currentPosition?.toInt() ?: 0
                delay(8)
                // The check comes after the update, so the last position is written before the bar
                // is filled.
                if ( !binding.playerView.isPlayingRoll() ) break
            }

            binding.progressBar.progress = binding.progressBar.max
        }
    }

    fun hideSkipOverlay() {
        controlsAnimator?.cancel()
        binding.layoutDetails.visibility = View.GONE
    }

    fun setRollActive(rollActive : Boolean){
        // This flag also marks a roll as active.
        isNextEpisodeLoading = rollActive
    }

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
        // Cancelled before the reference is dropped, so a running animation can't keep updating
        // the view.
        animator?.cancel()
        animator = null
        binding.btnWatch.visibility = View.GONE
    }
}
