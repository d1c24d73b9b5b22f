/*
 * Holds one section of content rows, filled by Gson from the JSON keys named in its annotations
 * and passed between Android components as a Parcelable. Fields without an annotation, banner and
 * showType, are matched by their Kotlin names. The title feeds the substring checks for the slider
 * and world-cup tags. The sectionPriority feeds ordering through compareTo. showType is the only
 * mutable field and starts as Normal.
 */
package org.sollador.android.model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Content
import org.sollador.android.util.helper.HomeRecyclerViewShowType

@Parcelize
data class Sections(
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("SectionId")
    val sectionId: Int? = null,
    @SerializedName("NewEpisodes")
    val newEpisodes: Int? = null,
    @SerializedName("SectionTemplateId")
    val sectionTemplateId: Int? = null,
    @SerializedName("SectionPriority")
    val sectionPriority: Int? = null,
    @SerializedName("Type")
    val type: Int? = null,
    @SerializedName("Image")
    val image: String? = null,
    @SerializedName("Total")
    val total: Int? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("ContentSummaryRows")
    val contentSummaryRows: ArrayList<Content> = ArrayList(),
    val banner: BannerV3? = null,
    var showType: HomeRecyclerViewShowType = HomeRecyclerViewShowType.Normal,
    @SerializedName("IsVisibleOnEmptyRows")
    val visibleOnEmptyRows: Boolean? = false,
) : Parcelable, Comparable<Sections> {

    /**
     * Returns null rather than false when title is null, so callers must handle three outcomes. A
     * match is a plain substring test, so SLIDER_TAG may appear anywhere in the title.
     */
    fun isSlider(): Boolean? {
        return title?.contains(SLIDER_TAG)
    }

    /**
     * Uses the same substring test with WORLD_CUP_TAG, and a null title again yields null instead
     * of false.
     */
    fun isWorldCup(): Boolean? {
        return title?.contains(WORLD_CUP_TAG)
    }

    /**
     * Sorts by sectionPriority, ascending. A null priority counts as 0 on either side: priority 5
     * against null gives a positive result.
     */
    override fun compareTo(other: Sections): Int {
        // Sorting a list of sections by this order puts sections with no priority next to those
        // with priority 0.
        return (sectionPriority ?: 0).compareTo(other.sectionPriority ?: 0)
    }

    companion object {
        /**
         * Several of these values (10, 11, 15, 16, 20, 23, 32) equal type constants declared below
         * in this companion.
         */
        val SUPPORTED_SECTIONS = listOf<Int>(1, 2, 3, 5, 10, 11, 15, 16, 20, 23, 32)

        const val SLIDER_POSITION = 0

        /*Types*/
        const val SLIDER_CHILD = 0
        const val SLIDER_CHILD_BG = 1
        const val SLIDER_CHILD_HEADER = 2
        const val SLIDER_CHILD_CATEGORY_CHILD = 3
        const val SLIDER_CHILD_AVAILABLE_NOW = 4
        const val Genre = 5
        const val SLIDER_CHILD_AVAILABLE_NOW_WITH_DETAIL = 6
        const val STARS = 14
        const val CONTINUE_TO_WATCH = 15
        const val USER_SPECIAL_CONTENT = 16
        const val USER_RECOMMENDED_CONTENT = 20
        const val USER_SUGGESTED_CONTENT = 23
        const val SLIDER_CHILD_HORIZONTAL_VIEW = 10
        const val SLIDER_CHILD_VERTICAL_BIGGER_VIEW = 11
        const val BANNERS = 32
        const val BANNER_SHARE_720 = 21
        const val BANNER_SHARE = 22
        const val AD = 100
        const val BANNER_AD = 200
        const val QUARETIA_BANNER_AD = 13
        /**
         * This is the only negative value among these type constants, so it cannot equal any of
         * the others.
         */
        const val SLIDER_DOWNLOADS_LIST = -1

        /**
         * Compared character for character as a substring of title, so any change in spacing or
         * characters stops a match.
         */
        const val WORLD_CUP_TAG = "\u062c\u0627\u0645 \u062c\u0647\u0627\u0646\u06cc"
        const val SLIDER_TAG = "\u0627\u0633\u0644\u0627\u06cc\u062f\u0631"
    }
}
