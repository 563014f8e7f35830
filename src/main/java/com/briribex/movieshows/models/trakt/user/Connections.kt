/*
 * Gson reads one flag per listed service connection, each false by default. @Expose keeps the
 * fields when Gson is set to serialize only exposed fields.
 */
package com.briribex.movieshows.models.trakt.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Connections (
    @Expose @SerializedName("facebook") var facebook: Boolean = false,
    @Expose @SerializedName("twitter") var twitter: Boolean = false,
    @Expose @SerializedName("google") var google: Boolean = false,
    @Expose @SerializedName("tumblr") var tumblr: Boolean = false,
    @Expose @SerializedName("medium") var medium: Boolean = false,
    @Expose @SerializedName("slack") var slack: Boolean = false
)
