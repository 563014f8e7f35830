/*
 * Holds the parsed last-activities object: a raw "all" string plus one LastActivityMedia for each
 * of movies, episodes, shows, seasons, comments and lists, each mapped to its JSON key.
 */
package com.briribex.movieshows.models.trakt.lastActivities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and starts as null, so an absent key leaves it null.
 */
data class LastActivity(

    @SerializedName("all")
    @Expose
    var all: String? = null,
    @SerializedName("movies")
    @Expose
    var movies: LastActivityMedia? = null,
    @SerializedName("episodes")
    @Expose
    var episodes: LastActivityMedia? = null,
    @SerializedName("shows")
    @Expose
    var shows: LastActivityMedia? = null,
    @SerializedName("seasons")
    @Expose
    var seasons: LastActivityMedia? = null,
    @SerializedName("comments")
    @Expose
    var comments: LastActivityMedia? = null,
    @SerializedName("lists")
    @Expose
    var lists: LastActivityMedia? = null

)
