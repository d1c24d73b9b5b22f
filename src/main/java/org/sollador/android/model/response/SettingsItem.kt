/*
 * Models one setting as a key/value pair of nullable strings that Gson fills from the JSON fields
 * "Key" and "Value", both defaulting to null when absent. The nested enum pairs each symbolic
 * constant with the raw string that a setting's key field would hold, so code can name settings by
 * constant rather than by literal. The constant name and its string often differ, so matching must
 * go through the enum's key property, not its name.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so == compares references: two items with the same key
 * and value are not equal, and no copy or field-based toString is generated.
 */
class SettingsItem(

        @SerializedName("Key")
        val key: String? = null,

        @SerializedName("Value")
        val value: String? = null
) {

    /**
     * Each entry's key is the exact string used for matching, and it often differs from the
     * constant name, e.g. AD_KILL_SWITCH holds "ADVERTISEMENT", ABOUT_GAP_FILM_CLUB holds
     * "ABOUT_GAP" and VIDEO_PLAYER_BUFFER_CONFIG holds "VIDEO_PLAYER_CONFIG_TV_APP". Renaming a
     * constant is harmless only where nothing relies on name(), while editing a string changes
     * which setting it matches.
     */
    enum class AppSettingsKey(val key: String) {
        APP_UPDATE_LINK("APP_UPDATE_LINK_TV"),
        APP_UPDATE_LINK_KID("APP_UPDATE_LINK_KID_TV"),
        UPDATE_DIALOG("TV_UPDATE_DIALOG"),
        GAPKIDS_TV("GAPKIDS_TV"),
        APP_IMAGES("APP_IMAGES"),
        APP_IMAGES_LOGIN_DEFAULT("LOGIN_DEFAULT"),
        APP_IMAGES_LOGIN_NOWRUZ("LOGIN_NOWRUZ"),
        HAS_LOGIN("HAS_LOGIN"),
        LOGIN_TYPE("LOGIN_TYPE"),
        LOGIN_UI_MODE("LOGIN_UI_MODE"),
        LOGIN_UI_MODE_NORMAL("LOGIN_UI_MODE_NORMAL"),
        LOGIN_UI_MODE_GUEST("LOGIN_UI_MODE_GUEST"),
        LOGIN_MODE("LOGIN_MODE"),
        LOGIN_MODE_NO_LOGIN("NO_LOGIN"),
        LOGIN_MODE_NORMAL_LOGIN("NORMAL_LOGIN"),
        SHOULD_ACTIVE_FREE_PACKAGE("SHOULD_ACTIVE_FREE_PACKAGE"),
        LOGIN_REQUIRE_FOR_WATCHING("LOGIN_REQUIRE_FOR_WATCHING"),
        FREE_PACKAGE_VISIBLE("FREE_PACKAGE_VISIBLE"),
        IMAGE_CDN_URL("IMAGE_CDN_URL"),
        NEXT_MOVIE("NEXT_MOVIE"),
        ABOUT_GAP_FILM_CLUB("ABOUT_GAP"),
        NOWRUZ_THEME_ENABLE("NOWRUZ_THEME"),
        LOT_DATA("LOT_DATA"),
        SUPPORT_CONFIG("SUPPORT_CONFIG"),
        INTERNET_TRAFFIC_DATA("INTERNET_TRAFFIC_DATA"),
        INTERNET_TRAFFIC_CDN("INTERNET_TRAFFIC_CDN"),
        VIDEO_PLAYER_BUFFER_CONFIG("VIDEO_PLAYER_CONFIG_TV_APP"),
        SHORT_LINK_EXPIRATION_DATE("ShortLinkExpirationDate "),
        INTERNET_TRAFFIC_DOWNLOAD_DATA("INTERNET_TRAFFIC_DOWNLOAD_DATA"),
        INTERNET_TRAFFIC_DOWNLOAD_CDN("INTERNET_TRAFFIC_DOWNLOAD_CDN"),
        GUEST_USER_DIALOG_TITLE("PRE_SUB"),
        AD_KILL_SWITCH("ADVERTISEMENT"),
        ADVERTISEMENT_OTHER("ADVERTISEMENT_OTHER"),
        ADVERTISER_PLAYER("ADVERTISER_PLAYER"),
        START_MOTION("START_MOTION"),
        AD_PLAYER_KILL_SWITCH("AD_PLAYER_KILL_SWITCH"),
        AD_INTERSTITIAL_KILL_SWITCH("AD_INTERSTITIAL_KILL_SWITCH"),
        TEMPLATE_AD_MOB("TEMPLATE_AD_MOB"),
        FIRSTPAGE_VERIFYTIME_CHECK("FIRSTPAGE_VERIFYTIME_CHECK"),
        FIRST_PAGE_PLATFORM_ID_NEW_USER("FIRSTPAGE_PLATFORM_ID_NEWUSER"),
        LOCAL_AD_ENABLE("LOCAL_AD_ENABLE"),
        LOCAL_AD_TIME("LOCAL_AD_TIME"),
        SEARCH_AD("SEARCH_AD"),
        SINGLE_PAGE_AD("SINGLE_PAGE_AD"),
        PRE_ROLL_SOURCE("PRE_ROLL_SOURCE"),
        INTERSTITIAL_SOURCE("INTERESTITIAL_SOURCE"),
        INVITE_FRIENDS_TEMPLATE("INVITE_FRIENDS_TEMPLATE"),
        AD_MOB_TEMPLATE("AD_MOB_TEMPLATE"),
        CONTACT_US_MESSAGE_SIZE("CONTACT_US_MESSAGE_SIZE"),
        CONTENT_SETTINGS("CONTENT_SETTINGS"),
        TV_LOGIN_SETTING("TV_LOGIN_TEXT"),
        CRASHLYTICS_SETTING("CRASHLYTICS_SETTING"),
        POLICY_BUTTOM("POLICY_BUTTOM"),
        TV_APPSTORE("TV_APPSTORE"),
        TV_PORTRAIT_SECTIONS("TV_PORTRAIT_SECTIONS"),
        TV_APP_ERROR_REPORT("TV_APP_ERROR_REPORT_NEW"),
        TV_LOCAL_SEARCH_HISTORY("TV_LOCAL_SEARCH_HISTORY"),
        TV_SUPPORT_QR_CODE("TV_SUPPORT_QR_CODE"),
        TV_APP_SCORES("TV_APP_SCORES"),
        ADULT_CONTENT_ALERT_REPEAT_TV("ADULT_CONTENT_ALERT_REPEAT_TV"),
        ROLLS_CONFIG("ROLLS_CONFIG_TV"),
        SESSIONS_ACTIVATION_TV("SESSIONS_ACTIVATION_TV"),
        DELAY_PRE_ROLL_CASH_TV("DELAY_PRE_ROLL_CASH_TV"),
        IN_AP_UPDATE_EXCLUDE_TV("IN_AP_UPDATE_EXCLUDE_TV"),
        SINGLE_PAGE_CONFIG_TV("SINGLE_PAGE_CONFIG_TV"),
        TV_PLAYER_WATERMARK("TV_PLAYER_WATERMARK"),
        SUBSCRIPTION_SETTING("SUBSCRIPTION_SETTING"),
        /**
         * These three values are camelCase while the rest are upper snake case; String equality is
         * case-sensitive, so the casing must be kept exactly.
         */
        NAVIGATE_TO_SUBSCRIPTION_PAGE("navigateToSubscriptionPage"),
        NAVIGATE_TO_SUBSCRIPTION_PAGE_FROM_PLAYER("navigateToSubscriptionPageFromPlayer"),
        NEXT_VIDEO_SUGGESTION("videoSettingNextVideoSuggestionValue"),
    }

}
