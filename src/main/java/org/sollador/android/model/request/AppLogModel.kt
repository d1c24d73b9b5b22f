/*
 * Carries device and app version details, with device fields taken from android.os.Build at
 * construction and version fields from fixed literals. It travels both as a Gson body and through
 * an Android Parcel. writeToParcel and the Parcel constructor use the same seven-field order.
 */
package org.sollador.android.model.request

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AppLogModel(
    @SerializedName("PhoneNo")
    val phoneNo: String? = null,
    @SerializedName("Email")
    val email: String? = null,
    @SerializedName("DeviceName")
    val deviceName: String = Build.MODEL,
    @SerializedName("VersionName")
    val versionName: String = "4.2",
    @SerializedName("VersionCode")
    val versionCode: Int = 551,
    @SerializedName("DeviceModel")
    val deviceModel: String? = Build.DEVICE,
    @SerializedName("OsVersion")
    val osVersion: String = Build.VERSION.RELEASE
) : Parcelable {
    /**
     * Reads back in write order. The !! on the third, fourth and seventh strings relies on those
     * non-null fields having been written, while the nullable deviceModel is read without it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNo)
        parcel.writeString(email)
        parcel.writeString(deviceName)
        parcel.writeString(versionName)
        parcel.writeInt(versionCode)
        parcel.writeString(deviceModel)
        parcel.writeString(osVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppLogModel> {
        override fun createFromParcel(parcel: Parcel): AppLogModel {
            return AppLogModel(parcel)
        }

        override fun newArray(size: Int): Array<AppLogModel?> {
            return arrayOfNulls(size)
        }
    }
}
