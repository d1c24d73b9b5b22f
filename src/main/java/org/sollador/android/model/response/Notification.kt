/*
 * Describes a notification payload that is parsed from JSON and handed between components as a
 * Parcelable, alongside string constants for the action kinds and Bundle keys it uses. The class
 * is open, and title, message, image and action are vars, so they can be changed after parsing.
 */
package org.sollador.android.model.response

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * image is filled from either the image or the mainImage key; action defaults to open and link to
 * a fixed site, so a payload without them still has a target.
 */
@SuppressLint("ParcelCreator")
@Parcelize
open class Notification(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("subText")
    val subText: String? = "",

    @SerializedName(value = "image", alternate = ["mainImage"])
    var image: String? = null,

    @SerializedName("actionUrl")
    val actionUrl: String? = null,

    @SerializedName("extra")
    val extra: String? = null,

    @SerializedName("action")
    var action: String = "open",

    @SerializedName("link")
    val link: String = "https://www.moviestream.example",

    ) : Parcelable {

    companion object {

        /**
         * EXTRA_ACTION and EXTRA_LINK are the same strings as the action and link JSON keys.
         */
        const val EXTRA_ACTION = "action"
        const val EXTRA_LINK = "link"

        const val ACTION_CONTENT_DETAILS = "uri"

        /**
         * These are the known values of the action field, alongside the uri value above.
         */
        const val ACTION_MOVIES = "film"
        const val ACTION_SERIES = "series"
        const val ACTION_BROWSER = "browser"
        const val ACTION_SUBSCRIPTION = "package"
        const val ACTION_UPDATE = "update"

        /**
         * For example, createArguments(ACTION_SERIES) returns a Bundle whose action entry is
         * series.
         */
        fun createArguments(action: String): Bundle = Bundle().apply {
            putString(EXTRA_ACTION, action)
        }
    }

}
