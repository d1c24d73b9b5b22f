/*
 * Each getter reads one stored setting from the preferences store. Most parse a JSON string with
 * Gson into their model type, and a few read plain int, boolean or string values. A null store
 * gives null, or 0 for the roll delay.
 */
package settings

import app.prefs.PrefsStore
import com.google.gson.Gson
import com.quaretia.app.tv.R
import org.sollador.android.model.local.ContentSettings
import org.sollador.android.model.local.RollsConfig
import org.sollador.android.model.local.SubscribeSettingModel
import org.sollador.android.model.local.SupportConfigModel
import org.sollador.android.model.response.CrashlyticsSetting
import org.sollador.android.model.response.InternetTrafficCDNResponse
import org.sollador.android.model.response.InternetTrafficDataResponse
import org.sollador.android.model.response.PlayerBufferConfig
import org.sollador.android.model.response.SearchHistoryModel
import org.sollador.android.model.response.SettingsItem.AppSettingsKey

/**
 * Reads the server settings cacheSettings stored (JSON under each setting's key) and the
 * subscription state the app writes under R.string.hasSubscription. Null when absent.
 */
object SubscribeSettings {

    /**
     * A null store or a missing key passes a null string to Gson, which then returns null;
     * malformed JSON makes Gson throw instead. A new Gson is built on each call.
     */
    private inline fun <reified T> read(prefs: PrefsStore?, key: AppSettingsKey): T? =
        Gson().fromJson(prefs?.getString(key.key, null), T::class.java)

    /** "true" only when the app wrote it; a store with nothing written gives false. */
    fun isSubscribed(prefs: PrefsStore?): Boolean? =
        prefs?.getStringRes(R.string.hasSubscription, "false")?.toBoolean()

    /**
     * The type argument of read is inferred from the declared return type, so that type is what
     * Gson parses into.
     */
    fun getSupportConfig(prefs: PrefsStore?): SupportConfigModel? = read(prefs, AppSettingsKey.SUPPORT_CONFIG)

    /**
     * Read as an int, not as JSON; both a null store and a missing key give 0.
     */
    fun getRollDelay(prefs: PrefsStore?): Int = prefs?.getInt(AppSettingsKey.DELAY_PRE_ROLL_CASH_TV.key, 0) ?: 0

    fun getSearchHistory(prefs: PrefsStore?): SearchHistoryModel? = read(prefs, AppSettingsKey.TV_LOCAL_SEARCH_HISTORY)

    fun getSettingModel(prefs: PrefsStore?): SubscribeSettingModel? = read(prefs, AppSettingsKey.SUBSCRIPTION_SETTING)

    fun loadTrafficCdnResponse(prefs: PrefsStore?): InternetTrafficCDNResponse? =
        read(prefs, AppSettingsKey.INTERNET_TRAFFIC_CDN)

    /**
     * Same as loadTrafficCdnResponse, under a second name.
     */
    fun cdnTrafficResponse(prefs: PrefsStore?) = loadTrafficCdnResponse(prefs)

    fun trafficDataResponse(prefs: PrefsStore?): InternetTrafficDataResponse? =
        read(prefs, AppSettingsKey.INTERNET_TRAFFIC_DATA)

    fun getContentSettings(prefs: PrefsStore?): ContentSettings? = read(prefs, AppSettingsKey.CONTENT_SETTINGS)

    fun getCrashlyticsSetting(prefs: PrefsStore?): CrashlyticsSetting? = read(prefs, AppSettingsKey.CRASHLYTICS_SETTING)

    fun getBufferConfig(prefs: PrefsStore?): PlayerBufferConfig? = read(prefs, AppSettingsKey.VIDEO_PLAYER_BUFFER_CONFIG)

    fun getRollsConfig(prefs: PrefsStore?): RollsConfig? = read(prefs, AppSettingsKey.ROLLS_CONFIG)

    /**
     * A null store gives null; a missing key gives false.
     */
    fun isContinuousPlay(prefs: PrefsStore?): Boolean? =
        prefs?.getBoolean(AppSettingsKey.NEXT_VIDEO_SUGGESTION.key, false)
}
