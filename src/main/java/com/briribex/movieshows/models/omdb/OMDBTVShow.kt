/*
 * Carries one show's JSON record as parsed by Gson, with each @SerializedName binding a
 * capitalised reply key to a Kotlin property and nested rating objects read into a list of Rating.
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so keys missing
 * from the reply leave empty strings or lists rather than nulls.
 */
package com.briribex.movieshows.models.omdb

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OMDBTVShow(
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
    val ratings: List<Rating> = emptyList(),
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
    @SerializedName("Title")
    val title: String = "",
    @Expose
    @SerializedName("totalSeasons")
    val totalSeasons: String = "",
    @Expose
    @SerializedName("Type")
    val type: String = "",
    @Expose
    @SerializedName("Writer")
    val writer: String = "",
    @Expose
    @SerializedName("Year")
    val year: String = "",


    var isError : Boolean = false,
    var responseCode: Int = 0 ,
    var errorMsg: String = ""

)
