/*
 * Describes the technical properties of a media item as optional strings mapped by Gson.
 */
package com.briribex.movieshows.models.trakt.extras

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "3d" key maps to t3d because a Kotlin identifier cannot start with a digit.
 */
data class TraktMetaData(
        @SerializedName("media_type") @Expose var media_type: String? = null,
        @SerializedName("resolution") @Expose var resolution: String? = null,
        @SerializedName("hdr") @Expose var hdr: String? = null,
        @SerializedName("audio") @Expose var audio: String? = null,
        @SerializedName("audio_channels") @Expose var audio_channels: String? = null,
        @SerializedName("3d") @Expose var t3d: String? = null)
