/*
 * Writes server settings, permissions and traffic data into preferences, and can wipe and rebuild
 * them when the session resets. cacheSettings stores the whole settings list as JSON, then expands
 * each item into its own key, choosing the stored type from the item's key or the shape of its
 * value. syncSettings snapshots the values that must survive, clears the store and restores them.
 * It then replays cacheSettings and cacheTrafficInfo from the saved JSON, resets search history,
 * logs out and may restart at the splash screen.
 */
@file:JvmName("SettingsCache")

package app.settings

import app.account.AccountManager2
import android.app.Activity
import android.text.TextUtils
import app.prefs.PrefsStore
import app.request.RequestViewModel
import app.session.UserSessionStore
import com.bumptech.glide.Glide
import com.quaretia.app.tv.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.sollador.android.model.response.AppPermissionsItem
import org.sollador.android.model.response.AppPermissionsItem.AppPermissionKey
import org.sollador.android.model.response.SearchData
import org.sollador.android.model.response.SearchHistoryModel
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.model.response.SettingsItem.AppSettingsKey
import org.sollador.android.model.response.TrafficInfo
import org.sollador.android.ui.activity.splash.ActivitySplash

/*
 * Stores app-wide settings, device traffic info and permissions.
 */

/**
 * Stores the settings list and the permissions in SharedPreferences.
 *
 * @param context used to preload app images and to build the store link
 */
fun cacheSettings(
    context: Activity?,
    settingsItemList: List<SettingsItem>?,
    appPermissions: List<AppPermissionsItem>,
    viewModel: RequestViewModel?
) {
    // The raw list is saved first, as an empty JSON array when it is null, because syncSettings
    // later rebuilds every derived key from this one copy.
    viewModel?.dataManager?.preferencesManager?.putStringRes(
        R.string.appSettings, Gson().toJson(
            settingsItemList ?: emptyList<SettingsItem>()
        )
    )
    // If no preferences manager is reachable, none of the per-item keys or the permissions below
    // are written.
    viewModel?.dataManager?.preferencesManager?.let { prefs ->
        settingsItemList?.let { items ->
            for (item in items) {
                // The value is itself a JSON list of items whose values are image addresses. Each
                // non-empty one is fetched into Glide's disk cache ahead of use, and the raw list
                // is then stored unchanged.
                if (item.key == AppSettingsKey.APP_IMAGES.key) {
                    val options: RequestOptions =
                        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                    val list: List<SettingsItem?> = Gson().fromJson(
                        item.value ?: "[]",
                        object : TypeToken<List<SettingsItem?>?>() {}.type
                    )
                    for (slideItem in list) {
                        if ((slideItem?.value ?: "").isNotEmpty()) {
                            Glide.with(context!!).asBitmap()
                                .load(slideItem?.value).apply(options).preload()
                        }
                    }
                    prefs?.putString(item.key, item.value)
                } else if (item.key == AppSettingsKey.ADVERTISER_PLAYER.key) {
                    // The value holds comma-separated parts, and the text after the last colon of
                    // a part is a flag. The first part sets the interstitial switch, and the last
                    // part sets the player switch only when there are at least two parts. For
                    // "a:true,b:false" the interstitial switch is true and the player switch
                    // false; for "a:true" alone the player switch falls back to false.
                    val elements = item.value
                        ?.split(",")
                    val lastElement = elements?.firstOrNull()
                    val array = lastElement
                        ?.split(":")
                    val isFirstAvailable = array?.lastOrNull()
                    val keyElement = elements?.let { list -> list.lastOrNull { list.size > 1 } }
                        ?.split(":")
                        ?.lastOrNull() ?: ""
                    prefs?.putBoolean(
                        AppSettingsKey.AD_PLAYER_KILL_SWITCH.key,
                        keyElement.toBoolean()
                    )
                    prefs?.putBoolean(
                        AppSettingsKey.AD_INTERSTITIAL_KILL_SWITCH.key,
                        isFirstAvailable?.toBoolean() ?: false
                    )
                } else if (item.key == AppSettingsKey.INVITE_FRIENDS_TEMPLATE.key) {
                    // The store link depends on which distribution channel the build came from,
                    // and it replaces every _link_ marker in the template before the template is
                    // stored.
                    val shareUrl = if (viewModel.dataManager.sourceChannelManager.isMyketChannel())
                        "https://myket.ir/app/" + context?.packageName
                    else if (viewModel.dataManager.sourceChannelManager.isBazaarChannel())
                        "http://cafebazaar.ir/app/?id=" + context?.packageName
                    else "http://play.google.com/store/apps/details?id=" + context?.packageName + "&referrer=user=_code_"
                    prefs?.putString(
                        item.key,
                        item.value?.let { Regex("_link_").replace(it, shareUrl) })
                } else {
                    if (item.value != null) {
                        // Only an exact lowercase "true" or "false" becomes a boolean. Values made
                        // only of digits that fit an Int become ints, anything else stays a string,
                        // and null values are not stored.
                        if (Regex("true|false").matches(item.value ?: "")) {
                            prefs?.putBoolean(
                                item.key,
                                item.value?.toBoolean() ?: false
                            )
                        } else {
                            // Both tests are needed: an empty value passes isDigitsOnly but has no
                            // Int, and "99999999999" is all digits but too large, so both are
                            // stored as strings while "007" becomes 7.
                            if (TextUtils.isDigitsOnly(item.value) && item.value?.toIntOrNull() != null) {
                                prefs?.putInt(item.key, item.value?.toInt() ?: -1)
                            } else prefs?.putString(item.key, item.value)
                        }
                    }
                }
            }
        }

        // Cache permissions (Json)
        prefs?.putString(
            AppPermissionKey.PERMISSION_DATA.key,
            Gson().toJson(appPermissions)
        )
    }
}

/**
 * Caches traffic data. If [trafficInfo] is null, nothing is cached.
 *
 * @param trafficInfo traffic info to cache
 */
fun cacheTrafficInfo(prefs: PrefsStore?, trafficInfo: TrafficInfo?) {
    if (trafficInfo == null) return
    prefs?.putStringRes(R.string.trafficInfo, Gson().toJson(trafficInfo))
    cacheOperatorInfo(prefs, trafficInfo)
}

/**
 * Caches operator info.
 *
 * @param trafficInfo traffic info to read the operator type and traffic price from
 */
fun cacheOperatorInfo(prefs: PrefsStore?, trafficInfo: TrafficInfo?) {
    val operatorType = trafficInfo?.operatorType
    val trafficPrice: Int? = trafficInfo?.trafficPrice
    // A missing operator type or price is stored as -1 rather than left unset.
    prefs?.putIntRes(R.string.operatorType, operatorType ?: -1)
    prefs?.putIntRes(R.string.trafficPrice, trafficPrice ?: -1)
}

fun cacheAvatarUrl(prefs: PrefsStore?, avatar: String?) {
    if (avatar != null) {
        prefs?.putStringRes(R.string.avatarUrl, avatar)
    }
}

fun syncSettings(
    activity: Activity,
    viewModel: RequestViewModel?,
    isSync: Boolean,
    navigate: Boolean,
    checkForUpdates: Boolean,
    keepHistory: Boolean = false
) {
    if (isSync && viewModel != null) {
        viewModel.dataManager?.preferencesManager?.let { prefs ->
            val tempDeviceId = prefs?.getStringRes(R.string.userDeviceId, "UNKNOWN") ?: "UNKNOWN"
            val tempAppSettings = prefs?.getStringRes(R.string.appSettings, "[]") ?: "[]"
            val tempTrafficInfo = prefs?.getStringRes(R.string.trafficInfo, "{}") ?: "{}"
            val tempAppPermission = prefs?.getString(
                AppPermissionKey.PERMISSION_DATA.key, "[]"
            ) ?: "[]"
            prefs?.getStringRes(R.string.ipInfo, "{}")
            // After the clear, only the device id and the raw settings are written back directly;
            // every other setting, permission and traffic key is recreated by the two cache calls
            // that follow.
            prefs?.clear()
            prefs?.putStringRes(R.string.userDeviceId, tempDeviceId)
            prefs?.putStringRes(R.string.appSettings, tempAppSettings)
            cacheSettings(
                activity,
                Gson().fromJson<List<SettingsItem>>(
                    tempAppSettings,
                    object : TypeToken<List<SettingsItem?>?>() {}.type
                ),
                Gson().fromJson<List<AppPermissionsItem>>(
                    tempAppPermission,
                    object : TypeToken<List<AppPermissionsItem?>?>() {}.type
                ),
                viewModel
            )
            // When nothing was stored, the "{}" default still parses to an object, so the traffic
            // keys are written again from its empty fields.
            cacheTrafficInfo(prefs, Gson().fromJson(tempTrafficInfo, TrafficInfo::class.java))
        }
    }
    // Runs whether or not isSync was set, writing an empty history list so earlier searches are
    // dropped; it comes after the clear, so the clear cannot undo it.
    if (!keepHistory) {
        val currentSearchHistory = SearchHistoryModel(ArrayList<SearchData>())
        viewModel?.dataManager?.preferencesManager?.putString(AppSettingsKey.TV_LOCAL_SEARCH_HISTORY.key,
            JsonConverter.toJson(currentSearchHistory))
    }
    UserSessionStore.logout(activity, viewModel?.dataManager?.preferencesManager)
    AccountManager2.reset(activity)
    // Only with navigate does the app restart at the splash screen and close the calling activity.
    if (navigate) ActivitySplash.start(activity).also { activity.finish() }
}
