/*
 * Content is a Gson-mapped model for one item returned by the server, holding every field as a
 * nullable constructor parameter so that keys absent from the JSON stay null. Derived properties
 * are computed on each access from those fields. They build image paths from contentId and
 * updateDate, look up values in the properties list by numeric propertyId, format durations and
 * like ratios, and classify the item by zoneID, type and attachment file types. The nested Creator
 * and writeToParcel form a pair that reads and writes one fixed field sequence, so the two must
 * change together. Only landscapeImageChannel and portraitImageChannel are fixed once at
 * construction.
 */
package org.sollador.android.model.response.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.floor
import kotlinx.parcelize.parcelableCreator
import org.sollador.android.model.response.CategoryListItem
import org.sollador.android.model.response.TrafficInfo
import base.ItemTypeProvider

/**
 * Gson fills each parameter from the key in SerializedName, and also accepts the alternate keys
 * when reading. isPlayed and customerContent carry no SerializedName, so they match a JSON key
 * only under their own field names. itemViewType defaults to ITEM and is the only parameter that
 * is non-nullable.
 */
open class Content(
    @SerializedName(
        value = "ContentID",
        alternate = ["ContentId", "Id"]
    )
    var contentId: Int? = null,
    @SerializedName(value = "ZoneID", alternate = ["ZoneId"])
    val zoneID: Int? = null,
    @SerializedName("DirectorList")
    val directorList: ArrayList<Person>? = null,
    @SerializedName("StarsList")
    val starsList: ArrayList<Person>? = null,
    @SerializedName("GroupList")
    val groupList: ArrayList<CategoryListItem>? = null,
    @SerializedName("CommentPermission")
    val commentPermission: Int? = null,
    @SerializedName("ShortURL")
    val shortURL: String? = null,
    @SerializedName("ThumbImage")
    val thumbImage: String? = null,
    @SerializedName("LikeStatus")
    var likeStatus: Boolean? = null,
    @SerializedName("LikeCount")
    var likeCount: Int? = null,
    @SerializedName("DisLikeStatus")
    var disLikeStatus: Boolean? = null,
    @SerializedName("DisLikeCount")
    var disLikeCount: Int? = null,
    @SerializedName(value = "TagList", alternate = ["Tags"])
    val tagList: ArrayList<TagListItem?>? = null,
    @SerializedName("Available")
    var available: Boolean? = null,
    @SerializedName("LandscapeImage9X4")
    val landscapeImage9X4: String? = null,
    @SerializedName("NumberOfSeason")
    val numberOfSeason: Int? = null,
    @SerializedName("FollowStatus")
    var followStatus: Boolean? = null,
    @SerializedName("Body")
    val body: String? = null,
    @SerializedName("FavoriteStatus")
    var favoriteStatus: Boolean? = null,
    @SerializedName("SourceSiteLogoUrl")
    val sourceSiteLogoUrl: String? = null,
    @SerializedName("Categories")
    val categories: ArrayList<CategoryListItem?>? = null,
    @SerializedName("AttachmentQuality")
    val attachmentQuality: ArrayList<AttachmentQualityItem?>? = null,
    @SerializedName("ViewCount")
    val viewCount: Int? = null,
    @SerializedName(value = "Title", alternate = ["ContentTitle"])
    var title: String? = null,
    @SerializedName("ViewDate")
    val viewDate: Long? = null,
    @SerializedName("SourceSiteTitle")
    val sourceSiteTitle: String? = null,
    @SerializedName("EnglishBody")
    val englishBody: String? = null,
    @SerializedName("AccessLevelTypeID")
    val accessLevelTypeID: Int? = null,
    @SerializedName("Type")
    val type: Int? = null,
    @SerializedName("Price")
    var price: Int? = null,
    @SerializedName("Summary")
    val summary: String? = null,
    @SerializedName("CommentCount")
    val commentCount: Int? = null,
    @SerializedName("TotalChapters")
    val totalChapters: Int? = null,
    @SerializedName("AttachmentList")
    var attachmentList: ArrayList<Attachment>? = null,
    @SerializedName("WatchVideoHistoryAttachmentList")
    val watchVideoHistoryAttachmentList: ArrayList<Attachment>? = null,
    @SerializedName("TrailerList")
    var trailerList: ArrayList<Attachment>? = null,
    @SerializedName("AssetDomain")
    val assetDomain: String? = null,
    @SerializedName("SMSOperationCode")
    val sMSOperationCode: String? = null,
    @SerializedName("SourceSiteWebUrl")
    val sourceSiteWebUrl: String? = null,
    @SerializedName("Authors")
    val authors: String? = null,
    @SerializedName("SupplierID")
    val supplierId: Int? = null,
    @SerializedName("PurchasedPrice")
    val purchasedPrice: Int? = null,
    @SerializedName("Duration")
    val duration: Int? = null,
    @SerializedName("Properties")
    val properties: ArrayList<PropertiesItem?>? = null,
    @SerializedName("CreateDate")
    val createDate: Long? = null,
    @SerializedName("UpdateDate")
    val updateDate: Long? = null,
    @SerializedName("NewEpisodes")
    val newEpisodes: Int? = null,
    @SerializedName("AttachmentId")
    val attachmentId: Int? = null,
    @SerializedName("AttachmentTitle")
    val attachmentTitle: String? = null,
    @SerializedName("Thumbnail")
    val thumbnail: String? = null,
    @SerializedName("InstagramImage9X11")
    val instagramImage: String? = null,
    @SerializedName("GroupTitle")
    var groupTitle: String? = null,
    @SerializedName("GroupNumber")
    val groupNumber: String? = null,
    @SerializedName("PartNo")
    var partNo: Int? = null,
    @SerializedName("EndSeconds")
    val endSeconds: Int? = null,
    @SerializedName("CommentTemplateList")
    val commentTemplateList: ArrayList<CommentTemplate>? = null,
    @SerializedName("TrafficInfo")
    var trafficInfo: TrafficInfo? = null,
    @SerializedName("CurrentDate")
    val currentDate: Long? = null,
    var customerContent: CustomerContent? = null,
    @SerializedName("SeasonList")
    val seasonList: ArrayList<Season>? = null,
    @SerializedName("AvatarUrl")
    val avatarUrl: String? = null,
    @Expose
    val isPlayed: Boolean? = false,
    @SerializedName("EnglishName")
    val englishName: String? = null,
    @SerializedName("BirthDate")
    val birthDate: Long? = null,
    @SerializedName("PersianName")
    val persianName: String? = null,
    @SerializedName("Age")
    val personAge: Int? = null,
    @SerializedName("IsBirthDate")
    val IsBirthDate: Boolean? = null,
    @SerializedName("LifePeriod")
    val lifePeriod: String? = null,
    @SerializedName("TagImage")
    val tagImage: String? = null,
    @SerializedName("TagDescription")
    val tagDescription: String? = null,
    override val itemViewType: Int = ITEM
) : ItemTypeProvider, Parcelable {

    // Most codes here are compared against a specific field in this class. AGE, GENRE, DIRECTOR,
    // ACTORS, YEAR and the other property codes are compared with propertyId, and TRAILER with
    // groupType. HLS_TYPE, LIVE_STREAM_CONTENT and OTHER_VIDEOS are compared with file type,
    // SERIES with zoneID, and COLLECTION with type. Several codes share a value, such as 1, 4, 8
    // and 12, so a number alone does not tell which code was meant.
    companion object {
        const val MOVIE_MP4 = 4
        const val ITEM = 0
        const val ITEM_LANDSCAPE = 1
        const val STANDARD_ATTACHMENT_SIZE = 100
        const val LOCAL_MP4 = -10
        const val HEADER = 1
        const val SUBTITLE_TYPE = 3
        const val HLS_TYPE = 7
        const val OTHER_TYPE = 2


        //Zone ID's Types
        const val FILM = 4
        const val SERIES = 3


        const val YEAR = 4
        const val AGE = 5
        const val GENRE = 7
        const val DIRECTOR = 8
        const val ACTORS = 10
        const val CREATOR_COUNTRY = 12
        const val COLLECTION = 6
        const val IMDB_RATE = 16
        const val TRAILER = 8
        const val OTHER_VIDEOS = 11
        const val DOWNLOAD_MP4 = 9

        const val DUBED = 24

        const val COPYRIGHT = 28

        const val LIVE_STREAM_CONTENT = 12

        const val RECOMMENDED = 31

        const val IGNORE_PRE_ROLL = 44

        const val SPECIAL_DUBED = 37

        @JvmField
        val CREATOR: Parcelable.Creator<Content> = Creator()
    }

    // Rebuilds a Content in exactly the order writeToParcel wrote it. Each nullable number or
    // boolean is preceded by an int flag, where 0 means null. Strings rely on readString returning
    // null for a null written by writeString.
    class Creator : Parcelable.Creator<Content> {
        /**
         * Every argument below is positional and consumes Parcel data in sequence. Reordering,
         * adding or removing one shifts every later read unless writeToParcel and the constructor
         * are changed in the same way.
         */
        override fun createFromParcel(`in`: Parcel): Content {
            // A sample read for likeStatus: the flag 1 followed by the value 0 gives false, while
            // the flag 0 alone gives null and reads no value.
            return Content(
                if (`in`.readInt() == 0) null else `in`.readInt(), if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else ArrayList<Person>().apply {
                    // A list is stored as the presence flag, then the element count, then each
                    // element, so the count must be read before the loop.
                    val size = `in`.readInt()
                    repeat(size) {
                        this.add(parcelableCreator<Person>().createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else ArrayList<Person>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        this.add(parcelableCreator<Person>().createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else ArrayList<CategoryListItem>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        this.add(CategoryListItem.CREATOR.createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else ArrayList<TagListItem?>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        // Lists declared with nullable elements carry an extra 0/1 flag in front
                        // of each element. A 0 flag adds a null entry and reads no element data.
                        if (`in`.readInt() == 0) this.add(null) else this.add(parcelableCreator<TagListItem>().createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                `in`.readString(),
                if (`in`.readInt() == 0) null else ArrayList<CategoryListItem?>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        // The same per-element null flag applies here, and it must match the flag
                        // written in the categories loop of writeToParcel.
                        if (`in`.readInt() == 0) this.add(null) else this.add(CategoryListItem.CREATOR.createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else ArrayList<AttachmentQualityItem?>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        // Elements come from AttachmentQualityItem.CREATOR, so their layout is
                        // whatever that class writes in its own writeToParcel.
                        if (`in`.readInt() == 0) this.add(null) else this.add(AttachmentQualityItem.CREATOR.createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readLong(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else ArrayList<Attachment>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        this.add(Attachment.CREATOR.createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else ArrayList<Attachment>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        this.add(Attachment.CREATOR.createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else ArrayList<Attachment>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        this.add(Attachment.CREATOR.createFromParcel(`in`))
                    }
                },
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else ArrayList<PropertiesItem?>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        // The properties list is read with per-element flags, like tagList and
                        // categories. The lists of Person, Attachment, CommentTemplate and Season
                        // have no per-element flag.
                        if (`in`.readInt() == 0) this.add(null) else this.add(PropertiesItem.CREATOR.createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else `in`.readLong(),
                if (`in`.readInt() == 0) null else `in`.readLong(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else ArrayList<CommentTemplate>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        this.add(CommentTemplate.CREATOR.createFromParcel(`in`))
                    }
                },
                if (`in`.readInt() == 0) null else TrafficInfo.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else `in`.readLong(),
                if (`in`.readInt() == 0) null else CustomerContent.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else ArrayList<Season>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        this.add(parcelableCreator<Season>().createFromParcel(`in`))
                    }
                },
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readLong(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcelable machinery fills in
         * itself.
         */
        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }


    // This flag is not written to the Parcel, so a Content recreated by the Creator always starts
    // with it false.
    var descriptionIsExpanded: Boolean = false

    // The string is built once during construction from the contentId value held at that moment.
    // Later assignments to contentId do not change it, unlike the getter-based image paths below.
    // A null contentId yields the text null in the path.
    val landscapeImageChannel =
        "http://_image_cdn_url/image/800/" + "panel/" + contentId + "/landscape.jpg"

    // Like landscapeImageChannel, this is fixed at construction rather than recomputed on each
    // access.
    val portraitImageChannel =
        "http://_image_cdn_url/image/600/" + "panel/" + contentId + "/portrait.jpg"


    // Returns null when birthDate is null or 0, so a zero timestamp counts as no birth date. The
    // Calendar uses the device's default time zone.
    private fun birthDateCal(): Calendar? {
        return when {
            birthDate != null && birthDate != 0L -> {
                val calendar = Calendar.getInstance()
                // birthDate is in seconds
                calendar.timeInMillis = birthDate * 1000
                calendar
            }
            else -> null
        }
    }


    // Input of 0 seconds gives an empty string rather than "0m ".
    fun calculateMovieDuration(seconds: Int): String {
        return if (seconds == 0) "" else {
            // totalMinutes holds whole minutes; leftover seconds are dropped.
            // For 3725 seconds: 62 minutes, so 1 hour and 2 minutes, giving "1h  2m ". The hour
            // part is left out when it is 0, for example "45m " for 2700 seconds.
            val totalMinutes = seconds / 60
            // For non-negative input, flooring the quotient gives the same result as integer
            // division, for example 62 minutes gives 1 hour.
            val durationHour = floor(totalMinutes.toDouble() / 60).toInt()
            val durationMinute = totalMinutes.rem(60)
            "${if (durationHour == 0) "" else "${durationHour}h  "}${durationMinute}m "
        }
    }

    // Uses the same minute and hour split as calculateMovieDuration, but joins the numbers with
    // the escaped words in the string literals instead of h and m.
    fun calculateMovieDurationInPersian(seconds: Int): String {
        return if (seconds == 0) "" else {
            val totalMinutes = seconds / 60
            val durationHour = floor(totalMinutes.toDouble() / 60).toInt()
            val durationMinute = totalMinutes.rem(60)
            // The hour part and its joining word appear only when durationHour is non-zero. For
            // example, 2700 seconds yields only the number 45 followed by the minute word.
            if (durationHour != 0) "$durationHour \u0633\u0627\u0639\u062a \u0648 $durationMinute \u062f\u0642\u06cc\u0642\u0647 " else "$durationMinute \u062f\u0642\u06cc\u0642\u0647 "
        }
    }


    // Takes the first property whose propertyId is ACTORS (10) and prefixes its value with the
    // escaped label. It yields an empty string when properties is null, when no entry matches, or
    // when the value is null.
    val actors: String
        get() = properties?.find { it?.propertyId == ACTORS }?.value?.let {
            "\u0633\u062a\u0627\u0631\u06af\u0627\u0646: $it"
        }.orEmpty()

    // Returns the raw value of the first AGE (5) property, or an empty string. ageDescription
    // builds on this value.
    val age: String
        get() = properties?.find { it?.propertyId == AGE }?.value.orEmpty()

    // Strips every plus sign from age before inserting it, so "13+" becomes "13". An empty age
    // still produces the full sentence with no number in it.
    val ageDescription: String
        get() = "\u0645\u0646\u0627\u0633\u0628 \u0628\u0631\u0627\u06cc \u0633\u0646\u06cc\u0646 \u0628\u0627\u0644\u0627\u06cc ${age.replace("+", "")} \u0633\u0627\u0644"

    // Returns an empty string when birthDateCal gives null. Otherwise it formats in English with
    // the stand-alone full month name, for example "March 5,1990", with no space after the comma.
    val birthDateEn: String
        get() = birthDateCal()?.let {
            SimpleDateFormat("LLLL d,yyyy", Locale("en")).format(it.time)
        }.orEmpty()

    // Each image-path getter is recomputed on every read. Each puts updateDate in the query, so a
    // changed update time yields a different string. A null contentId or updateDate becomes the
    // text null.
    val collectionImage: String
        get() = "http://_image_cdn_url/media/images/" + "panel/" + contentId + "/collection.jpg?updateTime=$updateDate"


    // When attachmentTitle is null, toString yields the four-letter text null rather than an empty
    // string.
    val contentHistoryAttachmentTitle: String
        get() = attachmentTitle.toString()

    // For series the group title is appended after " - ", and a missing part becomes empty. For
    // example, title "A" with no group title gives "A - ".
    val contentHistoryTitle: String
        get() = if (isSeries) {
            (title ?: "") + " - " + (groupTitle ?: "")
        } else {
            title ?: ""
        }

    // Same lookup-and-prefix pattern as actors, keyed on CREATOR_COUNTRY (12).
    val creatorCountry: String
        get() = properties?.find { it?.propertyId == CREATOR_COUNTRY }?.value?.let {
            "\u06a9\u0634\u0648\u0631 \u0633\u0627\u0632\u0646\u062f\u0647: $it"
        }.orEmpty()

    // Same lookup-and-prefix pattern as actors, keyed on DIRECTOR (8) in propertyId.
    val director: String
        get() = properties?.find { it?.propertyId == DIRECTOR }?.value?.let {
            "\u06a9\u0627\u0631\u06af\u0631\u062f\u0627\u0646: $it"
        }.orEmpty()

    // Returns the raw GENRE (7) value, or an empty string when it is missing.
    val genre: String
        get() = properties?.find { it?.propertyId == GENRE }?.value.orEmpty()

    // Returns the raw IMDB_RATE (16) value as the server sent it, with no numeric parsing.
    val imdbRate: String
        get() = properties?.find { it?.propertyId == IMDB_RATE }?.value.orEmpty()

    // Uses the width segment shown in the path, while landscapeImageChannel uses a fixed size
    // segment and no update time.
    val landscapeImage: String
        get() = "http://_image_cdn_url/image/_width/" + "panel/" + contentId + "/landscape.jpg?updateTime=$updateDate"

    // Computes the likes' share of all votes. For example, 30 likes and 10 dislikes give 30 / 40 *
    // 100 = 75, which becomes "75%". A null likeCount gives just "%". When both counts are 0, 0.0
    // / 0 is NaN, and NaN.toInt() is 0, giving "0%".
    val likePercent: String
        get() = likeCount?.let { (it.toDouble() / (it + (disLikeCount ?: 0)) * 100).toInt() }?.toString().orEmpty() + "%"


    // Computes (likes minus dislikes) * 100 / likes with integer division. For example, 30 and 10
    // give 2000 / 30 = 66, which becomes "66%".
    val likePercent1: String
        get() {

            // A likeCount of 0 divides by 1 instead. A null likeCount makes the chain fall back to
            // an empty string, so the result is just "%".
            return ((likeCount?.minus(disLikeCount ?: 0))?.times(100)
                ?.div(if (likeCount == 0) 1 else likeCount!!) ?: "").toString() + "%"
        }


    // Series show a season count from seasonList, while other items show the first attachment's
    // own duration text. Either branch yields an empty string when its source is missing.
    val movieDuration: String
        get() {
            return if (isSeries) {
                // The s is added only when there is more than one season. For example, a size of 1
                // gives "1 Season" and a size of 3 gives "3 Seasons".
                seasonList?.let { "${it.size} Season" + if (it.size > 1) "s" else "" }.orEmpty()
            } else {
                attachmentList?.firstOrNull()?.calculateMovieDuration().orEmpty()
            }
        }

    // Adds up numberOfEpisodes over every group that is not a TRAILER group, counting a null as 0.
    // For example, groups of 10 and 8 episodes plus a trailer group of 3 give 18, and a null
    // groupList gives 0.
    val numberOfAllEpisode: Int
        get() = groupList?.filter { it.groupType != TRAILER }?.sumOf { it.numberOfEpisodes ?: 0 }
            ?: 0

    // Builds a new list on every access and keeps attachmentList order. hasOtherVideos therefore
    // rebuilds the whole list each time it is called.
    val otherVideos: List<Attachment>
        get() {
            val otherVideos = mutableListOf<Attachment>()
            attachmentList?.forEach {
                // An attachment qualifies when at least one of its files has type OTHER_VIDEOS
                // (11). Null or empty files lists are skipped.
                if (it.files?.mapNotNull { file ->
                        if (file.type == OTHER_VIDEOS) file else null
                    }.isNullOrEmpty().not()) {
                    otherVideos.add(it)
                }
            }
            return otherVideos
        }

    val portraitImage: String
        get() = "http://_image_cdn_url/image/_width/" + "panel/" + contentId + "/portrait.jpg?updateTime=$updateDate"


    // The resized variants differ only in the size segment and the image name. Those with a fixed
    // size use 210, and the others use the width segment.
    val resizedCollectionImageHome: String
        get() = "http://_image_cdn_url/image/210/" + "panel/" + contentId + "/collection.jpg?updateTime=$updateDate"



    val resizedHeaderImage: String
        get() = "http://_image_cdn_url/image/_width/" + "panel/" + contentId + "/portrait9x11.jpg?updateTime=$updateDate"

    val resizedPortraitImage: String
        get() = "http://_image_cdn_url/image/_width/" + "panel/" + contentId + "/portrait.jpg?updateTime=$updateDate"

    val resizedPortraitImageHome: String
        get() = "http://_image_cdn_url/image/210/" + "panel/" + contentId + "/portrait.jpg?updateTime=$updateDate"



    // Returns the same non-trailer groups that numberOfAllEpisode sums and that haveNextEpisode
    // counts, or null when groupList is null.
    val seasons: List<CategoryListItem>?
        get() = groupList?.filter { it.groupType != TRAILER }


    // Builds the path for the 9x4 landscape image under the media images folder, keyed by
    // contentId.
    val topPageImage: String
        get() = "http://_image_cdn_url/media/images/" + "panel/" + contentId + "/landscape9x4.jpg?updateTime=$updateDate"

    // Subtracts 1 from the categoryID of the first TRAILER group. For example, categoryID 3 gives
    // 2. When no trailer group exists or its categoryID is null, the result is -1.
    val trailerIndex: Int
        get() = (groupList?.find { it.groupType == TRAILER }?.categoryID ?: 0) - 1


    // Sums likes and dislikes, treating a null dislike count as 0. For example, 30 and 10 give
    // "40". A null likeCount gives "-".
    val voteCount: String
        get() = (likeCount?.plus(disLikeCount ?: 0))?.toString() ?: "-"

    // With no group title, only the title is returned. Otherwise title, group title and attachment
    // title are joined with " - ", and each null part becomes empty.
    val watchedVideoTitle: String
        get() {
            return if (groupTitle.isNullOrEmpty()) {
                (title ?: "")
            } else {
                (title ?: "") + " - " + (groupTitle
                    ?: "") + " - " + (attachmentTitle ?: "")
            }
        }


    // Returns the raw YEAR (4) property value, or an empty string.
    val year: String
        get() = properties?.find { it?.propertyId == YEAR }?.value.orEmpty()


    // True only when customerContent and its watchVideoHistory are both present and the history
    // holds at least one entry.
    fun hasCtw(): Boolean {
        return customerContent?.watchVideoHistory?.isNotEmpty() == true
    }

    /** The index in attachmentList of [entry]'s episode (0 when it isn't there), which the player plays. */
    fun episodeIndex(entry: WatchVideoHistory?): Int =
        attachmentList.orEmpty().indexOfFirst { it.episodeNo == entry?.episodeNo }.coerceAtLeast(0)

    // True unless the first attachment has a file of type HLS_TYPE (7) or LIVE_STREAM_CONTENT
    // (12). A null or empty attachmentList, or a null files list, therefore also gives true. Later
    // attachments are never checked.
    fun hasNoContent(): Boolean {
        return attachmentList?.firstOrNull()?.files?.find { it.type == HLS_TYPE || it.type == LIVE_STREAM_CONTENT } == null
    }

    fun hasOtherVideos(): Boolean {
        return otherVideos.isNotEmpty()
    }


    // Checks only trailerList and ignores any TRAILER group in groupList.
    fun hasTrailer(): Boolean {
        return trailerList.orEmpty().isNotEmpty()
    }


    // seasonCount counts only non-trailer groups, and episodeCount is the size of the
    // attachmentList currently held.
    fun haveNextEpisode(partIndex: Int, contentIndex: Int): Boolean {
        val seasonCount = groupList?.filter { it.groupType != TRAILER }?.size ?: 0
        val episodeCount = attachmentList?.size ?: 0
        // Returns false only when there is no later season and the current position is at or past
        // the last episode. With 2 seasons and 10 episodes: (1, 9) gives false, (1, 4) gives true,
        // and (0, 9) gives true because a second season exists.
        return !((partIndex >= seasonCount || contentIndex + 1 >= episodeCount) && partIndex + 1 >= seasonCount)
    }


    // Kotlin's String.toBoolean is true only for "true" in any letter case. Any other value, a
    // missing property or a null value gives false.
    fun ignorePreRoll(): Boolean {
        return properties?.find { it?.propertyId == IGNORE_PRE_ROLL }?.value?.toBoolean() ?: false
    }


    // Compares type, not zoneID, with COLLECTION (6).
    val isCollection: Boolean
        get() {
            return type == COLLECTION
        }


    // Only the presence of a DUBED (24) property matters. Its value is not read, so even an entry
    // with a null value counts.
    val isDubed: Boolean
        get() {
            return properties?.find { it?.propertyId == DUBED } != null
        }

    // Unlike ignorePreRoll, this needs the value to be exactly "True" with that capitalization. A
    // value of "true" gives false.
    val isEditorChoice: Boolean
        get() {
            return properties?.find { it?.propertyId == RECOMMENDED }?.value == "True"
        }

    // A null trafficInfo or a null hasSubscription both give false.
    val isFree: Boolean
        get() = trafficInfo?.hasSubscription == true


    // Requires zoneID to be the literal 4, the same value as FILM, and the first attachment to
    // have a LIVE_STREAM_CONTENT (12) file. Any other zone gives false without looking at the
    // attachments.
    val isLive: Boolean
        get() {
            return if (zoneID == 4) {
                return if (attachmentList?.firstOrNull()?.files?.find { it.type == LIVE_STREAM_CONTENT } != null) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

    // Only a price of exactly 0 counts as unlocked. A missing price counts as locked.
    val isLocked: Boolean
        get() = price == null || price != 0


    // Either the SERIES zone or any non-empty groupTitle makes the item a series. This choice
    // drives contentHistoryTitle and movieDuration.
    val isSeries: Boolean
        get() = zoneID == SERIES || !groupTitle.isNullOrEmpty()


    // True only when contentId is exactly -1.
    val isShowMore: Boolean
        get() = contentId == -1


    val isSpecialDubed: Boolean
        get() {
            return properties?.find { it?.propertyId == SPECIAL_DUBED } != null
        }


    // Returns 0 because no file descriptors are written into the Parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in constructor order. A nullable number or boolean gets a 0 flag alone, or a 1
    // flag followed by its value. Booleans go out as 1 or 0, strings go through writeString
    // directly, and lists go out as a flag, a count and the elements.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields declared as var are first copied into locals because Kotlin cannot smart-cast a
        // mutable property after a null check. Fields declared as val are used directly.
        val contentId = contentId
        if (contentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contentId)
        }
        if (zoneID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(zoneID)
        }
        // The directorList and starsList elements are written with no per-element flag, so a null
        // element cannot be stored here. Their reader likewise expects none.
        if (directorList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = directorList.size
            dest.writeInt(size)
            directorList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (starsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = starsList.size
            dest.writeInt(size)
            starsList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (groupList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = groupList.size
            dest.writeInt(size)
            groupList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (commentPermission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commentPermission)
        }
        dest.writeString(shortURL)
        dest.writeString(thumbImage)
        if (likeStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Only true is written as 1; the null case was already handled by the flag above.
            dest.writeInt(if (likeStatus == true) 1 else 0)
        }
        val likeCount = likeCount
        if (likeCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(likeCount)
        }
        if (disLikeStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disLikeStatus == true) 1 else 0)
        }
        val disLikeCount = disLikeCount
        if (disLikeCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(disLikeCount)
        }
        // tagList elements each get their own 0/1 flag, matching the nullable element type that
        // the Creator reads back.
        if (tagList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = tagList.size
            dest.writeInt(size)
            tagList.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (available == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (available == true) 1 else 0)
        }
        dest.writeString(landscapeImage9X4)
        if (numberOfSeason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberOfSeason)
        }
        if (followStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (followStatus == true) 1 else 0)
        }
        dest.writeString(body)
        if (favoriteStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (favoriteStatus == true) 1 else 0)
        }
        dest.writeString(sourceSiteLogoUrl)
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = categories.size
            dest.writeInt(size)
            categories.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (attachmentQuality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = attachmentQuality.size
            dest.writeInt(size)
            attachmentQuality.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (viewCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(viewCount)
        }
        dest.writeString(title)
        if (viewDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(viewDate.toLong())
        }
        dest.writeString(sourceSiteTitle)
        dest.writeString(englishBody)
        if (accessLevelTypeID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(accessLevelTypeID)
        }
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        val price = price
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        dest.writeString(summary)
        if (commentCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commentCount)
        }
        if (totalChapters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalChapters)
        }
        // The local copy keeps the size and the iteration on the same list reference that was
        // checked for null.
        val attachmentList = attachmentList
        if (attachmentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = attachmentList.size
            dest.writeInt(size)
            attachmentList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (watchVideoHistoryAttachmentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = watchVideoHistoryAttachmentList.size
            dest.writeInt(size)
            watchVideoHistoryAttachmentList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        val trailerList = trailerList
        if (trailerList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = trailerList.size
            dest.writeInt(size)
            trailerList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(assetDomain)
        dest.writeString(sMSOperationCode)
        dest.writeString(sourceSiteWebUrl)
        dest.writeString(authors)
        if (supplierId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(supplierId)
        }
        if (purchasedPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(purchasedPrice)
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        if (properties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = properties.size
            dest.writeInt(size)
            properties.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (createDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createDate.toLong())
        }
        if (updateDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updateDate.toLong())
        }
        if (newEpisodes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(newEpisodes)
        }
        if (attachmentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attachmentId)
        }
        dest.writeString(attachmentTitle)
        dest.writeString(thumbnail)
        dest.writeString(instagramImage)
        dest.writeString(groupTitle)
        dest.writeString(groupNumber)
        val partNo = partNo
        if (partNo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(partNo)
        }
        if (endSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endSeconds)
        }
        if (commentTemplateList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = commentTemplateList.size
            dest.writeInt(size)
            commentTemplateList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (trafficInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // trafficInfo is a var without a local copy, so a safe call is used after the check.
            // If it became null in between, nothing would follow the 1 flag.
            trafficInfo?.writeToParcel(dest, flags)
        }
        if (currentDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(currentDate)
        }
        if (customerContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // customerContent has the same safe-call pattern, and its bytes must match what
            // CustomerContent.CREATOR reads.
            customerContent?.writeToParcel(dest, flags)
        }
        if (seasonList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = seasonList.size
            dest.writeInt(size)
            seasonList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(avatarUrl)
        if (isPlayed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPlayed == true) 1 else 0)
        }
        dest.writeString(englishName)
        if (birthDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(birthDate)
        }
        dest.writeString(persianName)
        if (personAge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(personAge)
        }
        if (IsBirthDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (IsBirthDate == true) 1 else 0)
        }
        dest.writeString(lifePeriod)
        dest.writeString(tagImage)
        dest.writeString(tagDescription)
        // itemViewType is non-nullable, so it is written without a presence flag. The Creator
        // reads it with a plain readInt as its last argument.
        dest.writeInt(itemViewType)
    }


}
