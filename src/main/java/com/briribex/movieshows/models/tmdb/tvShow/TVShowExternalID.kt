/*
 * Holds a TV show's external identifiers as Gson reads them from JSON keys such as imdb_id,
 * tvdb_id and twitter_id. Only fields marked @Expose take part when the Gson instance is built to
 * require that annotation.
 */
package com.briribex.movieshows.models.tmdb.tvShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor and Gson
 * keeps these defaults for absent keys. imdb_id starts empty; the rest stay null.
 */
data class  TVShowExternalID(
        @Expose
        @SerializedName("imdb_id")
        var imdb_id: String = "",

        @Expose
        @SerializedName("freebase_mid")
        var freebase_mid: String? = null,

        @Expose
        @SerializedName("freebase_id")
        var freebase_id: String? = null,

        @Expose
        @SerializedName("tvdb_id")
        var tvdb_id: String? = null,

        @Expose
        @SerializedName("tvrage_id")
        var tvrage_id: String? = null,

        @Expose
        @SerializedName("facebook_id")
        var facebook_id: String? = null,

        @Expose
        @SerializedName("instagram_id")
        var instagram_id: String? = null,

        @Expose
        @SerializedName("twitter_id")
        var twitter_id: String? = null
)
