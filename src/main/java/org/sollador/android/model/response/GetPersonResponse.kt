/*
 * Holds a person's profile, decoded by Gson from the JSON keys named in the annotations, together
 * with an optional list of related contents and a page count, and carries it between Android
 * components through a Parcel. The birth date in seconds becomes a Calendar, which is then
 * formatted in English or through PersianCalendar. In the parcel layout, strings are written
 * directly, while each nullable number and the list is preceded by an int flag: 0 for null, 1 for
 * present. The private constructor must read values in exactly the order that writeToParcel writes
 * them.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable
import calendar.PersianCalendar
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.sollador.android.model.response.content.Content

data class GetPersonResponse(
    @SerializedName("PersianName")
    val persianName: String? = null,
    @SerializedName("AvatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("Contents")
    val contents: ArrayList<Content>? = null,
    @SerializedName("TotalPages")
    val totalPages: Long? = null,
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("NickName")
    val nickName: String? = null,
    @SerializedName("LikeCount")
    val likeCount: Int? = null,
    @SerializedName("Nationality")
    val nationality: String? = null,
    @SerializedName("DeathDate")
    val deathDate: Long? = null,
    @SerializedName("EnglishName")
    val englishName: String? = null,
    @SerializedName("BirthDate")
    val birthDate: Long? = null,
    @SerializedName("OtherInfo")
    val otherInfo: String? = null
) : Parcelable {

    // birthDate is given in seconds; a missing or zero value means no date
    private val birthDateCal: Calendar?
        get() {
            // Zero is treated the same as null, so a birth date exactly at the epoch cannot be
            // shown.
            return if (this.birthDate == null || this.birthDate == 0L) {
                null
            } else {
                Calendar.getInstance().apply {
                    // Converts seconds to milliseconds, e.g. 86400 becomes 86,400,000 ms, which is
                    // one day after the epoch in the device's default time zone.
                    timeInMillis = this@GetPersonResponse.birthDate * 1000
                }
            }
        }

    /**
     * Gives an empty string when there is no date; otherwise the standalone full month name, e.g.
     * "March 5,1990", with no space after the comma because the pattern has none.
     */
    val birthDateEn: String
        get() {
            val dateUnix = birthDateCal ?: return ""
            return SimpleDateFormat("LLLL d,yyyy", Locale("en"))
                .format(dateUnix.time)
        }

    /**
     * Gives an empty string when there is no date; otherwise it passes the same epoch millis to
     * PersianCalendar and returns that calendar's own formatting.
     */
    val birthDateFa: String
        get() {
            val dateUnix = birthDateCal ?: return ""
            val persianCalendar = PersianCalendar()
            persianCalendar.setTimeInMillis(dateUnix.time.time)
            return persianCalendar.formatDate()
        }

    /**
     * The reads must match writeToParcel field by field, so adding, removing or reordering a field
     * means changing both in the same way.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The list is stored as its size followed by each element; readParcelable can return
            // null, so the cast to a non-null element list is unchecked.
            val size = parcel.readInt()
            ArrayList<Content?>(size).also {
                for (i in 0 until size) {
                    // This class's loader is used to find the Content class while unparcelling.
                    it.add(parcel.readParcelable(GetPersonResponse::class.java.classLoader))
                }
            } as ArrayList<Content>
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(persianName)
        out.writeString(avatarUrl)
        // Writes flag 0 for a null list; otherwise flag 1, the size and then each element, which
        // is what the constructor expects.
        if (contents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contents.size)
            for (content in contents) {
                out.writeParcelable(content, flags)
            }
        }
        // Parcel has no nullable primitives, so a flag int comes before each optional number.
        if (totalPages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalPages)
        }
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(nickName)
        if (likeCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(likeCount)
        }
        out.writeString(nationality)
        if (deathDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(deathDate)
        }
        out.writeString(englishName)
        if (birthDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(birthDate)
        }
        out.writeString(otherInfo)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GetPersonResponse> {
        override fun createFromParcel(parcel: Parcel): GetPersonResponse {
            return GetPersonResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetPersonResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetPersonResponse> = Creator()
    }
}
