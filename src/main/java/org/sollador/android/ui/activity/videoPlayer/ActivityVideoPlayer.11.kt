package org.sollador.android.ui.activity.videoPlayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaretia.app.tv.R
import org.sollador.android.di.data.database.entity.RollEntity
import org.sollador.android.model.local.RollsConfig
import org.sollador.android.model.request.SetWatchVideoHistoryRequest
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Content
import org.sollador.android.util.exo.ui.ExoPlayerView
import app.databinding.ActivityVideoPlayerBinding
import app.player.VideoPlayerViewModel
import app.player.BasePlayerActivity
import nb.SubscribeSettings

/**
 * Player screen that plays trailers, episodes, films and pre-rolls, and reports watch progress.
 * Its state is per screen and changes on each showContent call.
 */
class ActivityVideoPlayer : BasePlayerActivity<ActivityVideoPlayerBinding, VideoPlayerViewModel>() {

    private var selectedIndex = 0
    private var isFullScreen = false
    private var banner: BannerV3? = null

    private var lastContent: Content? = null
    private var content: Content? = null
    private var season = 0
    private var episode = 0

    private var hasSpecialProperty = false

    private var resumePosition: Long = 0L

    private var autoPlay = false
    private val handler = Handler(Looper.getMainLooper())

    private var isEpisodesOpen: Boolean? = false
    var attachmentIndex: Int = -1

    private var currentTitle: String = ""

    @SuppressLint("SetTextI18n")
    fun showContent(
        newContent: Content?,
        season: Int,
        episode: Int,
        trailer: Boolean = true,
        lastSeenTime: Long = 0L,
        continueToWatch: Boolean = false
    ) {

        getBinding().vPlayer.errorLayout.visibility = View.GONE
        getBinding().btnPlayFromBeginning.visibility = View.GONE
        clearFiles()
        this.content = newContent
        this.season = season
        this.episode = episode
        updateEpisodeInfo()
        getBinding().vPlayer.findViewById<TextView>(R.id.txt_title).text = buildTitle()

        // بررسی propertyId == 24
        newContent?.properties?.forEach { item ->
            item?.propertyId?.let { prop ->
                if (prop is Int) {
                    if (item?.propertyId == 24) {
                        hasSpecialProperty = true
                    }
                }
            }

        }
        if (isEpisodesOpen == true) {
            // When isEpisodesOpen is true, files come from trailerList. Here episode must be a
            // valid index, because takeIf only skips an empty list.
            newContent?.trailerList?.takeIf { it.isNotEmpty() }?.get(episode)?.let { attachment ->
                attachment.files?.filterNot { it.type == 9 }?.forEach { file ->

                    file.times?.forEach { time ->
                        addTime(time)
                    }

                    // Missing fields fall back to -1, "", 0, 0 and "", so addFile always gets
                    // non-null arguments.
                    val id = file.id ?: -1
                    val path = file.path ?: ""
                    val type = file.type ?: 0
                    val quality = file.quality ?: 0
                    val description = file.description ?: ""
                    // Resume time is the first history entry with the same episodeNo, or 0 when
                    // none matches.
                    val endTime = newContent?.customerContent?.watchVideoHistory?.firstOrNull {
                        it.episodeNo == attachment.episodeNo
                    }?.endMilliSeconds ?: 0L
                    addFile(id, path, type, quality, description, endTime)


                }
            }
        } else {
            // Pre-roll is considered only for a fresh trailer-style start, never when resuming.
            if (!continueToWatch && trailer) {
                showPreRollIfNeeded()
            }


            val newContent = newContent
            val isSeries = newContent != null && newContent.isSeries
            if (isSeries) {
                // getOrNull means an out-of-range episode adds no files instead of throwing.
                newContent?.attachmentList
                    ?.getOrNull(this@ActivityVideoPlayer.episode)?.let { attachment ->
                        attachment.files?.filterNot { it.type == 8 || it.type == 11 || it.type == 9 }?.forEach { file ->

                            file.times?.forEach { time ->
                                addTime(time)
                            }

                            val id = file.id ?: -1
                            val path = file.path ?: ""
                            val type = file.type ?: 0
                            val quality = file.quality ?: 0
                            val description = file.description ?: ""
                            val endTime = newContent?.customerContent?.watchVideoHistory?.firstOrNull {

                                it.episodeNo == attachment.episodeNo
                            }?.endMilliSeconds ?: 0L
                            addFile(id, path, type, quality, description, endTime)

                        }
                    }
            } else {
                // Non-series content queues the files of every attachment, not just one.
                newContent?.attachmentList?.forEach { attachment ->
                    attachment.files?.filterNot { it.type == 9 }?.forEach { file ->

                        file.times?.forEach { time ->
                            addTime(time)
                        }

                        val id = file.id ?: -1
                        val path = file.path ?: ""
                        val type = file.type ?: 0
                        val quality = file.quality ?: 0
                        val description = file.description ?: ""
                        val endTime = newContent?.customerContent?.watchVideoHistory?.firstOrNull {
                            it.episodeNo == attachment.episodeNo
                        }?.endMilliSeconds ?: 0L
                        addFile(id, path, type, quality, description, endTime)

                    }
                }
            }
        }
        // Runs after all files and times are queued. hasSpecialProperty is never reset in this
        // class, so once true it stays true for later calls.
        preparePlayer(hasSpecialProperty, lastSeenTime, continueToWatch)

        // This clears only callbacks on this handler. The delayed scroll posts to a separate
        // Handler and is not cancelled here.
        handler.removeCallbacksAndMessages(null)
    }

    fun scheduleRecyclerViewScroll(view: RecyclerView) {

        // A 100 ms delay before focusing the list.
        Handler(Looper.getMainLooper()).postDelayed({
            focusRecyclerView(view)
        }, 100)
    }

    fun checkContinueToWatch() {
        // In resume mode, playback starts and then seeks to resumePosition. Otherwise the player
        // is set up from scratch.
        if (intent!= null && intent.getBooleanExtra("_EXTRA.CONTINUE_TO_WATCH", false)){
            isAutoPlayEnabled2 = true
            getBinding().vPlayer.preparePlayback()
            getBinding().vPlayer.play()
            getBinding().vPlayer.player?.seekTo(resumePosition)
            showControls(false)
        }else{
            initPlayer()
            startPlayback()
        }
    }

    fun restoreSettings() {
        val viewModel = getViewModel()
        val settings = viewModel?.getContentSettings(content)

        // Settings are skipped entirely when they were saved for the non-dubbed version and this
        // content is dubbed.
        if (settings?.dubbed == false && this.content?.isDubed == true) return

        if (settings?.subtitleIndex != null) {

            // A stored subtitleIndex is taken to mean enabled and size are stored too. A null here
            // would throw.
            val enabled = settings.subtitleEnabled!!
            val index = settings.subtitleIndex!!
            val size = settings.subtitleSize!!

            getBinding().vPlayer.applySubtitleSettings(enabled, index, size)
        }

        if (settings?.resizeMode != null) {
            // 0 fit, 1 fill, 2 zoom. Any other value falls back to fit.
            val resize = settings.resizeMode!!.toInt()
            getBinding().vPlayer.setResizeMode(
                resizeMode = when (resize) {
                    0 -> ExoPlayerView.modeFit()
                    1 -> ExoPlayerView.modeFill()
                    2 -> ExoPlayerView.modeZoom()
                    else -> ExoPlayerView.modeFit()
                }
            )
        }

        if (settings?.speed != null) {
            val speed = settings.speed!!.toInt()
            getBinding().vPlayer.setSpeed(speed)
        }
    }

    fun updatePlayAction() {
        val showingTrailer = isEpisodesOpen
        // A null isEpisodesOpen takes the non-trailer path.
        if (showingTrailer == true) {
            stopPlayer()
            isFirstEpisode = true
            lastContent = content
            getBinding().btnNext.text = getString(R.string.continue_trailer)
            getBinding().setContent(content)
            // Cleared so the next completion follows the normal content path.
            isEpisodesOpen = false
            showEndPanel()
        } else {
            val isEpisode = content?.isSeries == true
            if (isEpisode) {
                if (!isLastEpisode()) {
                    prepareNextEpisode()
                    showNextEpisode()
                } else {
                    stopPlayer()
                    getViewModel()?.loadContent(content?.contentId)
                }
            } else {
                // Live content never stops or shows the end panel here.
                if (lastContent == null && isFirstEpisode && content?.isLive == false) {
                    stopPlayer()
                    getViewModel()?.loadContent(content?.contentId)
                } else {
                    if (content?.isLive == false) {
                        getBinding().btnNext.text = resources.getString(R.string.show_titration)
                        stopPlayer()
                        showEndPanel()
                    }
                }
            }
        }
    }


    fun getRollsConfig(): RollsConfig? {
        return SubscribeSettings.getRollsConfig(getViewModel()?.getDataManager()?.getPrefs())
    }

    var isEpisodeChanging = false


    fun playNextEpisode() {
        // Ends the screen when episode is the last index of attachmentList. Otherwise it goes to
        // the next index with default trailer = true, so a pre-roll may play.
        if (content?.attachmentList?.size == episode + 1) {
            finish()
        } else {
            showContent(content, 0, episode + 1)
            isEpisodeChanging = true    }
    }

    fun saveWatchHistory() {
        val position = getBinding().vPlayer.player?.currentPosition
        if (isEpisodesOpen == false) {
            // A position of exactly 0 and roll playback are not saved. A null position still is.
            if ((position == null || position != 0L) && !isPlayingRoll()) {
                intent.putExtra("_EXTRA.LAST_SEEN_TIME", position)
                setResult(RESULT_OK, intent)

                getViewModel()?.setWatchVideoHistory(
                    SetWatchVideoHistoryRequest(
                        attachmentIndex,
                        position,
                        (((position?:0L)*100)/( getBinding().vPlayer.player?.duration?:1L))  >= 90
                    )
                )
            }
        }
    }

    fun showRollButtons(roll: RollEntity?) {

        if (roll != null) {

            val buttons = getViewModel()?.getRollManager()?.createRollButtons(this, { integer, parameters -> getRollAction(integer, parameters).invoke() }, getBinding().root, roll)

            getBinding().layoutRollButtons.removeAllViews()

            buttons?.forEachIndexed { index, button ->

                getBinding().layoutRollButtons.addView(button)

                // Right focus from the last roll button moves to the skip button.
                if (index == buttons.size-1){
                    button.nextFocusRightId = getBinding().btnSkip.id
                }
            }

            // The layout is shown and focused only when at least one button was created.
            if (buttons?.isNotEmpty() ==true){
                getBinding().layoutRollButtons.visibility = View.VISIBLE
                getBinding().layoutRollButtons.requestFocus()
            }
        }
    }

    fun observeControllerVisibility() {
        val playerView = getBinding().vPlayer.playerView
        playerView.setControllerVisibilityListener { visibility ->
            onControllerVisibilityChanged(playerView, this@ActivityVideoPlayer, visibility)
        }
    }

    override fun isFullScreen(): Boolean {
        return isFullScreen
    }

    private var isAutoPlayEnabled2 = true
    private var isFirstEpisode = true

    fun showPreRollIfNeeded() {

        val config = getRollsConfig()

        // A pre-roll needs more milliseconds since the last roll than interval. For example,
        // interval 600000 means at least ten minutes. With no last roll time, the elapsed value is
        // the current epoch time.
        if (
            config?.isPreRollEnable == true &&
            content?.ignorePreRoll() != true &&
            (System.currentTimeMillis() - (getViewModel()?.getRollManager()?.getLastRollTime() ?: 0L)) > (getRollsConfig()?.interval ?: 0)
        ) {
            val roll = getViewModel()?.getRollManager()?.getPreRoll()

            if (roll != null) {
                autoPlay = false
                getViewModel()?.sendRollEvent(roll)

                // The roll must carry a url, or this throws.
                getBinding().vPlayer.playRoll(roll.url!!, roll.params, false)

            }
        }

    }

    companion object {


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
                // These keys must match the keys the activity reads back, for example
                // "_EXTRA.CONTINUE_TO_WATCH" in checkContinueToWatch.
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
