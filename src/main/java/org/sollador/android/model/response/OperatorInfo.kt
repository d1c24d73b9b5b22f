/*
 * Holds operator display data from JSON: play and pause messages, a logo URL, a quaretia_logo flag
 * and a full price with its messages.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * messagePlay and messagePause also accept the keys message and subMessage, so two JSON shapes
 * fill the same fields; absent fields stay null.
 */
data class OperatorInfo(
    @SerializedName(value = "message_play", alternate = ["message"])
    val messagePlay: String? = null,
    @SerializedName(value = "message_pause", alternate = ["subMessage"])
    val messagePause: String? = null,
    @SerializedName("logo_url")
    val logoUrl: String? = null,
    @SerializedName("quaretia_logo")
    val quaretiaLogo: Boolean? = null,

    @SerializedName("full_price")
    val fullPrice: Int? = null,
    @SerializedName("full_price_message")
    val fullPriceMessage: String? = null,
    @SerializedName("full_price_login_message")
    val fullPriceLoginMessage: String? = null,
)
