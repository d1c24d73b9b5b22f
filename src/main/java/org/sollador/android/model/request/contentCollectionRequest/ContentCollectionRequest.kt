/*
 * Adds a RequestID field to the PaginationRequest base for collection queries.
 */
package org.sollador.android.model.request.contentCollectionRequest

import com.google.gson.annotations.SerializedName

import org.sollador.android.core.di.modules.data.network.utils.PaginationRequest

/**
 * requestId defaults to 0 rather than null, so it is sent unless explicitly set to null.
 */
data class ContentCollectionRequest(
    @SerializedName("RequestID") val requestId: Int? = 0
) : PaginationRequest()
