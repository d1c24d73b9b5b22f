package org.sollador.android.ui.activity.videoPlayer

import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.Player
import com.google.gson.reflect.TypeToken
import databinding.ActivityPlayerBinding
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.delay
import org.sollador.android.R
import org.sollador.android.di.data.database.entity.RollEntity
import org.sollador.android.model.response.AppPermissionsItem
import org.sollador.android.model.response.PlayerBufferConfig
import subscribe.SubscribeSettings
import viewmodel.ActivityVideoPlayerViewModel

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER")
class ActivityVideoPlayer :
    BaseActivity<ActivityPlayerBinding, ActivityVideoPlayerViewModel>(R.layout.activity_player) {

    //region inner class

    private class ControlsTimer(val activityVideoPlayer: ActivityVideoPlayer):CountDownTimer(5000,1000){
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            activityVideoPlayer.binding.controls.root.visibility=View.GONE
         // A null result counts as not subscribed.
         if( SubscribeSettings.isSubscribed(activityVideoPlayer.presenter?.dataManager?.preferencesManager) == true){
             activityVideoPlayer.binding.imgThumbnail.animate().alpha(0.5f).setDuration(1000L).start()

         }

        }

    }

    private class TitrationDelay(private val player: ActivityVideoPlayer) {
        suspend fun run() {
            delay(player.getAutoPlayDelay())
            player.forwardHideControls()
        }
    }

    /**
     * The subclass keeps the generic list type for Gson, which erasure would otherwise drop.
     */
    private class AppPermissionsListType : TypeToken<List<AppPermissionsItem?>?>()

    private object DialogDismisser :
        Function1<DialogFragment, Unit> {
        override fun invoke(dialog: DialogFragment) {
            dialog.dismiss()
        }
    }

    private class FunctionObserver<T>(
        private val function: Function1<T, Unit>
    ) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Two wrappers around the same function compare equal, so a new wrapper matches one
         * already registered.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }

    private class PlaybackIntervalLogger(
        private val config: PlayerBufferConfig,
        private val player: ActivityVideoPlayer
    ) {
        private suspend fun run() {
            delay(config.playBackIntervalTime ?: 5000)
            // Logs only if the player is still buffering after the interval, which is 5000 ms when
            // the config gives none.
            if (player.binding.vPlayer.player?.playbackState == Player.STATE_BUFFERING) {
                val debugData = player.binding.vPlayer.getDebugData()
                player.presenter?.dataManager?.eventManager?.logEvent(
                    player.getPlaybackTitle(),
                    "Player Start Playback",
                    debugData.streamUrl?.host ?: "",
                    debugData.operator ?: ""
                )
            }
        }
    }

    private class PreRollCountdown(
        private val entity: RollEntity?,
        private val player: ActivityVideoPlayer,
        private val button: AppCompatButton
    ) {
        private var remainingSeconds = 0

        private suspend fun run() {
            // Skippable rolls wait allowSkipAfter, or 5 when that is null; others wait the player
            // duration rounded to whole seconds, e.g. 7400 ms gives 7, and no player gives 10.
            remainingSeconds =
                if (entity != null && entity.isSkipAble == true) entity.allowSkipAfter ?: 5 else
                    kotlin.math.round(((player.binding.vPlayer.player?.duration ?: 10000) / 1000.0).toFloat()).toInt()

            // Zero or negative means there is nothing to count, so the roll setup runs at once.
            when (remainingSeconds > 0) {
                false -> player.forwardRollSetup(entity, button)
                else -> while (remainingSeconds >= 0) {
                    player.binding.txtTitle.text = remainingSeconds.toString()
                    when {
                        // swallow clicks until skipping is allowed
                        remainingSeconds > 0 -> button.setOnClickListener { }
                        else -> player.forwardRollSetup(entity, button)
                    }

                    remainingSeconds--;
                    delay(1000L)
                }
            }
        }
    }

    private class PreRollTimeout(
        private var timeoutMillis: Long,
        private val player: ActivityVideoPlayer,
    ) {
        private suspend fun run() {
            delay(timeoutMillis)
            // Skips to the next item only if the pre-roll is still playing when the timeout ends.
            if (player.binding.vPlayer.isPreRollPlaying()) {
                player.binding.vPlayer.player?.seekToNext()
                player.binding.progressBar.visibility = View.GONE
            }
        }
    }

    private class VideoErrorReporter(private val player: ActivityVideoPlayer) {
        private suspend fun run() {
            player.showContent(
                content = player.getCurrentContent(),
                position = player.getStartIndex(),
                item = player.getCurrentIndex(),
                false)

            player.presenter?.let {
                it.rolls?.deleteRoll(it.rollEntity?.id, "${it.rollEntity?.path}")
            }
        }
    }

    private class VideoErrorRetry(
        private val player: ActivityVideoPlayer,
        private val windowIndex: Int,
        private val positionMs: Long
    ) {
        private suspend fun run() {
            when {
                // After three retries, stop rebuilding the player and hand the position to
                // forwardSeekTo.
                player.getPlayerIndex() >= 3 -> {
                    player.forwardSeekTo(windowIndex, positionMs)
                }
                else -> {
                    player.setPlayerIndex(player.getPlayerIndex() + 1)
                    delay(1000)
                    player.binding.vPlayer.let { playerView ->
                        playerView.errorLayout.visibility = View.GONE
                        playerView.progressLayout.visibility = View.VISIBLE
                        playerView.playerView.useController = false

                        val quality = playerView.getSelectedQuality()
                        val language = playerView.getSelectedLanguage()
                        val subtitle = playerView.getSelectedSubtitle()
                        // A selection of -1 falls back to track 0 so the rebuilt player always has
                        // a concrete quality, language and subtitle.
                        playerView.setTrackSelection(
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
                        // Seeks only after the track selection is reapplied, so playback resumes
                        // at the failed position with the same tracks.
                        playerView.player?.seekTo(windowIndex, positionMs)
                    }
                }
            }
        }
    }

    private object EmptyAction : Function0<Unit> {
        override fun invoke() {

        }
    }

    //endregion
}
