/*
 * Holds the detail record for one TV show, filled by Gson from JSON whose keys are given by each
 * @SerializedName. Nested values such as the last aired episode, creators, genres, networks,
 * seasons and external IDs are mapped into their own model classes. Every constructor parameter
 * has a default, so Kotlin also generates a no-argument constructor, and keys absent from the JSON
 * keep those defaults, such as empty lists, empty strings or zero counts.
 */
package com.briribex.movieshows.models.tmdb.tvShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TVShowDetail (
    @Expose
    @SerializedName("episode_run_time")
    var episode_run_time: ArrayList<Int> = arrayListOf(),
    @Expose
    @SerializedName("last_episode_to_air")
    var last_episode_to_air: LastEpisodeToAir = LastEpisodeToAir(),
    @Expose
    @SerializedName("created_by")
    var created_by: ArrayList<CreatedBy> = arrayListOf(),
    @Expose
    @SerializedName("backdrop_path")
    var backdrop_path: String? = null,
    @Expose
    @SerializedName("first_air_date")
    var first_air_date: String = "",
    @Expose
    @SerializedName("genres")
    var genres: ArrayList<Genres> = arrayListOf(),
    @Expose
    @SerializedName("homepage")
    var homepage: String = "",
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("in_production")
    var in_production: Boolean? = null,
    @Expose
    @SerializedName("languages")
    var languages: ArrayList<String> = arrayListOf(),
    @Expose
    @SerializedName("last_air_date")
    var last_air_date: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = "",
    @Expose
    @SerializedName("networks")
    var networks: ArrayList<Networks> = arrayListOf(),
    @Expose
    @SerializedName("number_of_episodes")
    var number_of_episodes: Int = 0,
    @Expose
    @SerializedName("number_of_seasons")
    var number_of_seasons: Int = 0,
    @Expose
    @SerializedName("origin_country")
    var origin_country: ArrayList<String> = arrayListOf(),
    @Expose
    @SerializedName("original_language")
    var original_language: String = "",
    @Expose
    @SerializedName("original_name")
    var original_name: String = "",
    @Expose
    @SerializedName("overview")
    var overview: String = "",
    @Expose
    @SerializedName("popularity")
    var popularity: Double = 0.0,
    @Expose
    @SerializedName("poster_path")
    var poster_path: String = "",
    @Expose
    @SerializedName("seasons")
    var seasons: ArrayList<Season> = arrayListOf(),
    @Expose
    @SerializedName("status")
    var status: String = "",
    @Expose
    @SerializedName("type")
    var type: String = "",
    @Expose
    @SerializedName("vote_average")
    var vote_average: Double = 0.0,
    @Expose
    @SerializedName("vote_count")
    var vote_count: Int = 0,
    @Expose
    @SerializedName("external_ids")
    var external_ids: TVShowExternalID = TVShowExternalID(),
    var isFetched: Boolean = false,
    var traktId: Int? = null
)
