/*
 * Models one feed entry from a JSON response: its counts, the user's like, dislike and favorite
 * state, and a nested nomination reason and comment list. It also derives display strings for the
 * image address, the like percentage and the total vote count. writeToParcel and createFromParcel
 * are a pair that write and read every field in one fixed order. So adding, removing or reordering
 * a field means changing both in step. Comments reuse FeedComment's own parcel code, and the
 * nomination reason reuses NominationReason's.
 */
package org.sollador.android.model.response.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The counts and the like, dislike and favorite flags are var, so a shown item can be updated in
 * place after a vote. descriptionIsExpanded has no JSON key and starts false.
 */
data class FeedItem(
    @SerializedName("NominationReason")
    val nominationReason: NominationReason? = null,
    @SerializedName("CommentsList")
    val commentList: ArrayList<FeedComment>? = null,
    @SerializedName("ContentId")
    val contentId: Int? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Summary")
    val summary: String? = null,
    @SerializedName("EnglishBody")
    val englishBody: String? = null,
    @SerializedName("LikeCount")
    var likeCount: Int? = null,
    @SerializedName("DisLikeCount")
    var dislikeCount: Int? = null,
    @SerializedName("CommentCount")
    val commentCount: Int? = null,
    @SerializedName("ViewCount")
    val viewCount: Int? = null,
    @SerializedName("LikeStatus")
    var liked: Boolean? = null,
    @SerializedName("DisLikeStatus")
    var disliked: Boolean? = null,
    @SerializedName("FavoriteStatus")
    var favoriteStatus: Boolean? = null,
    @SerializedName("UpdateDate")
    val updateDate: Long? = null,
    @SerializedName(value = "ZoneId", alternate = ["ZoneID"])
    val zoneId: Int? = null,
    @Expose
    var descriptionIsExpanded: Boolean = false
) : Parcelable {

    /**
     * Puts contentId and updateDate into the image address. A new updateDate yields a different
     * query string, and so a different address for the same content.
     */
    val landscapeImage
        get() =
            "http://_image_cdn_url/image/_width/panel/$contentId/landscape.jpg?updateTime=$updateDate"

    /**
     * Divides likes by likes plus dislikes as a double, scales by 100 and truncates. For example,
     * 3 likes and 1 dislike give 3 / 4.0 = 0.75, then 75, then "75%". With 0 likes and 0 dislikes,
     * 0 / 0.0 is NaN, whose toInt is 0, so the result is "0%".
     */
    val likePercent
        get() = ((likeCount?.div((likeCount?.plus(dislikeCount ?: 0))?.toDouble()
            ?: 0.0))?.times(100))?.toInt().toString() + "%"

    /**
     * Sums likes and dislikes, treating a null dislike count as 0, so 3 and null give "4". When
     * likeCount itself is null, the result is "-".
     */
    val voteCount
        get() = (likeCount?.plus((dislikeCount ?: 0)) ?: "-").toString()

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // After the flag, NominationReason writes its own fields, and createFromParcel must read
        // them with NominationReason.CREATOR at this same position.
        nominationReason.let { nominationReasonData ->
            if (nominationReasonData == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                nominationReasonData.writeToParcel(parcel, flags)
            }
        }
        // A non-null list is written as the flag, its size, and then each comment's fields. An
        // empty list writes flag 1 and size 0, so it comes back as an empty list, not as null.
        commentList.let { commentList ->
            if (commentList == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(commentList.size)
                commentList.forEach { comment ->
                    comment.writeToParcel(parcel, flags)
                }
            }
        }
        contentId.let { contentId ->
            if (contentId == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(contentId)
            }
        }
        // The three strings need no presence flag, because writeString and readString carry null
        // themselves.
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(englishBody)
        likeCount.let { likeCount ->
            if (likeCount == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(likeCount)
            }
        }
        dislikeCount.let { dislikeCount ->
            if (dislikeCount == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(dislikeCount)
            }
        }
        commentCount.let { commentCount ->
            if (commentCount == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(commentCount)
            }
        }
        viewCount.let { viewCount ->
            if (viewCount == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(viewCount)
            }
        }
        // Each Boolean goes out as 1 or 0 after its flag, and the reader turns any non-zero value
        // back into true.
        liked.let { liked ->
            if (liked == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (liked) 1 else 0)
            }
        }
        disliked.let { disliked ->
            if (disliked == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (disliked) 1 else 0)
            }
        }
        favoriteStatus.let { favoriteStatus ->
            if (favoriteStatus == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (favoriteStatus) 1 else 0)
            }
        }
        // The flag is an int but the value is a long, so the reader must use readLong at this
        // position.
        updateDate.let { updateDate ->
            if (updateDate == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeLong(updateDate)
            }
        }
        zoneId.let { zoneId ->
            if (zoneId == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(zoneId)
            }
        }
        // Written last and with no presence flag, because this field can never be null; it matches
        // the final readInt in createFromParcel.
        parcel.writeInt(if (descriptionIsExpanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedItem> {
        override fun createFromParcel(parcel: Parcel): FeedItem {
            // Arguments are read in constructor order, which equals the write order above. Each
            // flag decides whether the next value is read at all, so any mismatch shifts every
            // later field.
            return FeedItem(
                parcel.readInt().let { type ->
                    if (type == 0) null else NominationReason.CREATOR.createFromParcel(parcel)
                },
                (parcel.readInt().let { type ->
                    when (type) {
                        0 -> null
                        else -> {
                            val list: ArrayList<FeedComment> = arrayListOf()
                            // The count read here is the size written after the flag, and each
                            // round consumes one comment's two strings.
                            repeat(parcel.readInt()) {
                                list.add(FeedComment.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    }
                }),
                parcel.readInt().let { type -> if (type == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { type -> if (type == 0) null else parcel.readInt() },
                parcel.readInt().let { type -> if (type == 0) null else parcel.readInt() },
                parcel.readInt().let { type -> if (type == 0) null else parcel.readInt() },
                parcel.readInt().let { type -> if (type == 0) null else parcel.readInt() },
                parcel.readInt().let { type -> if (type == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { type -> if (type == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { type -> if (type == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { type -> if (type == 0) null else parcel.readLong() },
                parcel.readInt().let { type -> if (type == 0) null else parcel.readInt() },
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<FeedItem?> {
            return arrayOfNulls(size)
        }
    }
}
