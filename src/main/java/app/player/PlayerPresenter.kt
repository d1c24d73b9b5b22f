/*
 * Player-screen view model that loads content and its attachments, fetches related content, and
 * sends watch history, roll sessions, favorites and content reports through the request helpers it
 * inherits from RequestViewModel. Results reach the screen through the three LiveData fields and
 * through callbacks passed in by callers. Each running request is kept in the inherited
 * subscriptions map under a key from the companion object, and most methods dispose the previous
 * request under that key before starting a new one. Per-content player settings are stored in the
 * local database and go stale after a configurable number of days. Player error reports are
 * throttled by the last reported message and timestamp, which are kept in preferences.
 */
package app.player

import android.content.Intent
import android.net.Uri
import app.component.AppComponent
import app.request.RequestViewModel
import logging.ErrorLogger
import androidx.lifecycle.MutableLiveData
import com.quaretia.app.tv.R
import entity.ContentSettingsEntity
import app.network.discovery.NetworkDiscovery
import roll.RollManager
import settings.SubscribeSettings
import app.core.parseIntOrNull
import org.sollador.android.di.data.database.entity.RollEntity
import org.sollador.android.model.local.ContentSettings
import org.sollador.android.model.request.AddToFavoritesRequest
import org.sollador.android.model.request.ReportContent
import org.sollador.android.model.request.Request
import org.sollador.android.model.request.Session
import org.sollador.android.model.request.SetWatchVideoHistoryRequest
import org.sollador.android.model.response.PlayerSettingModel
import org.sollador.android.model.response.content.Content
import player.stats.StreamStats
import app.callback.ActionCallback

class PlayerPresenter(
    dataManager: AppComponent,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    networkDiscovery: NetworkDiscovery,
    val rolls: RollManager
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {

    /**
     * Preference keys for the last reported player error, which shouldReportError compares
     * against.
     */
    private val lastErrorMessageKey = "LAST_ERROR_MESSAGE"
    private val lastErrorTimestampKey = "LAST_ERROR_TIMESTAMP"

    /**
     * contentLiveData receives the first related content, contentUpdateLiveData receives reloaded
     * content, and errorMessageLiveData receives report failures.
     */
    val contentLiveData = MutableLiveData<Content>()
    val contentUpdateLiveData = MutableLiveData<Content>()
    val errorMessageLiveData = MutableLiveData<String>()

    var rollEntity: RollEntity? = null

    /**
     * Zip waits for both the content and its attachments. The order number is sent one higher, so
     * the default of 0 requests 1. When callback is null, the presenter's own callback is used,
     * and errors are swallowed by the empty handler.
     */
    fun loadContentWithAttachments(contentId: Int?, attachmentOrderNumber: Int = 0, callback: ActionCallback? = null) {
        subscriptions[LOAD_CONTENT]?.dispose()
        subscriptions[LOAD_CONTENT] = io.reactivex.Single
            .zip(
                fullMakeRequest(
                    dataManager.networkManager.contentApi
                        .getContent(contentId), callback ?: this.callback
                ),
                fullMakeRequest(
                    dataManager.networkManager.contentApi.getContentAttachments(contentId, attachmentOrderNumber + 1, false),
                    callback ?: this.callback
                ),
                ::Pair
            )
            .subscribe({
                // If either response is unsuccessful, nothing is posted and observers keep their
                // old value.
                if (it.first.isSuccessful && it.second.isSuccessful) {
                    val content = it.first.data
                    content?.attachmentList = it.second.data?.attachments
                    contentUpdateLiveData.postValue(content)
                }
            }, {})
        addDisposable(subscriptions[LOAD_CONTENT])
    }

    /**
     * A null series id returns at once, before callback onStart fires.
     */
    fun loadRelatedContents(seriesId: Int?) {
        if (seriesId == null) return
        val backGroundDisposable = subscriptions[GET_RELATED_CONTENT]
        // Only start a new lookup when no earlier one is still running
        if (backGroundDisposable == null || backGroundDisposable.isDisposed) {
            callback?.onStart()
            subscriptions[GET_RELATED_CONTENT]?.dispose()
            // Asks for 20 related items from offset 0, filtered by the settings code and supported
            // codes. flatMap then loads the first item in full.
            subscriptions[GET_RELATED_CONTENT] = makeRequest(
                dataManager.networkManager.contentApi
                    .getRelatedContents(seriesId, 20, 0, getSettingsCode(), getSupportedCodes()), callback
            ).flatMap {
                // An empty list gives a null content, so both follow-up calls get a null id. A
                // null list throws here and ends in the error handler below.
                val content = it.getContentList!!.takeIf { it.isNotEmpty() }?.let {
                    it.first()
                }
                // Unlike loadContentWithAttachments, the attachments are requested with a null
                // order number.
                io.reactivex.Single.zip(
                    fullMakeRequest(
                        dataManager.networkManager.contentApi
                            .getContent(content?.contentId), callback
                    ),
                    fullMakeRequest(
                        dataManager.networkManager.contentApi
                            .getContentAttachments(content?.contentId, null, false),
                        callback
                    ),
                    ::Pair
                )
            }.subscribe({
                if (it.first.isSuccessful && it.second.isSuccessful) {
                    val content = it.first.data
                    content?.attachmentList = it.second.data?.attachments
                    contentLiveData.value = content

                }
                // Disposing on both success and error marks the slot as disposed, so the guard
                // above lets the next call start a new lookup.
                subscriptions[GET_RELATED_CONTENT]?.dispose()
            }, {
                subscriptions[GET_RELATED_CONTENT]?.dispose()
            })
            addDisposable(subscriptions[GET_RELATED_CONTENT])
        }
    }

    /**
     * The expiry comes from subscribe settings and defaults to 90 days, which is 90 × 86400000 =
     * 7,776,000,000 ms. A row older than that is deleted and null is returned. A row with a null
     * updateAt counts as written at time 0, so at the default it is always deleted.
     */
    fun getCachedContentSettings(content: Content?): ContentSettingsEntity? {
        val contentSettings = SubscribeSettings.getContentSettings(dataManager.preferencesManager)
        val saveSettingExpireTimeInDays = (contentSettings ?: ContentSettings()).saveSettingExpireTimeInDays ?: 90
        // 86400000 milliseconds per day
        val saveSettingExpireTimeInMilli = 86400000L * saveSettingExpireTimeInDays
        // A null content looks up and deletes under id 0.
        val contentSetting = dataManager.databaseManager.basePlayerSettingDao().findByContentId(content?.contentId ?: 0)
        contentSetting?.let {
            val contentSettingTimestamp = it.updateAt ?: 0L
            if (System.currentTimeMillis() - contentSettingTimestamp > saveSettingExpireTimeInMilli) {
                dataManager.databaseManager.basePlayerSettingDao().deleteByContentId(content?.contentId ?: 0)
                return null
            }
        }
        return contentSetting
    }

    fun reportContent(
        contentId: Int?, attachmentId: Int?, message: String, extraData: String?,
        reportItemId: Int?, actionMessage: ActionCallback?, onReceive: (String) -> Unit
    ) {
        subscriptions[REPORT_CONTENT_FRAGMENT]?.dispose()
        // On success, the server message goes to onReceive. On failure, the error message is
        // posted to errorMessageLiveData.
        subscriptions[REPORT_CONTENT_FRAGMENT] = fullMakeRequest(
            dataManager.networkManager.contentApi.insertContentReport(
                ReportContent(
                    contentId, attachmentId, message, extraData, reportItemId
                )
            ), actionMessage
        ).subscribe({ onReceive(it.message) }, {
            errorMessageLiveData.postValue(it.message)
        })
        addDisposable(subscriptions[REPORT_CONTENT_FRAGMENT])
    }

    fun getLastErrorMessage() = dataManager.preferencesManager.getString(lastErrorMessageKey, "")!!
    fun saveLastErrorMessage(lastErrorMessage: String) =
        dataManager.preferencesManager.putString(lastErrorMessageKey, lastErrorMessage)

    /**
     * The timestamp is stored as a string of epoch milliseconds. A missing or unparsable value
     * becomes 0 in isLastErrorExpired, so it counts as expired.
     */
    fun getLastErrorTimestamp() = dataManager.preferencesManager.getString(lastErrorTimestampKey, "")
    fun saveLastErrorTimestamp() =
        dataManager.preferencesManager.putString(lastErrorTimestampKey, System.currentTimeMillis().toString())

    fun reportPlayerDebugData(exceptionMessage: String, debugData: StreamStats?, errorData: String) {
        if (shouldReportError(exceptionMessage, debugData)) {
            debugData.toString()

            // Logs errorData with the stream host and operator, using empty strings when they are
            // missing.
            dataManager.eventManager.logError(
                errorData,
                "Player Debug Data",
                debugData?.streamUrl?.host ?: "",
                debugData?.operator ?: ""
            )
            // The timestamp and message are saved after logging, so the next call is compared
            // against this report.
            saveLastErrorTimestamp()
            saveLastErrorMessage(exceptionMessage)
        }
    }

    /**
     * && binds tighter than ||, so a report needs either logging enabled with an expired last
     * error, or a message different from the last one, and also a status code that is not ignored.
     * For example, a repeat of the same message ten minutes later is not reported. A new message
     * is reported even when logging is disabled.
     */
    fun shouldReportError(exceptionMessage: String, debugData: StreamStats?): Boolean =
        (isSentryLogEnabledForTv() && isLastErrorExpired() || isLastErrorMessage(exceptionMessage).not()) &&
            isIgnoredStatusCode(debugData).not()


    // The last reported error counts as expired after 30 minutes
    private fun isLastErrorExpired() =
        System.currentTimeMillis() - (getLastErrorTimestamp()?.toLongOrNull() ?: 0L) > 60 * 30 * 1000

    /**
     * On first run the stored message is the empty string, so any non-empty message counts as new.
     */
    private fun isLastErrorMessage(errorMessage: String?): Boolean =
        getLastErrorMessage() == errorMessage

    // Sentry logging must be switched on and list this app version
    private fun isSentryLogEnabledForTv() = getCrashlyticsSetting()?.run {
        // sentryEnable must be exactly true, not null, and a missing setting gives false.
        sentryEnable == true && sentryLogForTvVersions?.contains("4.2") == true
    } ?: false

    // Digits in the note are read as the HTTP status code
    private fun isIgnoredStatusCode(debugData: StreamStats?): Boolean {
        val crashlyticsSetting = getCrashlyticsSetting()
        return try {
            // All digits in the note are joined, so "HTTP 404" becomes 404. A note such as "try 2:
            // 404" would become 2404.
            val statusCode = debugData?.note?.filter {
                it.isDigit()
            }?.parseIntOrNull()
            // A missing setting or a null ignore list means no code is ignored. Any exception also
            // returns false, so reporting is not blocked.
            crashlyticsSetting?.run {
                statusCode in ignoreStatusCode ?: listOf()
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun setWatchVideoHistory(setWatchVideoHistoryRequest: SetWatchVideoHistoryRequest?) {
        // The flag is set before the request and regardless of its outcome. A null request throws
        // at the !! before any request is made.
        dataManager.preferencesManager.putBooleanRes(R.string.shouldUpdateUnfinishedVideos, true)
        subscriptions[SET_WATCH_VIDEO_HISTORY] = makeCompletableRequest(
            dataManager.networkManager.contentApi.setWatchVideoHistory(setWatchVideoHistoryRequest!!)
        ).subscribe({
            ErrorLogger.log("setWatchVideoHistory was done successfully")
        }, ErrorLogger::e)
    }

    fun requestPreRollSession(isVisible: Boolean, position: Int) {
        subscriptions[SET_PRE_ROLL_SESSION]?.dispose()
        // The session carries the id of the roll stored by sendRollEvent, or null if none was set,
        // together with the visibility and the stream position.
        subscriptions[SET_PRE_ROLL_SESSION] = fullMakeRequest(
            dataManager.networkManager.sessionApi.createSession(
                Session(
                    rollEntity?.id, isVisible,
                    streamTime = position
                )
            )
        ).subscribe({
            "setPreRollSession success: ${it.message} ${it.code} $isVisible $position"
        }, {
            "setPreRollSession fail: ${it.message}"
        })
    }

    // The roll about to play; its id is the ruleId of the roll session.
    fun sendRollEvent(roll: RollEntity?) {
        // Kept for requestPreRollSession, which reads its id.
        rollEntity = roll
    }

    // A roll action of type 3: an in-app link, opened by the app's own link entry (ActivityChannelEntry).
    fun openLink(url: String?) {
        try {
            // setPackage limits resolution to this app's own activities. FLAG_ACTIVITY_NEW_TASK
            // lets the start work from a context that is not an Activity. A null url or no
            // matching activity throws, and the exception is caught and logged.
            dataManager.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(dataManager.context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    fun addToFavorites(content: Int?) {
        subscriptions[ADD_TO_FAVORITES]?.dispose()
        subscriptions[ADD_TO_FAVORITES] = makeCompletableRequest(
            dataManager.networkManager.contentApi.addToFavorites(Request(AddToFavoritesRequest(content, 1))),
        ).subscribe({
        }, ErrorLogger::e)
        addDisposable(subscriptions[ADD_TO_FAVORITES])
    }

    /**
     * Read from preferences on every call, so the gate checks always see the current settings.
     */
    fun getCrashlyticsSetting() = SubscribeSettings.getCrashlyticsSetting(dataManager.preferencesManager)

    fun updatePlayerSettings(settingModel: PlayerSettingModel, content: Content?) {
        // The current time becomes updateAt, which getCachedContentSettings compares against the
        // expiry.
        val contentSettingEntity = ContentSettingsEntity(
            content?.contentId, settingModel.subtitle?.subtitleToggle,
            settingModel.subtitle?.selectedSubtitlePosition,
            settingModel.subtitle?.subtitleSize, settingModel.subtitleStyle,
            settingModel.language, settingModel.quality, System.currentTimeMillis(),
            content?.isDubed
        )
        val updateSetting = dataManager.databaseManager.basePlayerSettingDao()
            .insert(contentSettingEntity)
        "updateSetting: $updateSetting"
    }

    /**
     * Each key is distinct, so each request type has its own slot and only disposes its own
     * earlier request.
     */
    companion object {
        // Keys of the running requests in subscriptions
        private const val SET_WATCH_VIDEO_HISTORY = 0
        private const val LOAD_CONTENT = 1
        private const val GET_RELATED_CONTENT = 2
        private const val SET_PRE_ROLL_SESSION = 6
        private const val REPORT_CONTENT_FRAGMENT = 5
        private const val ADD_TO_FAVORITES = 7
    }
}
