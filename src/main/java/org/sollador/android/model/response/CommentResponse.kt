/*
 * Models one comment read from JSON through Gson field names, together with display getters and a
 * hand-written Parcelable. The getters turn raw fields into a relative age label, an author label,
 * signed count strings and like or dislike drawable ids. writeToParcel and createFromParcel walk
 * the same fields in the same order, writing a presence flag before each nullable number or
 * boolean, so the two must change together. Replies nest recursively as CommentResponse items.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable
import com.quaretia.app.tv.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import w8.StringUtils
import base.ItemTypeProvider
import java.util.Calendar

open class CommentResponse(
    @field:SerializedName("Id")
    val id: Int? = null,

    @field:SerializedName("Name")
    val name: String? = null,

    @field:SerializedName("ParentId")
    val parentId: Int? = null,

    @field:SerializedName("Comment")
    val comment: String? = null,

    @field:SerializedName("Email")
    val email: String? = null,

    @field:SerializedName("AvatarUrl")
    val avatarUrl: String? = null,

    @SerializedName("LikeStatus")
    var likeStatus: Boolean? = null,

    @SerializedName("LikeCount")
    var likeCount: Int? = null,

    @SerializedName("DisLikeStatus")
    var disLikeStatus: Boolean? = null,

    @SerializedName(value = "DisLikeCount", alternate = ["DislikeCount"])
    var disLikeCount: Int? = null,

    @SerializedName("RepliesCount")
    var repliesCount: Int? = null,

    @SerializedName("Replies")
    var replies: ArrayList<CommentResponse>? = null,

    @field:SerializedName("IsAdmin")
    val admin: Boolean? = null,

    @field:SerializedName("IsSpoiler")
    var spoiler: Boolean? = null,

    @Expose
    override val itemViewType: Int = 0,

    @field:SerializedName("CreateDate")
    val createDate: Int? = null,

    @field:SerializedName("IsTemplate")
    val template: Boolean? = null
) : Parcelable, ItemTypeProvider {

    /**
     * Neither of these two properties is written to the parcel, so an instance rebuilt by CREATOR
     * starts with them at false and 0.
     */
    var isReplyExpanded = false
    var replyVisibleCount: Int = 0
        private set

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Age is now in epoch seconds minus createDate, so createDate is treated as epoch seconds; a
     * null createDate counts as 0 and falls to the year branch. Each branch divides by its unit
     * and rounds with Math.rint, which breaks ties to even: 90 s is 1.5 and gives 2 minutes, while
     * 150 s is 2.5 and also gives 2.
     */
    val date: String
        get() {
            val now = Calendar.getInstance().timeInMillis / 1000
            val time = now - (createDate?.toLong() ?: 0L)
            val message = "getDate:" + Calendar.getInstance().timeInMillis + " -- " + Calendar.getInstance().timeInMillis / 1000 + " -- " + createDate + " " + time
            return when {
                // Rounding can reach the next unit's size: 3,570 s is 59.5 minutes, which rint
                // turns into 60.
                time < 3600 -> {
                    val amount = time / 60.0f
                    "${Math.rint(amount.toDouble()).toFloat().toInt()} دقیقه پیش"
                }
                time < 3_600 * 24 -> {
                    val amount = time / 3_600.0f
                    "${Math.rint(amount.toDouble()).toFloat().toInt()} ساعت پیش"
                }
                time < 3_600 * 24 * 30 -> {
                    val amount = time / (3_600 * 24).toFloat()
                    "${Math.rint(amount.toDouble()).toFloat().toInt()} روز پیش"
                }
                // The limit, 31,536,000, still fits in an Int, so the product does not overflow.
                time < 3_600 * 24 * 365 -> {
                    // Example: 40 days is 3,456,000 s, which fails the 30-day test above and lands
                    // here, giving 3,456,000 / 2,592,000 ≈ 1.33, which rounds to 1 month.
                    val amount = time / (3_600 * 24 * 30).toFloat()
                    "${Math.rint(amount.toDouble()).toFloat().toInt()} ماه پیش"
                }
                else -> {
                    val amount = time / (3_600 * 24 * 365).toFloat()
                    "${Math.rint(amount.toDouble()).toFloat().toInt()} سال پیش"
                }
            }
        }

    val title: String
        get() {
            // A null name, or one that StringUtils.cleanText reduces to empty, gets the fixed
            // fallback label.
            val cleanName = name?.let { StringUtils.cleanText(it).toString() }?.takeIf { it.isNotEmpty() }
            return cleanName ?: "ناشناس"
        }

    val likeCountStr: String get() = "+$likeCount"

    val disLikeCountStr: String get() = "-$disLikeCount"

    /**
     * Only an explicit true picks the filled icon; null and false both give the outline one.
     */
    val likeStatusImage: Int get() = if (likeStatus == true) R.drawable.ic_like_fill else R.drawable.ic_like

    val dislikeStatusImage: Int get() = if (disLikeStatus == true) R.drawable.ic_dislike_fill else R.drawable.ic_dislike

    /**
     * Nullable Int and Boolean fields are written as a 1/0 presence int followed by the value,
     * with booleans stored as 1 or 0. Strings go through writeString, which carries null itself.
     * CREATOR reads in exactly this order, so adding, removing or reordering a field on one side
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }

            writeString(name)

            if (parentId == null) writeInt(0) else {
                writeInt(1)
                writeInt(parentId)
            }

            writeString(comment)
            writeString(email)
            writeString(avatarUrl)

            if (likeStatus == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (likeStatus == true) 1 else 0)
            }

            if (likeCount == null) writeInt(0) else {
                writeInt(1)
                writeInt(likeCount!!)
            }

            if (disLikeStatus == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (disLikeStatus == true) 1 else 0)
            }

            if (disLikeCount == null) writeInt(0) else {
                writeInt(1)
                writeInt(disLikeCount!!)
            }

            if (repliesCount == null) writeInt(0) else {
                writeInt(1)
                writeInt(repliesCount!!)
            }

            // Each reply goes through writeParcelable, which records its class before its data.
            // createFromParcel reads replies back with readParcelable and the CommentResponse
            // class loader, and its !! throws if a reply comes back null.
            if (replies == null) writeInt(0) else {
                writeInt(1)
                writeInt(replies!!.size)
                replies!!.forEach { writeParcelable(it, flags) }
            }

            if (admin == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (admin == true) 1 else 0)
            }

            if (spoiler == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (spoiler == true) 1 else 0)
            }

            // itemViewType is not nullable, so it is written without a presence flag and read back
            // as a bare int.
            writeInt(itemViewType)

            if (createDate == null) writeInt(0) else {
                writeInt(1)
                writeInt(createDate)
            }

            if (template == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (template == true) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CommentResponse> {
        /**
         * Named arguments are evaluated in the order written here, which is what pairs each flag
         * read and value read with the ones writeToParcel emitted.
         */
        override fun createFromParcel(parcel: Parcel): CommentResponse {
            return CommentResponse(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                parentId = if (parcel.readInt() == 0) null else parcel.readInt(),
                comment = parcel.readString(),
                email = parcel.readString(),
                avatarUrl = parcel.readString(),
                likeStatus = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                likeCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                disLikeStatus = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                disLikeCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                repliesCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                replies = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<CommentResponse>(size).apply {
                        repeat(size) {
                            add(parcel.readParcelable<CommentResponse>(CommentResponse::class.java.classLoader)!!)
                        }
                    }
                },
                admin = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                spoiler = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                itemViewType = parcel.readInt(),
                createDate = if (parcel.readInt() == 0) null else parcel.readInt(),
                template = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommentResponse?> {
            return arrayOfNulls(size)
        }
    }

}
