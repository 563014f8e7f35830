/*
 * Holds the details of one movie as decoded by Gson, with each @SerializedName field reading the
 * JSON key named in it. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor, and a key missing from the JSON keeps that default. For example, absent
 * "runtime" stays 0 and absent "genres" stays an empty list. The last four properties are extra
 * values for the app's own use. Only genreString among them carries @Expose, and with no
 * @SerializedName it is matched under its own field name.
 */
package com.briribex.movieshows.models.tmdb.movie

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.models.tmdb.releaseDates.ReleaseDates
import com.briribex.movieshows.models.tmdb.tvShow.Genres

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MovieDetail(
    @field:SerializedName("title")
    @field:Expose
    var title: String? = null,
    @field:SerializedName("vote_count")
    @field:Expose
    var voteCount: Long? = null,
    @field:SerializedName("vote_average")
    @field:Expose
    var voteAverage: Float? = null,
    @field:SerializedName("homepage")
    @field:Expose
    var homePage: String? = null,
    @field:SerializedName("imdb_id")
    @field:Expose
    var imdbId: String = "",
    @field:SerializedName("revenue")
    @field:Expose
    var revenue: Long = 0,
    @field:SerializedName("runtime")
    @field:Expose
    var runtime: Int = 0,
    @field:SerializedName("status")
    @field:Expose
    var releaseStatus: String? = null,
    @field:SerializedName("tagline")
    @field:Expose
    var tagLine: String? = null,
    @field:SerializedName("budget")
    @field:Expose
    var budget: Long = 0,
    @field:SerializedName("release_dates")
    @field:Expose
    var releaseDatesResult: ReleaseDates? = null,
    @field:SerializedName("id")
    @field:Expose
    var id: Int? = null,
    @field:SerializedName("video")
    @field:Expose
    var video: Boolean? = null,
    @field:SerializedName("popularity")
    @field:Expose
    var popularity: Float? = null,
    @field:SerializedName("poster_path")
    @field:Expose
    var posterPath: String? = null,
    @field:SerializedName("original_language")
    @field:Expose
    var originalLanguage: String? = null,
    @field:SerializedName("original_title")
    @field:Expose
    var originalTitle: String? = null,
    @field:SerializedName("genres")
    @field:Expose
    var genres: ArrayList<Genres> = arrayListOf(),
    @field:SerializedName("backdrop_path")
    @field:Expose
    var backdropPath: String? = null,
    @field:SerializedName("adult")
    @field:Expose
    var adult: Boolean? = null,
    @field:SerializedName("overview")
    @field:Expose
    var overview: String? = null,
    @field:SerializedName("release_date")
    @field:Expose
    var releaseDate: String? = null,
    @field:Expose
    var genreString: String = "",
    var contentType: Int = ContentTypes.ContentTypeDefaults.defaultContentType(),
    var tableName: Int? = null,
    var traktId: Int? = null
)
