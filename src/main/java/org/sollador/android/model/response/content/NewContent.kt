/*
 * Models one content record that Gson fills from JSON. Its derived getters turn the raw fields
 * into display strings, image URLs and yes/no checks. Most of those getters look up entries in
 * properties by propertyId, in groupList by groupType, or in attachment files by type, matching
 * against the id constants in the companion object. The class also implements Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must handle every field in constructor parameter
 * order, and each nullable value is preceded by a 0/1 presence flag. Getters recompute from the
 * current field values on every access, so changes to the mutable fields (likes, price, titles)
 * show up at once, except in the two channel image URLs.
 */
package org.sollador.android.model.response.content

import base.ItemTypeProvider
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.parcelize.parcelableCreator
import org.sollador.android.model.response.CategoryListItem
import org.sollador.android.model.response.TrafficInfo

open class NewContent(

    @field:SerializedName(
        value = "ContentID",
        alternate = ["ContentId", "Id"]
    ) var contentId: Int? = null,

    @field:SerializedName(
        value = "ZoneID",
        alternate = ["ZoneId"]
    ) val zoneID: Int? = null,

    @field:SerializedName("DirectorList") val directorList: ArrayList<Person>? = null,

    @field:SerializedName("StarsList") val starsList: ArrayList<Person>? = null,

    @field:SerializedName("GroupList") val groupList: ArrayList<CategoryListItem>? = null,

    @field:SerializedName("CommentPermission") val commentPermission: Int? = null,

    @field:SerializedName("ShortURL") val shortURL: String? = null,

    @field:SerializedName("ThumbImage") val thumbImage: String? = null,

    @field:SerializedName("LikeStatus") var likeStatus: Boolean? = null,

    @field:SerializedName("LikeCount") var likeCount: Int? = null,

    @field:SerializedName("DisLikeStatus") var disLikeStatus: Boolean? = null,

    @field:SerializedName("DisLikeCount") var disLikeCount: Int? = null,

    @field:SerializedName(
        value = "TagList",
        alternate = ["Tags"]
    ) val tagList: ArrayList<TagListItem?>? = null,

    @field:SerializedName("Available") var available: Boolean? = null,

    @field:SerializedName("LandscapeImage9X4") val landscapeImage9X4: String? = null,

    @field:SerializedName("NumberOfSeason") val numberOfSeason: Int? = null,

    @field:SerializedName("FollowStatus") var followStatus: Boolean? = null,

    @field:SerializedName("Body") val body: String? = null,

    @field:SerializedName("FavoriteStatus") var favoriteStatus: Boolean? = null,

    @field:SerializedName("SourceSiteLogoUrl") val sourceSiteLogoUrl: String? = null,

    @field:SerializedName("Categories") val categories: ArrayList<CategoryListItem?>? = null,

    @field:SerializedName("AttachmentQuality") val attachmentQuality: ArrayList<AttachmentQualityItem?>? = null,

    @field:SerializedName("ViewCount") val viewCount: Int? = null,

    @field:SerializedName(
        value = "Title",
        alternate = ["ContentTitle"]
    ) var title: String? = null,

    @field:SerializedName("ViewDate") val viewDate: Long? = null,

    @field:SerializedName("SourceSiteTitle") val sourceSiteTitle: String? = null,

    @field:SerializedName("EnglishBody") val englishBody: String? = null,

    @field:SerializedName("AccessLevelTypeID") val accessLevelTypeID: Int? = null,

    @field:SerializedName("Type") val type: Int? = null,

    @field:SerializedName("Price") var price: Int? = null,

    @field:SerializedName("Summary") val summary: String? = null,

    @field:SerializedName("CommentCount") val commentCount: Int? = null,

    @field:SerializedName("TotalChapters") val totalChapters: Int? = null,

    @field:SerializedName("AttachmentList")
    var attachmentList: ArrayList<Attachment>? = null,

    @field:SerializedName("WatchVideoHistoryAttachmentList")
    val watchVideoHistoryAttachmentList: ArrayList<Attachment>? = null,

    @field:SerializedName("TrailerList") var trailerList: ArrayList<Attachment>? = null,

    @field:SerializedName("AssetDomain") val assetDomain: String? = null,

    @field:SerializedName("SMSOperationCode") val sMSOperationCode: String? = null,

    @field:SerializedName("SourceSiteWebUrl") val sourceSiteWebUrl: String? = null,

    @field:SerializedName("Authors") val authors: String? = null,

    @field:SerializedName("SupplierID") val supplierId: Int? = null,

    @field:SerializedName("PurchasedPrice") val purchasedPrice: Int? = null,

    @field:SerializedName("Duration") val duration: Int? = null,

    @field:SerializedName("Properties") val properties: ArrayList<PropertiesItem?>? = null,

    @field:SerializedName("CreateDate") val createDate: Long? = null,

    @field:SerializedName("UpdateDate") val updateDate: Long? = null,

    @field:SerializedName("NewEpisodes") val newEpisodes: Int? = null,

    @field:SerializedName("AttachmentId") val attachmentId: Int? = null,

    @field:SerializedName("AttachmentTitle") val attachmentTitle: String? = null,

    @field:SerializedName("Thumbnail") val thumbnail: String? = null,

    @field:SerializedName("InstagramImage9X11") val instagramImage: String? = null,

    @field:SerializedName("GroupTitle") var groupTitle: String? = null,

    @field:SerializedName("GroupNumber") val groupNumber: String? = null,

    @field:SerializedName("PartNo") var partNo: Int? = null,

    @field:SerializedName("EndSeconds") val endSeconds: Int? = null,

    @field:SerializedName("CommentTemplateList") val commentTemplateList: ArrayList<CommentTemplate>? = null,

    @field:SerializedName("TrafficInfo")
    var trafficInfo: TrafficInfo? = null,

    @field:SerializedName("CurrentDate") val currentDate: Long? = null,

    var customerContent: CustomerContent? = null,

    @field:SerializedName("SeasonList") val seasonList: ArrayList<Season>? = null,

    @field:SerializedName("AvatarUrl") val avatarUrl: String? = null,

    @field:Expose val isPlayed: Boolean? = false,

    @field:SerializedName("EnglishName") val englishName: String? = null,

    @field:SerializedName("BirthDate") val birthDate: Long? = null,

    @field:SerializedName("PersianName") val persianName: String? = null,

    @field:SerializedName("Age") val personAge: Int? = null,

    @field:SerializedName("IsBirthDate") val IsBirthDate: Boolean? = null,

    @field:SerializedName("LifePeriod") val lifePeriod: String? = null,

    @Expose
    override val itemViewType: Int = ITEM,

    ) : Parcelable, ItemTypeProvider {
    // Only code inside this class can change the flag. It is not written to the parcel, so a
    // restored copy always starts with false.
    var descriptionIsExpanded = false
        private set
    // These two URLs are computed once, when the object is built, from the contentId at that
    // moment. Unlike the get() properties below, they do not follow later changes to contentId.
    val landscapeImageChannel = "http://_image_cdn_url/image/800/panel/$contentId/landscape.jpg"
    val portraitImageChannel = "http://_image_cdn_url/image/600/panel/$contentId/portrait.jpg"
    // Treats birthDate as seconds since the epoch and scales it to milliseconds: for example 1000
    // becomes 1,000,000 ms. A null or zero value means there is no date, and the method returns
    // null so callers fall back to an empty string.
    private fun birthDateCal(): Calendar? {
        return if (birthDate != null && birthDate != 0L) {
            Calendar.getInstance().also { it.timeInMillis = birthDate * 1000 }
        } else null
    }

    // These getters rebuild the URL on every access from contentId and updateDate. The updateTime
    // query changes whenever updateDate changes, so a cached image is not reused after an update.
    // If either value is null, the text "null" is inserted.
    val resizedHeaderImage get() = "http://_image_cdn_url/image/_width/panel/$contentId/portrait9x11.jpg?updateTime=$updateDate"
    val landscapeImage get() = "http://_image_cdn_url/image/_width/panel/$contentId/landscape.jpg?updateTime=$updateDate"
    val collectionImage get() = "http://_image_cdn_url/media/images/panel/$contentId/collection.jpg?updateTime=$updateDate"
    val topPageImage get() = "http://_image_cdn_url/media/images/panel/$contentId/landscape9x4.jpg?updateTime=$updateDate"
    val portraitImage get() = "http://_image_cdn_url/image/_width/panel/$contentId/portrait.jpg?updateTime=$updateDate"
    val resizedPortraitImage get() = "http://_image_cdn_url/image/_width/panel/$contentId/portrait.jpg?updateTime=$updateDate"
    val resizedPortraitImageHome get() = "http://_image_cdn_url/image/210/panel/$contentId/portrait.jpg?updateTime=$updateDate"
    val resizedCollectionImageHome get() = "http://_image_cdn_url/image/210/panel/$contentId/collection.jpg?updateTime=$updateDate"
    // Takes a length in seconds. For example, 5400 s gives 90 minutes, which is 1 hour and 30
    // minutes left over, so the result is "1h  30m " (two spaces in the middle and a trailing
    // space). 1800 s gives "30m ". A value under 60 s gives "0m ", and 0 gives "".
    fun calculateMovieDuration(duration: Int): String {
        var finalResult = ""
        if (duration != 0) {
            val minutes = duration.div(60)

            // minutes is an Int, so this floor through Double gives the same result as minutes /
            // 60. The value is turned back into an Int before it is compared or printed.
            val hours = Math.floor(minutes.toDouble().div(60))
            val extraMin = minutes.rem(60)

            finalResult = if (hours.toInt() != 0)
                hours.toInt().toString() + "h" + "  " + extraMin.toString() + "m "
            else
                extraMin.toString() + "m "
        }
        return finalResult
    }

    // Uses the same arithmetic and branch as calculateMovieDuration, with Persian hour and minute
    // words in place of "h" and "m". For example, 5400 s yields the hour count 1 and the minute
    // count 30 in that text.
    fun calculateMovieDurationInPersian(duration: Int): String {
        var finalResult = ""
        if (duration != 0) {
            val minutes = duration.div(60)

            val hours = Math.floor(minutes.toDouble().div(60))
            val extraMin = minutes.rem(60)

            finalResult = if (hours.toInt() != 0)
                hours.toInt().toString() + " ساعت و " + extraMin.toString() + " دقیقه "
            else
                extraMin.toString() + " دقیقه "
        }
        return finalResult
    }

    // Finds the first property whose id is ACTORS and puts a fixed label in front of its value. It
    // returns "" when properties is null, has no such entry, or that entry's value is null.
    val actors: String
        get() = properties?.find { it?.propertyId == ACTORS }?.value
            ?.let { "\u0633\u062a\u0627\u0631\u06af\u0627\u0646: $it" } ?: ""

    // Returns the raw value of the AGE property, such as "12+", or "" when it is missing.
    // ageDescription builds on this value.
    val age: String
        get() = properties?.find { it?.propertyId == AGE }?.value ?: ""

    // Puts the age value inside fixed label text after removing every "+": for example, "12+"
    // inserts "12". This getter does not check for a missing age, so it still returns the label
    // text with an empty number in the middle.
    val ageDescription: String
        get() = "\u0645\u0646\u0627\u0633\u0628 \u0628\u0631\u0627\u06cc \u0633\u0646\u06cc\u0646 \u0628\u0627\u0644\u0627\u06cc " +
                age.replace("+", "") + " \u0633\u0627\u0644"

    // Formats the birth date in the English locale as the stand-alone month name, the day, a comma
    // with no space after it, and the year, for example "March 5,1990". Because it uses
    // Calendar.getInstance(), the device's default time zone decides the day. It returns "" when
    // birthDateCal finds no date.
    val birthDateEn: String
        get() = birthDateCal()?.let {
            SimpleDateFormat("LLLL d,yyyy", Locale("en")).format(it.time)
        } ?: ""

    // Uses toString() on the nullable title, so a missing attachmentTitle comes out as the text
    // "null" instead of an empty string.
    val contentHistoryAttachmentTitle: String
        get() = attachmentTitle.toString()

    // For a series the title is "title - groupTitle", with each missing part left empty. Otherwise
    // it is just the title, or "".
    val contentHistoryTitle: String
        get() = if (isSeries()) "${title ?: ""} - ${groupTitle ?: ""}" else title ?: ""

    // Returns the CREATOR_COUNTRY property value behind a fixed label, or "" when it is absent.
    // The emptiness check gives the same result as find on an empty list.
    val creatorCountry: String
        get() = properties?.takeIf { it.isNotEmpty() }
            ?.find { it?.propertyId == CREATOR_COUNTRY }?.value
            ?.let { "\u06a9\u0634\u0648\u0631 \u0633\u0627\u0632\u0646\u062f\u0647: $it" } ?: ""

    // The label is applied to the DIRECTOR property value, not to directorList. The getter gives
    // "" when there is no such property.
    val director: String
        get() = properties?.find { it?.propertyId == DIRECTOR }?.value
            ?.let { "\u06a9\u0627\u0631\u06af\u0631\u062f\u0627\u0646: $it" } ?: ""

    val genre: String
        get() = properties?.find { it?.propertyId == GENRE }?.value ?: ""

    // Falls back to the text "-.-" instead of "" when there is no IMDB_RATE property.
    val imdbRate: String
        get() = properties?.find { it?.propertyId == IMDB_RATE }?.value ?: "-.-"

    // Likes as a whole-number share of all votes, cut off rather than rounded. For example, 3
    // likes and 1 dislike give 3 / 4 * 100 = "75%". A null dislikeCount counts as 0.
    val likePercent: String
        get() = "${likeCount?.let { (it.toDouble() / (it + (disLikeCount ?: 0)) * 100).toInt() }}%"

    // Net likes as a percentage of likes; a zero like count divides by one
    val likePercent1: String
        get() = "${likeCount?.let { ((it - (disLikeCount ?: 0)) * 100) / (it.takeIf { count -> count != 0 } ?: 1) } ?: ""}%"

    // For a series this counts the non-trailer groups from seasons: 1 gives "1 Season" and 2 gives
    // "2 Seasons". Otherwise it hands off to the first attachment's own calculateMovieDuration.
    // Either branch gives "" when the list it needs is null.
    val movieDuration: String
        get() = if (isSeries()) {
            seasons?.let { "${it.size} Season${if (it.size > 1) "s" else ""}" } ?: ""
        } else {
            attachmentList?.firstOrNull()?.calculateMovieDuration() ?: ""
        }

    // Adds up numberOfEpisodes over every group that is not a trailer group, counting a null
    // episode count as 0. For example, groups with 8, null and 10 episodes give 18. A null
    // groupList gives 0.
    val numberOfAllEpisode: Int
        get() = groupList?.filter { it.groupType != TRAILER }?.sumOf { it.numberOfEpisodes ?: 0 } ?: 0

    // Builds a new list on every access, so callers should keep the result instead of calling this
    // again in a loop. hasOtherVideos relies on this getter.
    val otherVideos: List<Attachment>
        get() {
            val list = ArrayList<Attachment>()
            for (attachment in attachmentList ?: emptyList()) {
                // Keeps an attachment only if at least one of its files has type OTHER_VIDEOS. An
                // attachment with null or empty files is skipped.
                if (!attachment.files?.filter { it.type == OTHER_VIDEOS }.isNullOrEmpty()) {
                    list.add(attachment)
                }
            }
            return list
        }

    // Both movieDuration and haveNextEpisode measure their season count here. The filter is
    // applied again on each access, so the seasons come back in groupList order.
    val seasons: List<CategoryListItem>?
        get() = groupList?.filter { it.groupType != TRAILER }

    // Category id of the trailer group minus one; -1 when there is none
    val trailerIndex: Int
        get() = (groupList?.find { it.groupType == TRAILER }?.categoryID ?: 0) - 1

    // The total number of votes, likes plus dislikes, as text. For example, 7 likes and a null
    // dislikeCount give "7". When likeCount is null the result is "-".
    val voteCount: String
        get() = (likeCount?.let { it + (disLikeCount ?: 0) } ?: "-").toString()

    // An empty or null groupTitle means a single item and shows only the title. Otherwise the text
    // joins title, groupTitle and attachmentTitle with " - ".
    val watchedVideoTitle: String
        get() = if (groupTitle.isNullOrEmpty()) {
            title ?: ""
        } else {
            "${title ?: ""} - ${groupTitle ?: ""} - ${attachmentTitle ?: ""}"
        }

    val year: String
        get() = properties?.find { it?.propertyId == YEAR }?.value ?: ""

    // Returns a three-way result: null when customerContent or its watchVideoHistory is null, and
    // otherwise whether that history has any entries.
    fun hasCtw(): Boolean? = customerContent?.watchVideoHistory?.isNotEmpty()

    // Looks only at the first attachment. It is true when there are no attachments, when that
    // attachment has no files, or when none of its files has type HLS_TYPE.
    fun hasNoContent(): Boolean =
        attachmentList?.firstOrNull()?.files?.filter { it.type == HLS_TYPE }.isNullOrEmpty()

    fun hasOtherVideos(): Boolean = otherVideos.isNotEmpty()

    // Looks only at the first trailer attachment and needs one of its files to have type TRAILER.
    // An empty or null trailerList gives false.
    fun hasTrailer(): Boolean =
        !trailerList?.firstOrNull()?.files?.filter { it.type == TRAILER }.isNullOrEmpty()

    // seasonCount comes from the non-trailer groups. episodeCount is the size of this object's
    // attachmentList, not a count taken per season.
    fun haveNextEpisode(seasonPosition: Int, episodePosition: Int): Boolean {
        val seasonCount = seasons?.size ?: 0
        val episodeCount = attachmentList?.size ?: 0
        // Returns false only when the position is on the last episode (or past the last season)
        // and also in the last season. For example, with 2 seasons and 5 episodes: season 0,
        // episode 4 gives true because another season follows; season 1, episode 4 gives false;
        // season 1, episode 2 gives true.
        return !((seasonPosition >= seasonCount || episodePosition + 1 >= episodeCount) && seasonPosition + 1 >= seasonCount)
    }

    fun isCollection(): Boolean = type == COLLECTION

    // True when any PropertiesItem has propertyId DUBED, whatever its value. A null or empty
    // properties list gives false.
    fun isDubed(): Boolean =
        properties?.takeIf { it.isNotEmpty() }?.find { it?.propertyId == DUBED } != null

    // Matches the RECOMMENDED property value exactly and with case, so only the string "True"
    // counts. "true" or a missing value gives false.
    fun isEditorChoice(): Boolean =
        properties?.find { it?.propertyId == RECOMMENDED }?.value == "True"

    // True only when trafficInfo exists and its hasSubscription is exactly true. A null
    // trafficInfo or a null flag gives false.
    fun isFree(): Boolean = trafficInfo?.hasSubscription == true

    // Any price other than 0 counts as locked, and that includes a null price.
    fun isLocked(): Boolean = price != 0

    // Either check is enough: zoneID equal to SERIES, or any non-empty groupTitle.
    // contentHistoryTitle, movieDuration and related getters choose their branch from this.
    fun isSeries(): Boolean = zoneID == SERIES || !groupTitle.isNullOrEmpty()

    // A contentId of -1 marks an entry that is not a real content record. Code that uses contentId
    // to build image URLs will get -1 in the path for such an entry.
    fun isShowMore(): Boolean = contentId == -1

    // Looks in tagList, not properties, for an entry with tagId SPECIAL_DUBED.
    fun isSpecialDubed(): Boolean =
        tagList?.takeIf { it.isNotEmpty() }?.find { it?.tagId == SPECIAL_DUBED } != null

    override fun describeContents(): Int {
        return 0
    }

    // Writes every field in constructor parameter order. A nullable number or Boolean is written
    // as an Int flag (0 for null, 1 for present) followed by the value, with Booleans stored as 0
    // or 1. Strings go through writeString, which accepts null without a flag. The Creator reads
    // this layout back position by position, so any change to the order here must be matched
    // there.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The !! is needed on var properties because Kotlin cannot smart-cast a mutable property
        // after the null check. The val fields below get the smart cast and do not need it.
        if (contentId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contentId!!)
        }
        if (zoneID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(zoneID)
        }
        // A list is written as a presence flag, then its size, then each item's own writeToParcel.
        // The Creator needs the size to know how many items to read.
        if (directorList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(directorList.size)
            for (item in directorList) {
                item.writeToParcel(out, flags)
            }
        }
        if (starsList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(starsList.size)
            for (item in starsList) {
                item.writeToParcel(out, flags)
            }
        }
        if (groupList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupList.size)
            for (item in groupList) {
                item.writeToParcel(out, flags)
            }
        }
        if (commentPermission == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(commentPermission)
        }
        out.writeString(shortURL)
        out.writeString(thumbImage)
        if (likeStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (likeStatus!!) 1 else 0)
        }
        if (likeCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(likeCount!!)
        }
        if (disLikeStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (disLikeStatus!!) 1 else 0)
        }
        if (disLikeCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(disLikeCount!!)
        }
        // The items in this list are nullable, so each item gets its own 0/1 flag before its data.
        // The lists below whose items are nullable (categories, attachmentQuality, properties)
        // follow the same pattern.
        if (tagList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tagList.size)
            for (item in tagList) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        if (available == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (available!!) 1 else 0)
        }
        out.writeString(landscapeImage9X4)
        if (numberOfSeason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfSeason)
        }
        if (followStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (followStatus!!) 1 else 0)
        }
        out.writeString(body)
        if (favoriteStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (favoriteStatus!!) 1 else 0)
        }
        out.writeString(sourceSiteLogoUrl)
        if (categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categories.size)
            for (item in categories) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        if (attachmentQuality == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(attachmentQuality.size)
            for (item in attachmentQuality) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        if (viewCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(viewCount)
        }
        out.writeString(title)
        if (viewDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(viewDate)
        }
        out.writeString(sourceSiteTitle)
        out.writeString(englishBody)
        if (accessLevelTypeID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(accessLevelTypeID)
        }
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(price!!)
        }
        out.writeString(summary)
        if (commentCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(commentCount)
        }
        if (totalChapters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalChapters)
        }
        // The !! stands for the same property read a second time. attachmentList is a var, so it
        // is read again after the null check instead of being smart-cast.
        if (attachmentList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(attachmentList!!.size)
            for (item in attachmentList!!) {
                item.writeToParcel(out, flags)
            }
        }
        if (watchVideoHistoryAttachmentList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(watchVideoHistoryAttachmentList.size)
            for (item in watchVideoHistoryAttachmentList) {
                item.writeToParcel(out, flags)
            }
        }
        if (trailerList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(trailerList!!.size)
            for (item in trailerList!!) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(assetDomain)
        out.writeString(sMSOperationCode)
        out.writeString(sourceSiteWebUrl)
        out.writeString(authors)
        if (supplierId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(supplierId)
        }
        if (purchasedPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(purchasedPrice)
        }
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration)
        }
        if (properties == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(properties.size)
            for (item in properties) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        if (createDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(createDate)
        }
        if (updateDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(updateDate)
        }
        if (newEpisodes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(newEpisodes)
        }
        if (attachmentId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(attachmentId)
        }
        out.writeString(attachmentTitle)
        out.writeString(thumbnail)
        out.writeString(instagramImage)
        out.writeString(groupTitle)
        out.writeString(groupNumber)
        if (partNo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(partNo!!)
        }
        if (endSeconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(endSeconds)
        }
        if (commentTemplateList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(commentTemplateList.size)
            for (item in commentTemplateList) {
                item.writeToParcel(out, flags)
            }
        }
        // Nested objects that are Parcelable get the same flag-then-data treatment, delegating to
        // their own writeToParcel.
        if (trafficInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trafficInfo!!.writeToParcel(out, flags)
        }
        if (currentDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(currentDate)
        }
        if (customerContent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            customerContent!!.writeToParcel(out, flags)
        }
        if (seasonList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seasonList.size)
            for (item in seasonList) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(avatarUrl)
        // isPlayed defaults to false but is declared nullable, so it still carries a presence
        // flag.
        if (isPlayed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPlayed) 1 else 0)
        }
        out.writeString(englishName)
        if (birthDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(birthDate)
        }
        out.writeString(persianName)
        if (personAge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(personAge)
        }
        if (IsBirthDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (IsBirthDate) 1 else 0)
        }
        out.writeString(lifePeriod)
        // itemViewType cannot be null, so it is written without a flag and must stay the last
        // value read by createFromParcel.
        out.writeInt(itemViewType)
    }

    // Rebuilds an object from the layout that writeToParcel produces, passing the arguments
    // positionally to the primary constructor.
    class Creator : Parcelable.Creator<NewContent> {
        // Reads the fields back in the order writeToParcel wrote them
        override fun createFromParcel(parcel: Parcel): NewContent {
            // Each "readInt() == 0" consumes the presence flag before the value. Arguments are
            // evaluated left to right, so the reads happen in parameter order. Inserting, dropping
            // or reordering any argument shifts every read after it.
            return NewContent(
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else {
                    // The size read here decides how many items are read next and also sets the
                    // starting capacity of the list. For example, a size of 3 reads three Person
                    // records one after another.
                    val size = parcel.readInt()
                    ArrayList<Person>(size).apply {
                        repeat(size) { add(parcelableCreator<Person>().createFromParcel(parcel)) }
                    }
                },
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<Person>(size).apply {
                        repeat(size) { add(parcelableCreator<Person>().createFromParcel(parcel)) }
                    }
                },
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<CategoryListItem>(size).apply {
                        repeat(size) { add(CategoryListItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else (parcel.readInt() != 0),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else (parcel.readInt() != 0),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<TagListItem?>(size).apply {
                        repeat(size) {
                            // Mirrors the per-item flags written for tagList: a 0 flag adds a null
                            // entry without reading any item data.
                            add(if (parcel.readInt() == 0) null else parcelableCreator<TagListItem>().createFromParcel(parcel))
                        }
                    }
                },
                if ((parcel.readInt() == 0)) null else (parcel.readInt() != 0),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else (parcel.readInt() != 0),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else (parcel.readInt() != 0),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<CategoryListItem?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else CategoryListItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<AttachmentQualityItem?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else AttachmentQualityItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<Attachment>(size).apply {
                        repeat(size) { add(Attachment.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<Attachment>(size).apply {
                        repeat(size) { add(Attachment.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<Attachment>(size).apply {
                        repeat(size) { add(Attachment.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<PropertiesItem?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else PropertiesItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if ((parcel.readInt() == 0)) null else parcel.readLong(),
                if ((parcel.readInt() == 0)) null else parcel.readLong(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<CommentTemplate>(size).apply {
                        repeat(size) { add(CommentTemplate.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if ((parcel.readInt() == 0)) null else TrafficInfo.CREATOR.createFromParcel(
                    parcel
                ),
                if ((parcel.readInt() == 0)) null else parcel.readLong(),
                if ((parcel.readInt() == 0)) null else CustomerContent.CREATOR.createFromParcel(
                    parcel
                ),
                if ((parcel.readInt() == 0)) null else {
                    val size = parcel.readInt()
                    ArrayList<Season>(size).apply {
                        repeat(size) { add(parcelableCreator<Season>().createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else (parcel.readInt() != 0),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else parcel.readLong(),
                parcel.readString(),
                if ((parcel.readInt() == 0)) null else parcel.readInt(),
                if ((parcel.readInt() == 0)) null else (parcel.readInt() != 0),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Android uses this to create typed arrays for Parcelable arrays. Every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<NewContent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewContent> = Creator()
        /**
         * The same number can appear under different names because each group of ids is compared
         * against a different field. AGE, CREATOR_COUNTRY, ACTORS, GENRE, DIRECTOR, YEAR, DUBED,
         * RECOMMENDED and IMDB_RATE are matched against PropertiesItem.propertyId.
         */
        const val AGE = 5
        const val FILM = 4
        /**
         * SERIES is compared with zoneID in isSeries. COLLECTION is compared with type in
         * isCollection.
         */
        const val SERIES = 3
        const val COLLECTION = 6
        const val CREATOR_COUNTRY = 12
        const val ACTORS = 10
        const val GENRE = 7
        const val DIRECTOR = 8
        const val YEAR = 4
        const val DOWNLOAD_MP4 = 9
        const val STANDARD_ATTACHMENT_SIZE = 100
        /**
         * HLS_TYPE and OTHER_VIDEOS are matched against the type of an attachment's files. TRAILER
         * is used both as a group type in groupList and as a file type in hasTrailer.
         */
        const val HLS_TYPE = 7
        const val MOVIE_MP4 = 4
        const val SUBTITLE_TYPE = 3
        const val TRAILER = 8
        const val OTHER_VIDEOS = 11
        const val DUBED = 24
        const val COPYRIGHT = 28
        const val RECOMMENDED = 31
        const val HEADER = 1
        const val OTHER_TYPE = 2
        /**
         * ITEM is the default itemViewType that a new NewContent reports through ItemTypeProvider.
         */
        const val ITEM = 0
        const val ITEM_LANDSCAPE = 1
        const val LOCAL_MP4 = -10
        const val IMDB_RATE = 16
        /**
         * SPECIAL_DUBED is matched against TagListItem.tagId in isSpecialDubed, not against a
         * property id.
         */
        const val SPECIAL_DUBED = 37
    }
}
