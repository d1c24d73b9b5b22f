/*
 * Request body that Gson serializes under the PascalCase keys in @SerializedName; omitted
 * arguments stay null, which Gson leaves out by default, and SourcePlatform defaults to Android.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

data class LikeRequest(
    @SerializedName("EntityId") val entityId: Int? = null,
    @SerializedName("EntityTypeId") val entityTypeId: Int? = null,
    @SerializedName("Like") val like: Boolean? = null,
    @SerializedName("SourcePlatform") val sourcePlatform: String = "Android"
) {
    /**
     * Plain Int codes; nothing here checks that entityTypeId holds one of them, so any value is
     * sent as given.
     */
    companion object {
        const val ENTITY_TYPE_CONTENT = 1
        const val ENTITY_TYPE_COMMENT = 2
        const val ENTITY_TYPE_PERSON = 3
        const val ENTITY_TYPE_CUSTOMER_CONTENT = 4
    }
}
