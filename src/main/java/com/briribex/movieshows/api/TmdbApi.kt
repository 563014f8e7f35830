/*
 * Declares Retrofit GET requests for TMDB detail and image endpoints of shows, movies, people,
 * seasons and episodes, with ids and numbers filled into relative paths. The suspend methods
 * return the parsed body directly and throw on failure, so callers must run them inside a
 * coroutine. The methods that return Call do nothing until the caller executes or enqueues the
 * call. They cover the same image lookups, plus season and episode images.
 */
package com.briribex.movieshows.api

import com.briribex.movieshows.models.tmdb.Images
import com.briribex.movieshows.models.tmdb.movie.MovieDetail
import com.briribex.movieshows.models.tmdb.people.PeopleDetail
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult
import com.briribex.movieshows.models.tmdb.tvShow.TVShowDetail
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TmdbApi {
    /**
     * Path ids are typed String, so a numeric id must be converted before the call, and the
     * append_to_response value is sent unchanged.
     */
    @GET("tv/{tv_id}")
    suspend fun getTvShowDetails(@Path("tv_id") tv_id: String,
                                 @Query("language") language: String,
                                 @Query("append_to_response") response: String) : TVShowDetail
    @GET("movie/{movieId}")
    suspend fun getMovieDetails(@Path("movieId") movieId : String,
                                @Query( "language") language: String) : MovieDetail
    @GET("person/{person_id}")
    suspend fun getPeopleDetails(@Path("person_id") id: String,
                                 @Query( "language") language: String) : PeopleDetail
    /**
     * The include_image_language default is sent whenever the caller omits that argument, so the
     * request always carries the fixed list "en,null" unless it is overridden.
     */
    @GET("movie/{id}/images")
    suspend fun getMovieImages(@Path("id") id: String,
                               @Query( "language") language: String,
                               @Query( "include_image_language") fallbackLanguage: String = "en,null") : Images
    @GET("tv/{id}/images")
    suspend fun getTVShowImages(@Path("id") id: String,
                                @Query( "language") language: String,
                                @Query( "include_image_language") fallbackLanguage: String = "en,null") : Images
    @GET("person/{person_id}/images")
    suspend fun getPeopleImages(@Path("person_id") id: String,
                                @Query( "language") language: String,
                                @Query( "include_image_language") fallbackLanguage: String = "en,null") : PeopleImagesResult


    /**
     * This hits the same endpoint as getMovieImages but returns an unexecuted Call, which the
     * caller must run with execute or enqueue and may cancel.
     */
    @GET("movie/{id}/images")
    fun getMovieImagesOld(@Path("id") id: String,
                     @Query( "language") language: String,
                     @Query( "include_image_language") fallbackLanguage: String = "en,null") : Call<Images>
    @GET("tv/{id}/images")
    fun getTVShowImagesOld(@Path("id") id: String,
                      @Query( "language") language: String,
                      @Query( "include_image_language") fallbackLanguage: String = "en,null") : Call<Images>
    @GET("person/{person_id}/images")
    fun getPeopleImagesOld(@Path("person_id") id: String,
                      @Query( "language") language: String,
                      @Query( "include_image_language") fallbackLanguage: String = "en,null") : Call<PeopleImagesResult>

    @GET("tv/{tv_id}/season/{season_number}/images")
    fun getShowSeasonImagesOld(@Path("tv_id") id : String,
                      @Path("season_number") season_number: String,
                      @Query( "language") language: String,
                      @Query( "include_image_language") fallbackLanguage: String = "en,null") : Call<Images>

    /**
     * The season and episode numbers both fill path segments as strings, so the request targets
     * the images of one episode within one season.
     */
    @GET("tv/{tv_id}/season/{season_number}/episode/{episode_number}/images")
    fun getShowEpisodeImagesOld( @Path("tv_id") id : String,
                              @Path("season_number") season_number: String,
                                 @Path("episode_number") episode_number: String,
                              @Query( "language") language: String,
                              @Query( "include_image_language") fallbackLanguage: String = "en,null") : Call<Images>


}
