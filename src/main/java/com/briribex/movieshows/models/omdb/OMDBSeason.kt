/*
 * Gson model of one season's JSON reply; numbers such as the season count stay strings, and absent
 * keys keep the empty defaults.
 */
package com.briribex.movieshows.models.omdb

import com.google.gson.annotations.SerializedName

data class OMDBSeason(
    @SerializedName("Episodes")
    val episodes: List<OMDBEpisodeSmall> = emptyList(),
    @SerializedName("Response")
    val response: String = "",
    @SerializedName("Season")
    val season: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("totalSeasons")
    val totalSeasons: String = ""
)
