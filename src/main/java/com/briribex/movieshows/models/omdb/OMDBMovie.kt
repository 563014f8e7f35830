/*
 * Holds a title's details, decoded by Gson from JSON whose mostly capitalized keys are bound to
 * camel-case properties through @SerializedName. Each mapped property defaults to an empty string
 * or an empty list. Because every constructor parameter has a default, Kotlin gives the class a
 * no-argument constructor, so a key missing from the JSON leaves its default in place. Numeric
 * values such as rating, votes and year stay as text, and callers must parse them.
 */
package com.briribex.movieshows.models.omdb

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OMDBMovie(
    @Expose
    @SerializedName("Actors")
    val actors: String="",
    @Expose
    @SerializedName("Awards")
    val awards: String="",
    @Expose
    @SerializedName("BoxOffice")
    val boxOffice: String="",
    @Expose
    @SerializedName("Country")
    val country: String="",
    @Expose
    @SerializedName("DVD")
    val dVD: String="",
    @Expose
    @SerializedName("Director")
    val director: String="",
    @Expose
    @SerializedName("Genre")
    val genre: String="",
    @Expose
    @SerializedName("imdbID")
    val imdbID: String="",
    @Expose
    @SerializedName("imdbRating")
    val imdbRating: String="",
    @Expose
    @SerializedName("imdbVotes")
    val imdbVotes: String="",
    @Expose
    @SerializedName("Language")
    val language: String="",
    @Expose
    @SerializedName("Metascore")
    val metascore: String="",
    @Expose
    @SerializedName("Plot")
    val plot: String="",
    @Expose
    @SerializedName("Poster")
    val poster: String="",
    @Expose
    @SerializedName("Production")
    val production: String="",
    @Expose
    @SerializedName("Rated")
    val rated: String="",
    @Expose
    @SerializedName("Ratings")
    val ratings: List<Rating> = emptyList(),
    @Expose
    @SerializedName("Released")
    val released: String="",
    @Expose
    @SerializedName("Response")
    val response: String="",
    @Expose
    @SerializedName("Runtime")
    val runtime: String="",
    @Expose
    @SerializedName("Title")
    val title: String="",
    @Expose
    @SerializedName("Type")
    val type: String="",
    @Expose
    @SerializedName("Website")
    val website: String="",
    @Expose
    @SerializedName("Writer")
    val writer: String="",
    @Expose
    @SerializedName("Year")
    val year: String="",
    var isError: Boolean=false,
    var responseCode: Int=0,
    var errorMsg: String=""
)
