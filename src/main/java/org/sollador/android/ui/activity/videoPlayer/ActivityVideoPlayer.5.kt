package org.sollador.android.ui.activity.videoPlayer

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaretia.app.tv.R
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit
import app.databinding.ContentDetailBinding
import app.databinding.ContentInfoBaseBinding
import app.databinding.ItemPlaybackSpeedBinding
import nb.SubscribeSettings
import app.core.doOnLayout
import org.sollador.android.model.local.QualityLabel
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Content
import org.sollador.android.util.customView.VerticalSeekBar
import org.sollador.android.util.exo.model.PlaybackSpeed
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import vc.ImageLoader
import app.settings.createProgressDialog
import app.settings.showToast
import xa.BindingAdapter
import app.player.FragmentPlayerSettingsBinding
import app.player.PlayerPresenter

class ActivityVideoPlayer: FragmentPlayerSettingsBinding<ContentDetailBinding, PlayerPresenter>() {

    var episodesVisible = false
    var isBlocked = false
    var selectedIndex = 0
    var qualityDialog: Dialog? = null

    lateinit var backBtn: ImageView
    lateinit var pauseButton: ImageView
    lateinit var progressBar : DefaultTimeBar

    lateinit var playButton : ImageView
    lateinit var playLayoutButton : FrameLayout
    lateinit var rewindButton : ImageView
    lateinit var forwardButton : ImageView
    lateinit var exoVolumeBtn : ImageView
    lateinit var fullscreenButton : ImageView
    lateinit var volumeDownBtn: ImageView
    lateinit var volumeMuteButton : ImageView
    lateinit var exoVolumeProgress : VerticalSeekBar
    lateinit var exoSpeedBtn : ImageView
    lateinit var rewatchButton : ImageView
    lateinit var exoNextEpisodeBtn : ImageView
    lateinit var episodesButton : ImageView
    lateinit var exoSettingBtn : ImageView
    lateinit var reportButton : ImageView
    lateinit var remainingText : TextView
    lateinit var positionText : TextView
    lateinit var titleText : TextView


    var creditsStartMs: Long? = null
    var banner: BannerV3? = null
    var content: Content? = null
    var season = 0
    var episode = 0

    var resumePosition = 0L
    var currentTitle = ""
    var isReady = true

    /**
     * Five minutes, or 300000 ms.
     */
    val controlsTimeout = TimeUnit.MINUTES.toMillis(5)
    var isAutoPlayEnabled2 = true


    fun markDataChanges() {

        getViewModel()?.getContentLiveData()?.observe(this, Observer { content ->
            ActivityVideoPlayer.onContentChanged(this, content)
        })

        getViewModel()?.getContentUpdateLiveData()?.observe(this) {
            // Appends the update's attachments to the current content, then selects the first
            // attachment of the update.
            content?.attachmentList?.addAll(it.attachmentList ?: emptyList())
            it?.attachmentList?.firstOrNull()?.let { attachment ->
                ActivityVideoPlayer.forwardAttachmentSelect(this, attachment)
            }

        }

        getViewModel()?.getErrorMessageLiveData()?.observe(this) {
            showToast(this, it)
        }
    }


    fun initViews() {

        val playerView = getBinding().playerView
        progressBar = playerView.findViewById(R.id.exo_progress)
        backBtn = playerView.findViewById(R.id.img_back)
        playButton = playerView.findViewById(R.id.exo_play)
        pauseButton = playerView.findViewById(R.id.exo_pause)
        playLayoutButton = playerView.findViewById(R.id.lyt_play)
        rewindButton  = playerView.findViewById(R.id.exo_ten_second_rewind)
        forwardButton  = playerView.findViewById(R.id.exo_ten_second_forward)
        exoVolumeBtn = playerView.findViewById(R.id.exo_volume)
        fullscreenButton = playerView.findViewById(R.id.exo_volume_up)
        volumeDownBtn = playerView.findViewById(R.id.exo_volume_down)
        volumeMuteButton  = playerView.findViewById(R.id.exo_volume_mute)
        exoVolumeProgress = playerView.findViewById(R.id.exo_volume_progress)
        exoSpeedBtn = playerView.findViewById(R.id.exo_speed)
        rewatchButton = playerView.findViewById(R.id.img_rewatch)
        exoNextEpisodeBtn = playerView.findViewById(R.id.img_next_episode)
        episodesButton = playerView.findViewById(R.id.series_episodes)
        exoSettingBtn = playerView.findViewById(R.id.btn_lang_and_sub)
        reportButton = playerView.findViewById(R.id.img_report)
        titleText = playerView.findViewById(R.id.txt_title)
        remainingText = playerView.findViewById(R.id.exo_duration)
        positionText = playerView.findViewById(R.id.exo_position)

    }

    fun addQualityLabels() {

        val viewModel = getViewModel()
        val dataManager = viewModel?.dataManager
        val preferencesManager = dataManager?.preferencesManager
        val subscribeSettings = SubscribeSettings.getContentSettings(preferencesManager)
        val qualifies = subscribeSettings?.qualities

        // No labels are added when the settings or their quality list are null.
        qualifies?.forEach {
            val playerView = getBinding().playerView
            playerView.addQualityLabel(QualityLabel(it.value, it.id))
        }
    }


    fun setupSpeedList() {
        // Prepare speed list

        val speeds = arrayListOf(
            PlaybackSpeed("0.5x", 0.5f, false),
            PlaybackSpeed("0.75x", 0.75f, false),
            PlaybackSpeed("1x", 1.0f, false),
            PlaybackSpeed("1.25x", 1.25f, false),
            PlaybackSpeed("1.5x", 1.5f, false)
        )

        val playerView = getBinding().playerView
        val currentSpeed = playerView.player?.playbackParameters?.speed
        var selectedSpeed: PlaybackSpeed? = null

        for (speed in speeds) {
            // Floats are compared exactly, so a player speed not in this list (for example 1.1)
            // leaves every row unselected.
            if (speed.speed == currentSpeed) {
                selectedSpeed = speed
                break
            }
        }
        selectedSpeed?.selected = true

        // This local shadows the selectedIndex property, so the property is never changed here.
        // The click listeners capture this variable, so it tracks the highlighted row across
        // clicks. It is -1 when the current speed matches no entry.
        var selectedIndex = speeds.indexOf(selectedSpeed)

        val recyclerView = getBinding().playerView.findViewById<RecyclerView>(R.id.speed_rv)
        recyclerView.visibility = View.VISIBLE
        // Pressing down from the speed list returns focus to the speed button.
        recyclerView.nextFocusDownId = exoSpeedBtn.id
        recyclerView.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            ActivityVideoPlayer.focusFirstSettingItem(recyclerView, view, b)
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = BindingAdapter(this, speeds, intArrayOf(R.layout.exo_item_speed)) { speed, index, viewBinder: ItemPlaybackSpeedBinding ->
            viewBinder.setVariable(4, speed)
            viewBinder.root.setOnClickListener { view ->
                val playerView = getBinding().playerView
                val player = playerView.player
                player?.setPlaybackSpeed(speed.speed)

                // The old row is cleared and redrawn before the new one is marked, so only one row
                // shows as selected.
                speeds[selectedIndex].selected = false
                recyclerView.adapter?.notifyItemChanged(selectedIndex)

                selectedIndex = index
                speeds[selectedIndex].selected = true
                recyclerView.adapter?.notifyItemChanged(selectedIndex)


                ActivityVideoPlayer.showPauseControls(this)
                // Focus goes back to the speed button after a pick, so D-pad navigation resumes
                // from the control that opened the list.
                exoSpeedBtn.requestFocus()
            }
        }

        // Deferred until layout so the list has child views to work with.
        recyclerView.doOnLayout {
            ActivityVideoPlayer.forwardRecyclerSetup(this, recyclerView)
        }
    }

    fun showSyncingDialog() {
        qualityDialog = createProgressDialog(
            this@ActivityVideoPlayer,
            titlePrimary = getString(R.string.user_syncing_information)
        )
    }


    fun setupEpisodesList() {
        val recyclerView = getBinding().playerView.findViewById<RecyclerView>(R.id.episode_rv)

        // IntRef lets the list's focus listener and every item's focus listener share one mutable
        // position. It starts at the current episode.
        val index = Ref.IntRef()
        index.element = episode
        // When the list is already marked visible, only its visibility is set. The adapter and
        // listeners are built only on the other path.
        if (episodesVisible) {
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            recyclerView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                ActivityVideoPlayer.scrollToFocusedItem(recyclerView, index, v, hasFocus)
            }

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = BindingAdapter(
                recyclerView.context,
                content?.attachmentList,
                layoutIds 
                    = intArrayOf(R.layout.item_series_episode))
            { episodeItem, bindingPosition, binding: ContentInfoBaseBinding ->

                val view = binding.rootLayout
                // This runs on every item bind, not once per list.
                ActivityVideoPlayer.setRestartOnResume(this,true)

                val currentContent = content
                val attachmentList = currentContent?.attachmentList

                // Only the last episode sends down-focus to the next-episode button.
                if (attachmentList != null && bindingPosition == attachmentList.size - 1) {
                    view.nextFocusDownId = exoNextEpisodeBtn.id
                }
                view.nextFocusLeftId = exoVolumeBtn.id
                view.nextFocusRightId = exoSettingBtn.id
                // Records the last focused row so the list-level listener can scroll back to it
                // when the list regains focus.
                view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) index.element = bindingPosition
                }
                view.setOnClickListener {
                    ActivityVideoPlayer.setSelectedIndex(this, bindingPosition)
                    ActivityVideoPlayer.showEpisodeList(this)
                }

                ImageLoader.with(this)
                    .load(episodeItem.thumbnail)
                    .apply(RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(8)))
                    .into(binding.imageView)

                binding.dubbedText.setText(episodeItem.seasonTitle)
                // The title is split on "-". For "Episode 3-45 min", the title shows "Episode 3"
                // and the time shows "45 min". A title without "-" fills both fields in full.
                binding.titleText.text = episodeItem.title?.split("-")?.firstOrNull()
                binding.timeText.text = episodeItem.title?.split("-")?.lastOrNull()
            }
        }
        // Deferred until layout so the list has child views to work with.
        recyclerView.doOnLayout {
            ActivityVideoPlayer.forwardRecyclerSetup(this, recyclerView)
        }
    }

    fun setupFocusNavigation() {
        val shareBtn = getBinding().btnShare
        // All four directions point back at the button itself, so D-pad focus cannot leave it.
        shareBtn.nextFocusUpId = shareBtn.id
        shareBtn.nextFocusDownId = shareBtn.id
        shareBtn.nextFocusLeftId = shareBtn.id
        shareBtn.nextFocusRightId = shareBtn.id

        val viewButton = getBinding().btnShare
        viewButton.setOnClickListener(View.OnClickListener { view ->
            ActivityVideoPlayer.onPlayFromBeginningClick(this, view)
        })
    }

    fun showVolumePanel() {
        val volumeLayout = getBinding().playerView.findViewById<LinearLayout>(R.id.volume_layout)
        volumeLayout.visibility = View.VISIBLE
        volumeLayout.requestFocus()

        val playerView = getBinding().playerView
        val player = playerView.player
        player?.let {
            // Player volume in 0..1 is scaled to a 0..10 progress and truncated, so 0.55 becomes
            // 5.
            exoVolumeProgress.progress = (it.volume * 10).toInt()
            updateVolumeIcons(it.volume)
        }
    }

    fun isBannerAllowed(): Boolean {
        // All four conditions must hold. A null visibility flag counts as not visible.
        return !isBlocked && isReady && isBannerSupported() && getAppPermissions().visible == true
    }

    /**
     * The checks run in this order and the first match wins. "OTHER" is returned when none match.
     */
    fun getOperatorName(): String = if (isMtnOperator()) "MTN" else if (isMciOperator()) "MCI" else if (
        isRightelOperator()) "RIGHTEL" else "OTHER"

}
