/*
 * Carries one person record from JSON, with every field nullable, mutable and defaulting to null.
 */
package org.sollador.android.model.response.content

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writeToParcel and CREATOR from the constructor properties. Unlike the
 * hand-written items beside it, this class has no parcel order to keep in sync by hand.
 */
@Parcelize
data class Person(

        @SerializedName("Id")
        var id: Int? = null,

        @SerializedName("PersianName")
        var persianName: String? = null,

        @SerializedName("EnglishName")
        var englishName: String? = null,

        @SerializedName("AvatarUrl")
        var avatarUrl: String? = null,

        @SerializedName("ParentId")
        var parentId: Int? = null,

        @SerializedName("PersonRoleId")
        var personRoleId: Int? = null,

        @SerializedName("ContentPersonId")
        var contentPersonId: Int? = null,

        @SerializedName("PersonRoleName")
        var personRoleName: String? = null,

        @SerializedName("Priority")
        var priority: Int? = null

) : Parcelable {

    companion object {
        const val DOUBLER = 2
        const val ACTORS = 5
        const val DIRECTOR = 6
    }

}
