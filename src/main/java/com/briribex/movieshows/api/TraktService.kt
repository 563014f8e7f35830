/*
 * Declares the Trakt HTTP endpoints as a Retrofit interface. A Retrofit instance turns each method
 * into a request against its base URL and decodes the reply into the named model type. The methods
 * come in three calling styles that callers must handle differently. A suspend function returning
 * a model throws on a non-2xx status. A suspend function returning Response hands back the status
 * and headers for the caller to check. A plain function returning Call sends nothing until execute
 * or enqueue is invoked on it.
 */
package com.briribex.movieshows.api

import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedEpisode
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedMovie
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedSeason
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedTVShow
import com.briribex.movieshows.models.trakt.auth.AccessToken
import com.briribex.movieshows.models.trakt.auth.PostBodyAccessToken
import com.briribex.movieshows.models.trakt.auth.PostBodyRefreshToken
import com.briribex.movieshows.models.trakt.auth.PostBodyRevokeToken
import com.briribex.movieshows.models.trakt.calendar.CalendarMedia
import com.briribex.movieshows.models.trakt.lastActivities.LastActivity
import com.briribex.movieshows.models.trakt.list.HMovie
import com.briribex.movieshows.models.trakt.list.HMovieExtended
import com.briribex.movieshows.models.trakt.list.HShow
import com.briribex.movieshows.models.trakt.list.HShowExtended
import com.briribex.movieshows.models.trakt.list.WEpisode
import com.briribex.movieshows.models.trakt.list.WMovie
import com.briribex.movieshows.models.trakt.list.WMovieExtended
import com.briribex.movieshows.models.trakt.list.WSeason
import com.briribex.movieshows.models.trakt.list.WShow
import com.briribex.movieshows.models.trakt.list.WShowExtended
import com.briribex.movieshows.models.trakt.postBody.PostCollectionMediaListBody
import com.briribex.movieshows.models.trakt.postBody.PostComment
import com.briribex.movieshows.models.trakt.postBody.PostCommentReply
import com.briribex.movieshows.models.trakt.postBody.PostCreateListBody
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postResponse.CustomList
import com.briribex.movieshows.models.trakt.postResponse.ResponseItemsAdded
import com.briribex.movieshows.models.trakt.showProgress.ProgressShow
import com.briribex.movieshows.models.trakt.stats.UserStats
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia
import com.briribex.movieshows.models.trakt.traktMedia.Ratings
import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryMovieExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryShowExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedPerson
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktRelease
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem
import com.briribex.movieshows.models.trakt.traktMedia.TraktSeason
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation
import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem
import com.briribex.movieshows.models.trakt.traktMedia.credits.TraktMediaCredits
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktMediaPeople
import com.briribex.movieshows.models.trakt.user.UserExtended
import com.briribex.movieshows.models.trakt.user.UserSettings

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TraktService {
    /**
     * Uses the same oauth/token path as requestAccessToken, and only the serialized body type
     * tells the two requests apart. Because the return type is a plain AccessToken, a rejected
     * refresh surfaces as an exception from Retrofit rather than as a null token.
     */
    @POST("oauth/token")
    @Headers("Content-Type:application/json")
    suspend fun refreshAccessToken(@Body body: PostBodyRefreshToken): AccessToken

    /**
     * Shares the endpoint and the JSON header with refreshAccessToken and differs only in sending
     * PostBodyAccessToken. A failed exchange throws instead of returning.
     */
    @POST("oauth/token")
    @Headers("Content-Type:application/json")
    suspend fun requestAccessToken(@Body body: PostBodyAccessToken): AccessToken

    /**
     * Only the status matters here, so the reply is Response<Void>. A non-2xx status does not
     * throw, so callers must check isSuccessful themselves.
     */
    @POST("oauth/revoke")
    @Headers("Content-Type:application/json")
    suspend fun revokeAccessToken(@Body body: PostBodyRevokeToken): Response<Void>

    /**
     * Callers normally pass only the id, and the extended query parameter is then sent as "full".
     * The same default recurs on most detail and list calls below and can be overridden per call.
     */
    @GET("movies/{id}")
    suspend fun getTraktMovie(
        @Path("id") id: String,
        @Query("extended") extended: String = "full"
    ): TraktExtendedMovie

    @GET("shows/{id}")
    suspend fun getTraktShow(
        @Path("id") id: String,
        @Query("extended") extended: String = "full"
    ): TraktExtendedTVShow

    /**
     * Returns Response so the caller can read the status and headers alongside the list.
     * pageNumber has no default and must always be supplied, while limit falls back to 20.
     */
    @GET("movies/{id}/related")
    suspend fun getRelatedMovies(
        @Path("id") id: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<TraktExtendedMovie>>

    @GET("shows/{id}/related")
    suspend fun getRelatedShows(
        @Path("id") id: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<TraktExtendedTVShow>>

    /**
     * sort_by is placed into the URL as a path segment rather than a query parameter. Paging
     * follows the same rules as getRelatedMovies.
     */
    @GET("movies/{id}/comments/{sort_by}")
    suspend fun getMovieReviews(
        @Path("id") id: String,
        @Path("sort_by") sort_by: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<CommentExtended>>


    /**
     * Has the same shape as getMovieReviews but works against the shows tree.
     */
    @GET("shows/{id}/comments/{sort_by}")
    suspend fun getShowReviews(
        @Path("id") id: String,
        @Path("sort_by") sort_by: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<CommentExtended>>

    /**
     * Season and episode are typed as strings here, unlike the Int-typed numbers of
     * getTraktEpisodeDeprecated and fetchEpisodeRatings. Callers must convert numbers to text
     * before calling.
     */
    @GET("shows/{id}/seasons/{season}/episodes/{episode}/comments/{sort_by}")
    suspend fun getEpisodeReviews(
        @Path("id") id: String,
        @Path("season") season: String,
        @Path("episode") episode: String,
        @Path("sort_by") sort_by: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<CommentExtended>>

    /**
     * Uses the season-level counterpart of the episode comment path, with the same sort segment
     * and paging defaults.
     */
    @GET("shows/{id}/seasons/{season}/comments/{sort_by}")
    suspend fun getSeasonReviews(
        @Path("id") id: String,
        @Path("season") season: String,
        @Path("sort_by") sort_by: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<CommentExtended>>

    /**
     * Pages through the replies to one comment, which is identified by its id in the path. Returns
     * Response so an unsuccessful page can be told apart by its status rather than by an
     * exception.
     */
    @GET("comments/{id}/replies")
    suspend fun getRepliesForComment(
        @Path("id") id: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full",
    ): Response<List<CommentExtended>>

    /**
     * Hits the same URL as getTraktExtendedAllSeasons but sends no extended parameter. The reply
     * is decoded into TraktSeason instead of TraktExtendedSeason.
     */
    @GET("shows/{id}/seasons")
    suspend fun fetchShowSeasons(
        @Path("id") id: String
    ): List<TraktSeason>

    @GET("shows/{id}/seasons")
    suspend fun getTraktExtendedAllSeasons(
        @Path("id") id: String,
        @Query("extended") extended: String = "full"
    ): List<TraktExtendedSeason>

    /**
     * Sends two query parameters on the season URL, extended defaulting to "full" and translations
     * defaulting to "en". seasonNum is a string path segment.
     */
    @GET("shows/{id}/seasons/{seasonNum}")
    suspend fun getTraktSeasonEpisodesWithTranslations(
        @Path("id") id: String,
        @Path("seasonNum") seasonNum: String,
        @Query("extended") extended: String = "full",
        @Query("translations") translations: String = "en"
    ): List<TraktExtendedEpisode>

    /**
     * Returns a Call instead of suspending, so nothing is sent until the caller executes or
     * enqueues it. The extended value is bound from a parameter named type.
     */
    @GET("shows/{id}/seasons/{season}/episodes/{episode}")
    fun getTraktEpisodeDeprecated(
        @Path("id") id: String,
        @Path("season") season: Int,
        @Path("episode") episode: Int,
        @Query("extended") type: String = "full",
    ): Call<TraktExtendedEpisode>

    /**
     * Also Call-based. The Int season and episode numbers are converted to text when Retrofit
     * fills the path.
     */
    @GET("shows/{id}/seasons/{season}/episodes/{episode}/ratings")
    fun fetchEpisodeRatings(
        @Path("id") id: String,
        @Path("season") seasonNum: Int,
        @Path("episode") episodeNum: Int,
    ): Call<Ratings>

    /**
     * extended has a default but is declared before the required page and period. Callers who want
     * to skip extended must therefore pass page and period as named arguments. category fills the
     * segment after movies.
     */
    @GET("movies/{category}")
    fun getTraktMovieWithPeriod(
        @Path("category") category: String,
        @Query("extended") extended: String = "full",
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20,
        @Query("period") period: String,
    ):Call<List<TraktCategoryMovieExtended>>

    /**
     * Sends no page or limit parameters, only the extended flag.
     */
    @GET("movies/boxoffice")
    fun getTraktMovieBoxOffice(
        @Query("extended") extended: String = "full",
    ):Call<List<TraktCategoryMovieExtended>>

    /**
     * Shows counterpart of getTraktMovieWithPeriod, with the same parameter order and the same
     * need for named page and period arguments.
     */
    @GET("shows/{category}")
    fun getTraktShowWithPeriod(
        @Path("category") category: String,
        @Query("extended") extended: String = "full",
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20,
        @Query("period") period: String,
    ):Call<List<TraktCategoryShowExtended>>

    /**
     * Because extended comes first and page has no default, page must be named when extended is
     * left at "full".
     */
    @GET("movies/popular")
    fun getTraktPopularMovies(
        @Query("extended") extended: String = "full",
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20,
    ):Call<List<TraktExtendedMovie>>

    @GET("shows/popular")
    fun getTraktPopularShows(
        @Query("extended") extended: String = "full",
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20,
    ):Call<List<TraktExtendedTVShow>>

    /**
     * The media segment selects the resource tree, so one declaration serves every media kind the
     * path accepts. This suspend form returns the list directly and throws on an error status.
     */
    @GET("{media}/{id}/translations/{language}")
    suspend fun fetchTranslations(
        @Path("media") media: String,
        @Path("id") id: String,
        @Path("language") language: String
    ): List<TraktTranslation>

    /**
     * Requests the same URL as fetchTranslations but returns a Call, for callers that run outside
     * coroutines. getTranslations below is a third declaration of the same request.
     */
    @GET("{media}/{id}/translations/{language}")
    fun fetchTranslationsObservable(
        @Path("media") media: String,
        @Path("id") id: String,
        @Path("language") language: String
    ): Call<List<TraktTranslation>>

    /**
     * fetchTranslationsObservable under the name that the list adapters call.
     */
    @GET("{media}/{id}/translations/{language}")
    fun getTranslations(
        @Path("media") media: String,
        @Path("id") id: String,
        @Path("language") language: String
    ): Call<List<TraktTranslation>>


    @GET("people/{id}")
    suspend fun getTraktPeople(@Path("id") id: String, @Query("extended") extended: String = "full"): TraktExtendedPerson

    /**
     * type becomes the segment after the person id, so one method covers each credit kind the API
     * exposes under people/{id}.
     */
    @GET("people/{id}/{type}")
    suspend fun getTraktMediaCredits(
        @Path("id") id: String,
        @Path("type") type: String,
        @Query("extended") extended: String = "full"
    ): TraktMediaCredits

    /**
     * In this path type comes before id, the reverse of getTraktMediaCredits, and no extended
     * parameter is sent.
     */
    @GET("{type}/{id}/people")
    suspend fun fetchPeople(@Path("type") type: String, @Path("id") id: String): TraktMediaPeople

    @GET("movies/{id}/ratings")
    suspend fun fetchMovieRatings(@Path("id") id: String): Ratings

    @GET("shows/{id}/ratings")
    suspend fun fetchShowRatings(@Path("id") id: String): Ratings

    /**
     * The season is a string path segment here, while the episode-level ratings call takes Ints.
     */
    @GET("shows/{id}/seasons/{season}/ratings")
    suspend fun fetchSeasonRatings(@Path("id") id: String, @Path("season") season: String): Ratings

    /**
     * The defaults page=1 and limit=1 ask the server for a single rated movie.
     */
    @GET("users/{id}/ratings/movies")
    suspend fun getLastUserRatedMovie(
        @Path("id") id: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 1
    ): List<RatedMovie>


    /**
     * Uses the same one-item defaults as getLastUserRatedMovie, but for shows.
     */
    @GET("users/{id}/ratings/shows")
    suspend fun getLastUserRatedShow(
        @Path("id") id: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 1
    ): List<RatedTVShow>

    /**
     * The sync/ratings calls take no user id and no paging parameters. The four of them differ
     * only in the type segment and the model each list decodes into.
     */
    @GET("sync/ratings/movies")
    suspend fun fetchSyncRatedMovies(): List<RatedMovie>

    @GET("sync/ratings/shows")
    suspend fun fetchSyncRatedShows(): List<RatedTVShow>

    @GET("sync/ratings/seasons")
    suspend fun fetchSyncRatedSeasons(): List<RatedSeason>

    @GET("sync/ratings/episodes")
    suspend fun fetchSyncRatedEpisodes(): List<RatedEpisode>

    /**
     * rating is a path segment after type, so it narrows the list to one rating value. Paging
     * defaults to page 1 with 20 items, and the raw Response is returned.
     */
    @GET("sync/ratings/{type}/{rating}")
    suspend fun getMyUserRatedMedia(
        @Path("type") type: String,
        @Path("rating") rating: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<TraktRatedMediaExtended>>

    /**
     * Same request as getMyUserRatedMedia, but placed under users/{id} so it reads the ratings of
     * the user given by id.
     */
    @GET("users/{id}/ratings/{type}/{rating}")
    suspend fun getUserRatedMedia(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("rating") rating: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<TraktRatedMediaExtended>>


    /**
     * type is a path parameter with the default "movies". extended defaults to the comma-joined
     * "full,metadata", which Retrofit sends as one query value.
     */
    @GET("users/{id}/collection/{type}")
    suspend fun getTraktMovieCollection(
        @Path("id") id: String,
        @Path("type") type: String = "movies",
        @Query("extended") extended: String = "full,metadata"
    ): List<TraktCollectionMovieExtended>

    /**
     * Differs from getTraktMovieCollection only in the type default "shows" and the decoded show
     * model.
     */
    @GET("users/{id}/collection/{type}")
    suspend fun getTraktShowCollection(
        @Path("id") id: String,
        @Path("type") type: String = "shows",
        @Query("extended") extended: String = "full,metadata"
    ): List<TraktCollectionShowExtended>

    /**
     * The sync/collection variants drop the user id segment but keep the same type and
     * "full,metadata" defaults.
     */
    @GET("sync/collection/{type}")
    suspend fun getMyTraktMovieCollection(
        @Path("type") type: String = "movies",
        @Query("extended") extended: String = "full,metadata"
    ): List<TraktCollectionMovieExtended>

    @GET("sync/collection/{type}")
    suspend fun getMyTraktShowCollection(
        @Path("type") type: String = "shows",
        @Query("extended") extended: String = "full,metadata"
    ): List<TraktCollectionShowExtended>

    @GET("users/{id}/stats")
    suspend fun fetchUserStats(@Path("id") id: String): UserStats

    /**
     * The extended query is bound from a parameter named type, defaulting to "full".
     */
    @GET("users/{id}")
    suspend fun getUserDetail(@Path("id") id: String, @Query("extended") type: String = "full"): UserExtended

    @GET("users/{id}/comments/{comment_type}/{type}?include_replies=true")
    suspend fun getUserComments(
        @Path("id") userId: String,
        @Path("comment_type") commentType: String = "all",
        @Path("type") type: String = "all",
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<TraktUserCommentItem>>

    /**
     * Posts the reply under the comment whose id is in the path and returns the created comment
     * decoded as CommentExtended.
     */
    @POST("comments/{id}/replies")
    suspend fun postCommentReply(@Path("id") id: String, @Body body: PostCommentReply): CommentExtended

    @GET("users/{id}/lists")
    suspend fun fetchUserLists(@Path("id") id: String): List<CustomList>

    /**
     * page and limit are nullable. Retrofit leaves out a query parameter whose value is null, so
     * passing null for both sends only extended.
     */
    @GET("users/{id}/lists/{list_id}/items/{type}")
    suspend fun getCustomListItems(
        @Path("id") id: String,
        @Path("list_id") list_id: String,
        @Path("type") type: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int? = 20,
        @Query("extended") extended: String = "full"
    ): List<TraktCustomListItemExtended>

    /**
     * sort is a path segment, and no paging parameters are sent.
     */
    @GET("users/{id}/lists/{list_id}/comments/{sort}")
    suspend fun getListComments(
        @Path("id") id: String,
        @Path("list_id") list_id: String,
        @Path("sort") sort: String,
        @Query("extended") extended: String = "full"
    ): Response<List<CommentExtended>>

    @POST("users/{id}/lists")
    suspend fun createCustomList(@Path("id") id: String, @Body body: PostCreateListBody): CustomList

    /**
     * Reuses PostCreateListBody from createCustomList and sends it with PUT to the list's own
     * path.
     */
    @PUT("users/{id}/lists/{list_id}")
    suspend fun updateCustomList(
        @Path("id") id: String,
        @Path("list_id") list_id: String,
        @Body body: PostCreateListBody
    ): CustomList

    /**
     * Adding and removing share the PostMedia body and the ResponseItemsAdded reply. Removal is a
     * POST to items/remove, not a DELETE.
     */
    @POST("users/{id}/lists/{list_id}/items")
    suspend fun addListItems(
        @Path("id") id: String,
        @Path("list_id") list_id: String,
        @Body body: PostMedia
    ): ResponseItemsAdded

    @POST("users/{id}/lists/{list_id}/items/remove")
    suspend fun removeListItems(
        @Path("id") id: String,
        @Path("list_id") list_id: String,
        @Body body: PostMedia
    ): ResponseItemsAdded

    /**
     * Only the status comes back, so callers check Response.isSuccessful to know whether the list
     * was removed.
     */
    @DELETE("users/{id}/lists/{list_id}")
    suspend fun deleteCustomList(@Path("id") id: String, @Path("list_id") list_id: String): Response<Void>

    /**
     * Like and unlike use the same path and differ only in the HTTP verb, POST here and DELETE
     * below.
     */
    @POST("users/{id}/lists/{list_id}/like")
    suspend fun likeCustomList(@Path("id") id: String, @Path("list_id") list_id: String): Response<Void>

    @DELETE("users/{id}/lists/{list_id}/like")
    suspend fun unlikeCustomList(@Path("id") id: String, @Path("list_id") list_id: String): Response<Void>

    /**
     * type defaults to "lists", and paging defaults to page 1 with 20 items.
     */
    @GET("users/likes/{type}")
    suspend fun getLikedMedia(
        @Path("type") type: String = "lists",
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<LikedMedia>>

    @GET("movies/{id}/releases")
    suspend fun fetchMovieReleases(@Path("id") id: String): List<TraktRelease>

    @GET("users/settings")
    suspend fun fetchUserSettings(): UserSettings

    /**
     * searchQuery is sent as the query parameter named query, and Retrofit URL-encodes it. type
     * selects the search path segment.
     */
    @GET("search/{type}")
    suspend fun getTraktSearch(
        @Path("type") type: String,
        @Query("query") searchQuery: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Response<List<TraktSearchItem>>

    /**
     * Creates a comment and returns it decoded.
     */
    @POST("comments")
    suspend fun postComment(@Body body: PostComment): CommentExtended

    /**
     * An update, unlike postComment, returns only a status, so the edited comment is not handed
     * back.
     */
    @PUT("comments/{id}")
    suspend fun updateComment(
        @Path("id") commentId: String,
        @Body body: PostComment
    ): Response<Void>

    @DELETE("comments/{id}")
    suspend fun deleteComment(@Path("id") commentId: String): Response<Void>

    /**
     * Liking and unliking a comment mirror the custom list pair: the same path with POST or
     * DELETE.
     */
    @POST("comments/{id}/like")
    suspend fun likeComment(@Path("id") id: String): Response<Void>

    @DELETE("comments/{id}/like")
    suspend fun unlikeComment(@Path("id") id: String): Response<Void>

    /**
     * Sends one request with limit defaulting to 100 and no page parameter.
     */
    @GET("recommendations/movies")
    suspend fun getMovieRecommendations(@Query("extended") extended: String = "full", @Query("limit") limit: Int = 100): List<TraktExtendedMovie>

    @GET("recommendations/shows")
    suspend fun getShowRecommendations(@Query("extended") extended: String = "full", @Query("limit") limit: Int = 100): List<TraktExtendedTVShow>

    /**
     * Uses DELETE on a single recommendation to hide it, and only the status comes back.
     */
    @DELETE("recommendations/movies/{id}")
    suspend fun hideRecommendedMovie(@Path("id") id: String): Response<Void>

    @DELETE("recommendations/shows/{id}")
    suspend fun hideRecommendedShow(@Path("id") id: String): Response<Void>

    /**
     * Returns a Call, so the caller chooses between execute and enqueue. item_id is a path
     * segment, and start_at and end_at are query parameters. Paging defaults to page 1 with 20
     * items.
     */
    @GET("sync/history/{type}/{item_id}")
    fun getMyUserHistory(
        @Path("type") type: String,
        @Path("item_id") item_id: String = "",
        @Query("start_at") start_at: String = "",
        @Query("end_at") end_at: String = "",
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Call<List<TraktHistoryItem>>

    /**
     * Same parameters as getMyUserHistory, with a leading user id segment under users/{id}.
     */
    @GET("users/{id}/history/{type}/{item_id}")
    fun getUserHistory(
        @Path("id") id: String,
        @Path("type") type: String,
        @Path("item_id") item_id: String = "",
        @Query("start_at") start_at: String = "",
        @Query("end_at") end_at: String = "",
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("extended") extended: String = "full"
    ): Call<List<TraktHistoryItem>>

    /**
     * Each sync write below is a POST that returns ResponseItemsAdded. Its removal partner posts
     * to the same path with /remove appended.
     */
    @POST("sync/history")
    suspend fun addToHistory(@Body body: PostMedia): ResponseItemsAdded

    @POST("sync/history/remove")
    suspend fun removeFromHistory(@Body body: PostMedia): ResponseItemsAdded

    @POST("sync/ratings")
    suspend fun addRatings(@Body body: PostMedia): ResponseItemsAdded

    @POST("sync/ratings/remove")
    suspend fun removeRatings(@Body body: PostMedia): ResponseItemsAdded

    /**
     * Adding to the collection sends PostCollectionMediaListBody, while removeFromCollection sends
     * PostMedia.
     */
    @POST("sync/collection")
    suspend fun addToCollection(@Body body: PostCollectionMediaListBody): ResponseItemsAdded

    @POST("sync/collection/remove")
    suspend fun removeFromCollection(@Body body: PostMedia): ResponseItemsAdded

    /**
     * The user-scoped watched lists take the user id and decode into the extended history models.
     */
    @GET("users/{id}/watched/movies")
    suspend fun getMovieWatchedListExtended(
        @Path("id") userId: String,
        @Query("extended") extended: String = "full"
    ): List<HMovieExtended>


    @GET("users/{id}/watched/shows")
    suspend fun getShowWatchedListExtended(
        @Path("id") userId: String,
        @Query("extended") extended: String = "full"
    ): List<HShowExtended>


    /**
     * sync/watched/movies is requested without extended and decodes into HMovie.
     * getMyMovieWatchedListExtended uses the same URL with extended and decodes into
     * HMovieExtended.
     */
    @GET("sync/watched/movies")
    suspend fun fetchSyncWatchedMovies(): List<HMovie>

    /**
     * Same URL as getMyShowWatchedListExtended, but without the extended parameter, so the reply
     * is decoded into HShow.
     */
    @GET("sync/watched/shows")
    suspend fun fetchSyncWatchedShowsList(): List<HShow>

    @GET("sync/watched/shows")
    suspend fun getMyShowWatchedListExtended(
        @Query("extended") extended: String = "full"
    ): List<HShowExtended>

    @GET("sync/watched/movies")
    suspend fun getMyMovieWatchedListExtended(
        @Query("extended") extended: String = "full"
    ): List<HMovieExtended>

    /**
     * The bare sync/watchlist reads take no parameters and decode into the compact W* models.
     */
    @GET("sync/watchlist/movies")
    suspend fun fetchWatchlistMovies(): List<WMovie>

    /**
     * The user-scoped watchlist reads take the user id and an extended flag defaulting to "full".
     */
    @GET("users/{id}/watchlist/movies")
    suspend fun getMovieWatchListExtended(
        @Path("id") userId: String,
        @Query("extended") extended: String = "full"
    ): List<WMovieExtended>

    @GET("users/{id}/watchlist/shows")
    suspend fun getShowWatchListExtended(
        @Path("id") userId: String,
        @Query("extended") extended: String = "full"
    ): List<WShowExtended>

    @GET("sync/watchlist/shows")
    suspend fun fetchWatchlistShows(): List<WShow>

    @GET("sync/watchlist/seasons")
    suspend fun fetchSyncWatchlistSeasons(): List<WSeason>

    @GET("sync/watchlist/episodes")
    suspend fun fetchWatchlistEpisodes(): List<WEpisode>

    /**
     * Adds an added segment after shows and decodes into WShowExtended.
     */
    @GET("sync/watchlist/shows/added")
    suspend fun getMyShowWatchListExtended(@Query("extended") extended: String = "full"): List<WShowExtended>


    /**
     * Removal and addition for the watchlist share the PostMedia body.
     */
    @POST("sync/watchlist/remove")
    suspend fun removeFromWatchlist(@Body body: PostMedia): ResponseItemsAdded

    @POST("sync/watchlist")
    suspend fun addToWatchlist(@Body body: PostMedia): ResponseItemsAdded

    @GET("sync/last_activities")
    suspend fun fetchLastActivity(): LastActivity

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of
     * appending it to the base URL's path, unlike the other relative paths here.
     */
    @GET("/sync/watchlist/movies/added")
    suspend fun getMyMovieWatchListExtended(@Query("extended") extended: String = "full"): List<WMovieExtended>

    /**
     * Retrofit binds path placeholders by name, so type fills the segment after scope even though
     * it is declared first. days is a string defaulting to "31".
     */
    @GET("calendars/{scope}/{type}/{start_date}/{days}")
    suspend fun getCalendarMyMovies(
        @Path("type") type: String,
        @Path("scope") scope: String,
        @Path("start_date") start_date: String,
        @Path("days") days: String = "31",
        @Query("extended") extended: String = "full"
    ): List<CalendarMedia>

    /**
     * new_or_premiere is its own path segment between shows and the start date, and this call
     * sends no extended parameter.
     */
    @GET("calendars/{scope}/shows/{new_or_premiere}/{start_date}/{days}")
    suspend fun getCalendarMyNewShowsAndPremiere(
        @Path("scope") scope: String,
        @Path("new_or_premiere") new_or_premiere: String,
        @Path("start_date") start_date: String,
        @Path("days") days: String = "31"
    ): List<CalendarMedia>

    /**
     * Same scope, date and days handling as the other calendar calls, with extended defaulting to
     * "full".
     */
    @GET("calendars/{scope}/shows/{start_date}/{days}")
    suspend fun getCalendarMyShows(
        @Path("scope") scope: String,
        @Path("start_date") start_date: String,
        @Path("days") days: String = "31",
        @Query("extended") extended: String = "full"
    ): List<CalendarMedia>


    /**
     * All three flags are required and are sent as "true" or "false" query values.
     */
    @GET("shows/{id}/progress/watched")
    suspend fun fetchShowProgress(
        @Path("id") id: String,
        @Query("hidden") hidden: Boolean,
        @Query("specials") specials: Boolean,
        @Query("count_specials") count_specials: Boolean
    ): ProgressShow
}
