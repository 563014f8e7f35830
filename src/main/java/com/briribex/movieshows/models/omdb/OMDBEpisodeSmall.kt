/*
 * Holds one episode entry as Gson maps it from JSON keys such as "Episode" and "imdbID", keeping
 * every value as a string.
 */
package com.briribex.movieshows.models.omdb

import com.google.gson.annotations.SerializedName

data class OMDBEpisodeSmall(
    @SerializedName("Episode")
    val episode: String="",
    @SerializedName("imdbID")
    val imdbID: String="",
    @SerializedName("imdbRating")
    val imdbRating: String="",
    @SerializedName("Released")
    val released: String="",
    @SerializedName("Title")
    val title: String=""
)
