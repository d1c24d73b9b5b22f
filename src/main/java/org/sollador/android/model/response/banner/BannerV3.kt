/*
 * Describes one banner as parsed by Gson (media sources, link, position, visibility, an optional
 * BannerAction and Target) and makes it parcelable. writeToParcel and the Parcel constructor walk
 * the fourteen fields in declaration order, and Kotlin evaluates the constructor arguments left to
 * right, so reads line up with writes. Nested BannerAction and Target are written inline by their
 * own writeToParcel and rebuilt through their CREATORs, so any field change must be made in both
 * places and in the same slot. The companion also maps preroll player positions to event types.
 */
package org.sollador.android.model.response.banner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerV3(
    @SerializedName("ActionInformation")
    val actionInformation: String? = null,
    @SerializedName("Alt")
    val alt: String? = null,
    @SerializedName("BannerAction")
    val bannerAction: BannerAction? = null,
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("ImageSrc")
    val imageSrc: String? = null,
    @SerializedName("Link")
    val link: String? = null,
    @SerializedName("LogoSrc")
    val logoSrc: String? = null,
    @SerializedName("Position")
    val position: Int? = null,
    @SerializedName("RelIsNoFollow")
    val relIsNoFollow: Boolean? = null,
    @SerializedName("Target")
    val target: Target? = null,
    @SerializedName("VideoSrc")
    val videoSrc: String? = null,
    @SerializedName("DownloadSrc")
    val downloadSrc: String? = null,
    @SerializedName("Visibility")
    val visibility: Int? = null,
    @SerializedName("AgentId")
    var agentId: Int? = null

) : Parcelable {



    companion object {

        // Preroll constants
        const val PREROLL_ENTITY_TYPE = 4
        const val PREROLL_EVENT_TYPE = 3

        /**
         * These two negative values are player-position markers; getPreRollEventType compares only
         * against START, so END matters only as the value callers pass.
         */
        const val PREROLL_FEEDBACK_TYPE_START: Int = -1
        const val PREROLL_FEEDBACK_TYPE_END: Int = -2
        const val PREROLL_EVENT_TYPE_START: Int = 4
        const val PREROLL_EVENT_TYPE_END: Int = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerV3> {
            override fun createFromParcel(parcel: Parcel): BannerV3 {
                return BannerV3(parcel)
            }

            override fun newArray(size: Int): Array<BannerV3?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 4 only when playerPosition is -1; every other value gives 3. For example -2
         * yields PREROLL_EVENT_TYPE_END, which is 3.
         */
        fun getPreRollEventType(playerPosition: Int): Int =
            if (playerPosition == PREROLL_FEEDBACK_TYPE_START) PREROLL_EVENT_TYPE_START else PREROLL_EVENT_TYPE_END
    }
    /**
     * True only when position is exactly 2; a null position gives false.
     */
    fun isBannerAdPosition() = position == 2
    // Nullable values are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BannerAction.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Target.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings carry no presence flag here, because Parcel.writeString already records null and
        // readString returns it.
        parcel.writeString(actionInformation)
        parcel.writeString(alt)
        if (bannerAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bannerAction.writeToParcel(parcel, flags)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(imageSrc)
        parcel.writeString(link)
        parcel.writeString(logoSrc)
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        if (relIsNoFollow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as 1 or 0 after its flag, and the constructor turns it back
            // with readInt() != 0.
            parcel.writeInt(if (relIsNoFollow) 1 else 0)
        }
        if (target == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            target.writeToParcel(parcel, flags)
        }
        parcel.writeString(videoSrc)
        parcel.writeString(downloadSrc)
        if (visibility == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(visibility)
        }
        // agentId is a var, so it is copied to a local before the null check; Kotlin cannot
        // smart-cast a mutable property to Int.
        val agentId = this.agentId
        if (agentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(agentId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


}
