/*
 * Holds one TV show as Gson reads it from JSON, with each key mapped by SerializedName; when Gson
 * excludes fields without Expose, only the annotated fields are read or written. The later fields
 * carry app data that is filled in after parsing: the Trakt and IMDb ids, genre text, content
 * type, watch progress and a translation flag.
 */
package com.briribex.movieshows.models.tmdb.tvShow

import com.briribex.movieshows.models.trakt.showProgress.ProgressShow
import com.briribex.movieshows.async.ContentTypes.ContentTypeDefaults
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, and keys missing from
 * the JSON keep these defaults. As a data class, equals, hashCode and copy cover all fields,
 * including the mutable app-side ones.
 */
data class TVShow(
        @Expose
        @SerializedName("poster_path")
        var poster_path: String? = null,

        @Expose
        @SerializedName("popularity")
        var popularity: Double = 0.0,

        @Expose
        @SerializedName("id")
        var id: Int? = null,

        @Expose
        @SerializedName("backdrop_path")
        var backdrop_path: String? = null,

        @Expose
        @SerializedName("vote_average")
        var vote_average: Double = 0.0,

        @Expose
        @SerializedName("overview")
        var overview: String? = "",

        @Expose
        @SerializedName("first_air_date")
        var first_air_date: String? = null,

        @Expose
        @SerializedName("origin_country")
        var origin_country: ArrayList<String> = ArrayList<String>(),

        @Expose
        @SerializedName("genre_ids")
        var genre_ids: ArrayList<Int> = ArrayList<Int>(),

        @Expose
        @SerializedName("original_language")
        var original_language: String? = null,

        @Expose
        @SerializedName("vote_count")
        var vote_count: Long = 0,

        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("original_name")
        var original_name: String? = null,

        var traktId: Int? = null,

        var imdbId: String = "",

        var genreString: String? = "",


        var contentType: Int = ContentTypeDefaults.defaultContentType(),
        var progressShow: ProgressShow? = null,


        var isTranslationFetched: Boolean = false
) {

}
