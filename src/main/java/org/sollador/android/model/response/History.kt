/*
 * A history entry that Gson maps from the JSON keys given in its SerializedName annotations and
 * that can be parcelled, with two methods that turn its raw fields into display text. title()
 * picks a sentence by typeId, and getDate() reads createDate as epoch seconds and turns its age,
 * measured against the device clock, into a rounded relative label.
 */
package org.sollador.android.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Calendar

@Parcelize
data class History(

    @SerializedName("ContentId")
    val contentId: Int? = null,

    @SerializedName("ZoneId")
    val zoneId: Int? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("CommentId")
    val commentId: Int? = null,

    @SerializedName("CommentBody")
    val commentBody: String? = null,

    @SerializedName("CreateDate")
    val createDate: Int? = null,

    @SerializedName("TypeId")
    val typeId: Byte? = null

) : Parcelable {

    /**
     * A typeId of 0 to 3 puts title into one of four fixed Persian sentences; any other value, or
     * a null typeId, returns title unchanged.
     */
    fun title(): String = "" + when (typeId?.toInt()) {
        0 -> "شما فیلم $title را تماشا کردید "
        1 -> "شما فیلم $title را لایک کردید "
        2 -> "شما فیلم $title را دیس لایک کردید "
        3 -> "شما برای فیلم $title کامنت گذاشتید "
        else -> title
    }

    // Elapsed time since createDate (epoch seconds) as a relative label
    fun getDate(): String {
        var date: String
        // A null createDate counts as 0, so diff becomes the whole current epoch time and falls
        // into the year branch; a createDate in the future gives a negative diff, which falls into
        // the minute branch.
        val diff: Long = (Calendar.getInstance().timeInMillis / 1000) - (createDate ?: 0)
        when {
            diff < 3600 -> {
                date = "${Math.rint((diff / 60f).toDouble()).toInt()} دقیقه پیش"
            }
            diff < 86400 -> {
                // Math.rint rounds a half to the even number: diff 5400 gives 1.5 hours and prints
                // 2.
                date = "${Math.rint((diff / 3600f).toDouble()).toInt()} ساعت پیش"
            }
            diff < (2592000) -> {
                date = "${Math.rint((diff / 86400f).toDouble()).toInt()} روز پیش"
            }
            diff < (31536000) -> {
                // A month is a fixed 30 days, so the largest value here is 31535999 / 2592000 ≈
                // 12.17, which prints as 12.
                date = "${Math.rint((diff / (30 * 86400f)).toDouble()).toInt()} ماه پیش"
            }
            else -> {
                date = "${Math.rint((diff / (31536000f)).toDouble()).toInt()} سال پیش"
            }
        }
        return date
    }
}
