/*
 * Gson model with three integer fields, written as EntityId, EventType and EntityType, each
 * defaulting to 0 when not supplied.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

data class EventRequest(
    @SerializedName("EntityId")
    val entityId: Int? = 0,
    @SerializedName("EventType")
    val eventType: Int? = 0,
    @SerializedName("EntityType")
    val entityType: Int? = 0,
)
