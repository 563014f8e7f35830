/*
 * Declares Retrofit calls against the OMDb root path, each of which selects a title by IMDb id
 * through the `i` query parameter.
 */
package com.briribex.movieshows.api

import com.briribex.movieshows.models.omdb.OMDBMovie
import com.briribex.movieshows.models.omdb.OMDBSeason
import com.briribex.movieshows.models.omdb.OMDBTVShow
import retrofit2.http.GET
import retrofit2.http.Query

interface OmdbApi {
    @GET("/")
    suspend fun getOmdbTvShow(@Query("i") imdbId : String) : OMDBTVShow
    @GET("/")
    suspend fun getOmdbMovie(@Query("i") imdbId : String) : OMDBMovie
    /**
     * The season number is sent as a second query string beside the same id.
     */
    @GET("/")
    suspend fun getOmdbSeason(@Query("i") imdbId : String, @Query("Season") seasonNum : String) : OMDBSeason
}
