/*
 * Gson model of one rule entry. Each JSON key maps by its SerializedName annotation to a nullable
 * field. The Actions and RuleTags arrays become lists of the imported response types.
 */
package app.rules

import com.quaretia.roll.model.response.Action
import com.quaretia.roll.model.response.RuleTags
import com.google.gson.annotations.SerializedName

/**
 * Values such as Weight, AllowSkipAfter, MinimumVersion and TimeInterval are kept as raw integers.
 * Nothing here interprets, validates or range-checks them.
 */
data class Rules(
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("TypeId")
    val typeId: Int? = null,
    @SerializedName("TypeTitle")
    val typeTitle: String? = null,
    @SerializedName("Weight")
    val weight: Int? = null,
    @SerializedName("IsSkipAble")
    val isSkipAble: Boolean? = null,
    @SerializedName("AllowSkipAfter")
    val allowSkipAfter: Int? = null,
    @SerializedName("MinimumVersion")
    val minimumVersion: Int? = null,
    @SerializedName("CdnContentId")
    val cdnContentId: String? = null,
    @SerializedName("CdnContentName")
    val cdnContentName: String? = null,
    @SerializedName("CdnContentPath")
    val cdnContentPath: String? = null,
    @SerializedName("TimeInterval")
    val timeInterval: Int? = null,

    @SerializedName("Actions")
    val actions: ArrayList<Action> = arrayListOf(),
    @SerializedName("RuleTags")
    val ruleTags: ArrayList<RuleTags> = arrayListOf(),
)
