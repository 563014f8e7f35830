/*
 * Maps an OMDB episode response to a Gson model. The SerializedName annotations bind the
 * capitalized JSON keys to camelCase properties. Every value arrives as a string, including
 * numeric ones such as rating, votes and runtime, so callers must parse them before doing
 * arithmetic. Ratings is the only list.
 */
package com.briribex.movieshows.models.omdb

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can
 * build the object through it, and any key missing from the JSON then keeps its default: an empty
 * string, or an empty list for ratings.
 */
data class OMDBEpisode(
    @Expose
    @SerializedName("Actors")
    val actors: String = "",
    @Expose
    @SerializedName("Awards")
    val awards: String = "",
    @Expose
    @SerializedName("Country")
    val country: String = "",
    @Expose
    @SerializedName("Director")
    val director: String = "",
    @Expose
    @SerializedName("Episode")
    val episode: String = "",
    @Expose
    @SerializedName("Genre")
    val genre: String = "",
    @Expose
    @SerializedName("imdbID")
    val imdbID: String = "",
    @Expose
    @SerializedName("imdbRating")
    val imdbRating: String = "",
    @Expose
    @SerializedName("imdbVotes")
    val imdbVotes: String = "",
    @Expose
    @SerializedName("Language")
    val language: String = "",
    @Expose
    @SerializedName("Metascore")
    val metascore: String = "",
    @Expose
    @SerializedName("Plot")
    val plot: String = "",
    @Expose
    @SerializedName("Poster")
    val poster: String = "",
    @Expose
    @SerializedName("Rated")
    val rated: String = "",
    @Expose
    @SerializedName("Ratings")
    val ratings: List<Rating> = listOf(),
    @Expose
    @SerializedName("Released")
    val released: String = "",
    @Expose
    @SerializedName("Response")
    val response: String = "",
    @Expose
    @SerializedName("Runtime")
    val runtime: String = "",
    @Expose
    @SerializedName("Season")
    val season: String = "",
    @Expose
    @SerializedName("seriesID")
    val seriesID: String = "",
    @Expose
    @SerializedName("Title")
    val title: String = "",
    @Expose
    @SerializedName("Type")
    val type: String = "",
    @Expose
    @SerializedName("Writer")
    val writer: String = "",
    @Expose
    @SerializedName("Year")
    val year: String = ""

)
