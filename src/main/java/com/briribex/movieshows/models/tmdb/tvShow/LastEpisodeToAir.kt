/*
 * Models the most recently aired episode of a TV show as Gson reads it from JSON, with one
 * property per snake_case key. The @Expose marks decide which fields Gson keeps when it is set to
 * skip fields without that annotation.
 */
package com.briribex.movieshows.models.tmdb.tvShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Defaults on all parameters mean missing keys leave text empty, ids and numbers null, and votes
 * at 0.0 and 0; production_code and still_path are the only strings that default to null.
 */
public data class LastEpisodeToAir(
    @Expose
    @SerializedName("air_date")
    public var air_date: String = "",
    @Expose
    @SerializedName("episode_number")
    public var episode_number: Int? = null,
    @Expose
    @SerializedName("id")
    public var id: Int? = null,
    @Expose
    @SerializedName("name")
    public var name: String = "",
    @Expose
    @SerializedName("overview")
    public var overview: String = "",
    @Expose
    @SerializedName("production_code")
    public var production_code: String? = null,
    @Expose
    @SerializedName("season_number")
    public var season_number: Int? = null,
    @Expose
    @SerializedName("show_id")
    public var show_id: Int? = null,
    @Expose
    @SerializedName("still_path")
    public var still_path: String? = null,
    @Expose
    @SerializedName("vote_average")
    public var vote_average: Double = 0.0,
    @Expose
    @SerializedName("vote_count")
    public var vote_count: Int = 0
)
