package org.sollador.android.ui.activity.videoPlayer

import adapter.BindingAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaretia.app.tv.R
import com.google.android.exoplayer2.ui.DefaultTimeBar
import app.settings.AppUtils
import app.settings.ErrorReportDialogFragment
import com.bumptech.glide.request.RequestOptions
import app.databinding.ContentDetailBinding
import app.databinding.DetailItemBaseBinding
import image.ImageLoader
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.sollador.android.model.response.PlayerSettingModel
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.model.response.SubtitleSelectModel
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Attachment
import org.sollador.android.util.exo.model.Subtitle
import org.sollador.android.util.exo.ui.ExoPlayerView
import player.FragmentPlayerSettingsBinding
import app.player.PlayerPresenter
import app.player.settings.PlayerSettingsFragment
import subscription.SubscribeSettings
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ActivityVideoPlayer : FragmentPlayerSettingsBinding<ContentDetailBinding, PlayerPresenter>() {
    /**
     * Five minutes, which is 300,000 ms.
     */
    private val controlsTimeout = TimeUnit.MINUTES.toMillis(5)
    private var isControlsVisible = true
    private var isAutoPlayEnabled = true



    private var isAutoNextEnabled: Boolean = true
    private var attachmentList = ArrayList<Attachment>()
    private var isLastEpisode: Boolean = false

    private var currentTitle: String = ""



    private val defaultSubtitle = Subtitle("خاموش", "")



    var banner: BannerV3? = null

    private var isNextEpisodeLoading: Boolean = false

    private var autoPlay: Boolean = false

    private var resumePosition: Long = 0L

    private var isSeeking: Boolean = false


    private var hasSpecialProperty: Boolean = false





    private var nextEpisodeHandler: io.reactivex.disposables.Disposable? = null





    private var season: Int = 0
    private var episode: Int = 0


    private var lastSavedPosition: Long = 0
    private var creditsStartMs: Long? = null
    private var lastBufferedPosition: Long? = null
    private var isBlocked: Boolean = false
    private var selectedIndex: Int = 0
    private var episodesVisible: Boolean = false

    /**
     * These views are lateinit. Any method that touches them, such as showPlayerControls, must run
     * only after they are bound, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var exoReportBtn: ImageView
    private lateinit var exoSettingBtn: ImageView
    private lateinit var exoEpisodesBtn: ImageView
    private lateinit var exoNextEpisodeBtn: ImageView
    private lateinit var exoRewatchBtn: ImageView
    private lateinit var exoSpeedBtn: ImageView
    private lateinit var fullscreenButton: ImageView
    private lateinit var exoVolumeBtn: ImageView
    private lateinit var exoForwardBtn: ImageView
    private lateinit var exoRewindBtn: ImageView
    private lateinit var exoPlayLayoutBtn: FrameLayout
    private lateinit var exoPlayBtn: ImageView
    private lateinit var exoPauseBtn: ImageView
    private lateinit var exoProgress: DefaultTimeBar
    private lateinit var exoRemaining: TextView
    private lateinit var exoPosition: TextView
    private lateinit var exoTitle: TextView




    private fun setupNextEpisodeList() {
        val recyclerView = binding.vPlayer.findViewById<RecyclerView>(R.id.next_episode_rv)
        if (isLastEpisode) {
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            recyclerView.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    focusNextEpisodeItem(recyclerView, view, hasFocus)
                }

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            recyclerView.adapter = BindingAdapter<Attachment, DetailItemBaseBinding>(
                recyclerView.context,
                attachmentList,
                R.layout.item_next_episode
            ) { attachment, position ,itemBaseBinding ->
                itemBaseBinding.container.apply {
                    setRollActive(true)
                    // Pointing up-focus at the item itself keeps a D-pad Up press on the same
                    // item.
                    nextFocusUpId = this.id
                    setOnClickListener {
                        if (isPlayerVisible()) {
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
                    ImageLoader.with(this).t(attachment.thumbnail)
                        .a(RequestOptions().transform(CenterCrop(), RoundedCorners(8)))
                        .y0(itemBaseBinding.imgPoster)
                }

                itemBaseBinding.txtRating.text = attachment.seasonTitle
                // Splitting on "-" puts the first piece in the name and the last piece in the
                // subtitle. For example, "Season 1 - Episode 2" gives "Season 1 " and " Episode
                // 2", with the spaces kept. A title with no dash shows in both fields, and a null
                // title leaves both null.
                itemBaseBinding.txtName.text =
                    attachment.title?.split("-")?.first()
                itemBaseBinding.txtSubtitle.text =
                    attachment.title?.split("-")?.last()
            }
        }
        // The scroll is scheduled in both branches, after the adapter is set when there is one.
        recyclerView.scheduleRecyclerViewScroll()
    }





    /**
     * Auto-advance needs all three conditions: not blocked, auto-next enabled, and the animation
     * finished. Any one of them being false stops it.
     */
    private fun shouldAutoPlayNext(): Boolean {
        return !isBlocked && isAutoNextEnabled && isAnimationFinished()
    }







    /**
     * These getters re-read preferences on every access and are never cached. If the presenter or
     * its data manager is null, null is passed through.
     */
    private val cdnTrafficResponse
        get() =
            SubscribeSettings.cdnTrafficResponse(presenter?.dataManager?.preferencesManager)

    private val trafficDataResponse
        get() =
            SubscribeSettings.trafficDataResponse(presenter?.dataManager?.preferencesManager)

    private val quaretiaUrlFromTraffic
        get() =
            trafficDataResponse?.quaretiaUrl



    private fun showSettingsDialog() {
        val settingParent = binding.vPlayer.findViewById<FrameLayout>(R.id.setting_parent)
        settingParent.visibility = View.VISIBLE

        // setting dialog
        val dialog = PlayerSettingsFragment.Factory.newInstance(
            language = binding.vPlayer.languageList,
            quality = binding.vPlayer.qualityList,
            hasCaptions = binding.vPlayer.isSubtitleEnabled,
            captionSize = binding.vPlayer.subtitleSize,
            captionBg = binding.vPlayer.subtitleStyle.foregroundColor,
            subtitleList = binding.vPlayer.subtitleList,
            hasSpecialProperty = hasSpecialProperty,
            halfPrice = isHalfPrice
        )
        dialog.apply {
            setOnDismissListener {
                // Hides the system UI again once the settings fragment is dismissed.
                binding.vPlayer.hideSystemUi()

            }
            setOnNextVideoChanged { isSelected ->
                if (this@ActivityVideoPlayer.isSkipIntroShown) {
                    dialog.saveNextVideoSetting()
                } else {
                    val message = this@ActivityVideoPlayer.getString(
                        R.string.next_video_suggestion_setting_desc
                    )
                    AppUtils.showToast(this@ActivityVideoPlayer, message)
                }

                onHideClick()
                // Focus goes back to the settings button after the panel hides, so the D-pad has a
                // target. The other settings callbacks below do the same.
                val toFocus = exoSettingBtn
                toFocus.requestFocus()

            }
            setOnLanguageChanged { position ->
                onHideClick()
                binding.vPlayer.selectAudioLanguage(position)
                val toFocus = exoSettingBtn
                toFocus.requestFocus()
                val playerView = binding.vPlayer
                // Each save writes language, subtitle color, and the subtitle on/off, index and
                // size together. Language comes from the callback's position, and the rest is read
                // back from the player view.
                presenter?.savePlayerSetting(
                    PlayerSettingModel(
                        language = position,
                        subtitleColor = playerView.subtitleStyle.foregroundColor,
                        subtitle = SubtitleSelectModel(
                            playerView.isSubtitleEnabled,
                            playerView.selectedSubtitle,
                            playerView.subtitleSize
                        )
                    ),
                    getCurrentContent()
                )
            }
            setOnQualityChanged { position ->
                onHideClick()
                binding.vPlayer.selectQuality(position)
                val toFocus = exoSettingBtn
                toFocus.requestFocus()
            }
            setOnSubtitleChanged { isChecked, position ->
                onHideClick()
                binding.vPlayer.selectSubtitle(
                    isChecked,
                    position,
                    binding.vPlayer.subtitleSize
                )
                val toFocus = exoSettingBtn
                toFocus.requestFocus()
                val playerView = binding.vPlayer
                // Subtitle on/off and index come from the callback, not from the player view.
                presenter?.savePlayerSetting(
                    PlayerSettingModel(
                        language = playerView.selectedLanguage,
                        subtitleColor = playerView.subtitleStyle.foregroundColor,
                        subtitle = SubtitleSelectModel(isChecked, position, playerView.subtitleSize)
                    ),
                    getCurrentContent()
                )
            }
            setOnSubtitleSizeChanged { position ->
                onHideClick()
                // Keep this mapping in step with the copy in the saved model below. Positions 0, 1
                // and 2 give 0.05, 0.08 and 0.10, and any other position falls back to 0.08.
                binding.vPlayer.subtitleSize = when (position) {
                    0 -> 0.05f
                    1 -> 0.08f
                    2 -> 0.10f
                    else -> 0.08f
                }
                val toFocus = exoSettingBtn
                toFocus.requestFocus()
                val playerView = binding.vPlayer
                presenter?.savePlayerSetting(
                    PlayerSettingModel(
                        language = playerView.selectedLanguage,
                        subtitleColor = playerView.subtitleStyle.foregroundColor,
                        subtitle = SubtitleSelectModel(
                            playerView.isSubtitleEnabled,
                            playerView.selectedSubtitle,
                            when (position) {
                                0 -> 0.05f
                                1 -> 0.08f
                                2 -> 0.10f
                                else -> 0.08f
                            }
                        )
                    ),
                    getCurrentContent()
                )

            }
            setOnSubtitleColorChanged { position ->
                onHideClick()
                // Position 1 maps to styleThird and position 2 to styleSecond, so reordering the
                // picker entries means changing this mapping too. Unknown positions fall back to
                // styleThird.
                val style = when (position) {
                    0 -> ExoPlayerView.styleFirst
                    1 -> ExoPlayerView.styleThird
                    2 -> ExoPlayerView.styleSecond
                    else -> ExoPlayerView.styleThird
                }
                binding.vPlayer.applyCaptionStyle(style = style)
                val toFocus = exoSettingBtn
                toFocus.requestFocus()
                val playerView = binding.vPlayer
                presenter?.savePlayerSetting(
                    PlayerSettingModel(
                        language = playerView.selectedLanguage,
                        subtitleColor = style.foregroundColor,
                        subtitle = SubtitleSelectModel(
                            playerView.isSubtitleEnabled,
                            playerView.selectedSubtitle,
                            playerView.subtitleSize
                        )
                    ),
                    getCurrentContent()
                )
            }

            setOnCloseClick {
                onHideClick()
                presenter?.apply {
                    // The flag is written before finish() so it is stored by the time this screen
                    // closes.
                    dataManager?.preferencesManager?.putBoolean(
                        SettingsItem.AppSettingsKey.NAVIGATE_TO_SUBSCRIPTION_PAGE_FROM_PLAYER.key,
                        true
                    )
                }
                this@ActivityVideoPlayer.finish()
            }
        }
        // Adding to the back stack makes Back pop the settings fragment instead of finishing the
        // activity. The fragment is hosted in setting_parent, which was made visible just above.
        supportFragmentManager.beginTransaction()
            .add(settingParent.id, dialog, "FragmentVideoSettings")
            .addToBackStack("FragmentVideoSettings")
            .commit()
    }



    private fun showErrorReportDialog() {
        val frag = ErrorReportDialogFragment.newInstance(22).also {
            // The dialog is dismissed first. A report is forwarded only when an item was chosen,
            // and a null item sends nothing.
            it.resultCallback = { dialog, reportItem ->
                dialog.dismiss()
                reportItem?.let {
                    forwardReportResult(it)
                }
            }
            // Closing the dialog without a choice does nothing.
            it.dismissAction = { }
        }
        frag.show(supportFragmentManager, "ErrorReportDialogFragment")
    }





    /**
     * Sets every control, the title, the position and the remaining-time views to VISIBLE, with no
     * condition on player state.
     */
    private fun showPlayerControls() {
        val playbackView = binding.vPlayer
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

}
