/*
 * Gson fills this link record from PascalCase JSON keys; every property is nullable and stays null
 * when its key is absent.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class SubscriptionLink(
    @SerializedName("ExperienceId")
    var experienceId: Int? = null,
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("TargetPage")
    var targetPage: String? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("TypeId")
    var typeId: Int? = null
)
