/*
 * Describes one permission entry from a response as a title, a visibility flag and a list of item
 * strings, alongside an enum of known permission key strings.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class AppPermissionsItem(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("IsVisible") val visible: Boolean? = null,
    @SerializedName("Items") val items: ArrayList<String>? = null
) {
    /**
     * Each constant carries its wire string in key, which differs from name() for all but
     * PERMISSION_DATA and NextEpisode; for example, MY_LIST has key "MyList", so string
     * comparisons must use key.
     */
    enum class AppPermissionKey(val key:String){
        PERMISSION_DATA("PERMISSION_DATA"),
        PLATFORMS("Platforms"),
        BOTTOM_NAVIGATION("BottomNavigation"),
        MIDDLE_MENU("MiddleMenu"),
        PROFILE("Profile"),
        TOP_MENU("TopMenu"),
        MOVIES("Movies"),
        SERIES("Series"),
        KIDS("Kids"),
        INSTAGRAM("Instagram"),
        MY_LIST("MyList"),
        NextEpisode("NextEpisode"),
    }
}
