/*
 * Removes one rating from the user's remote ratings account and then deletes the matching rated
 * record from the local ObjectBox store, as a background WorkManager job. The item's ids and
 * content type come from the worker's input data. They decide which id is sent and which slot of
 * the request body holds it. The request runs synchronously on the IO dispatcher. Only a
 * successful response with a body leads to the local deletion. Server errors are retried, and
 * every other failure or exception ends the job as failed.
 */
package com.briribex.movieshows.utils.jobUtils.ratedWorkers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntity
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntityInfo
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity
import com.briribex.movieshows.db.entities.rated.RatedMovieEntityInfo
import com.briribex.movieshows.db.entities.rated.RatedSeasonEntity
import com.briribex.movieshows.db.entities.rated.RatedSeasonEntityInfo
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntity
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntityInfo
import com.briribex.movieshows.helpers.ContentTypes
import com.briribex.movieshows.helpers.account.AccountHelper
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postBody.PostMediaSingleItem
import com.briribex.movieshows.models.trakt.postResponse.ResponseItemsAdded
import com.briribex.movieshows.network.AuthInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class RemoveRatedItemWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A logged-out user yields success rather than failure, so WorkManager neither retries nor
        // reports the job as failed.
        if (!AccountHelper.getAccount(applicationContext).isUserLoggedIn) {
            return@withContext Result.success()
        }
        val authInterceptor = AuthInterceptor(applicationContext)
        // Any id key missing from the input data is read as -1.
        val traktId: Int = inputData.getInt("trakt_id", -1)
        val seasonTraktId: Int = inputData.getInt("season_trakt_id", -1)
        val episodeTraktId: Int = inputData.getInt("episode_trakt_id", -1)
        // A missing content type is treated as a movie.
        val contentType: Int = inputData.getInt(
            "content_type",
            ContentTypes.DEFAULT.movie
        )
        try {
            val itemsList = ArrayList<PostMediaSingleItem>()
            // Seasons send the season id and episodes send the episode id. Movies, shows and any
            // other type send traktId.
            val idsMovie = when {
                contentType == ContentTypes.DEFAULT.season ->
                    Ids(seasonTraktId)
                contentType == ContentTypes.DEFAULT.episode ->
                    Ids(episodeTraktId)
                else -> Ids(traktId)
            }
            itemsList.add(PostMediaSingleItem(null, idsMovie))
            // PostMedia is filled positionally, so the slot chosen here is what tells the server
            // the item's kind. For example, an episode becomes PostMedia(null, null, null,
            // itemsList), and an unknown type falls into the fifth slot.
            val postItemMedia = when {
                contentType == ContentTypes.DEFAULT.movie ->
                    PostMedia(itemsList)
                contentType ==  ContentTypes.DEFAULT.show ->
                    PostMedia(null, itemsList)
                contentType == ContentTypes.DEFAULT.season ->
                    PostMedia(null, null, itemsList)
                contentType == ContentTypes.DEFAULT.episode ->
                    PostMedia(null, null, null, itemsList)
                else ->
                    PostMedia(null, null, null, null, itemsList)
            }

            // execute() blocks the thread, which is why doWork runs inside Dispatchers.IO.
            val removeRatingResponse: Response<ResponseItemsAdded> = authInterceptor.api()
                .removeRatings(postItemMedia).execute()
            // A 2xx reply with no body also goes to the else branch, and because it is not a 5xx
            // code it returns failure.
            return@withContext if (removeRatingResponse.isSuccessful
                && removeRatingResponse.body() != null) {
                if (contentType == ContentTypes.DEFAULT.movie) {
                    // If store() returns null, the safe calls skip the local removal and the job
                    // still reports success.
                    val ratedMoviesBox = ObjectBoxHolder.BoxStoreProvider.store()
                        ?.boxFor(RatedMovieEntity::class.java)
                    // Only the first row matching traktId is removed, so any duplicate rows for
                    // the same item stay in the box.
                    ratedMoviesBox
                        ?.query()
                        ?.equal(RatedMovieEntityInfo.traktId, traktId.toLong())
                        ?.build()
                        ?.findFirst()
                        ?.id?.let { ratedMoviesBox?.remove(it) }
                } else if (contentType == ContentTypes.DEFAULT.show) {
                    val ratedShowsBox = ObjectBoxHolder.BoxStoreProvider.store()
                        ?.boxFor(RatedTVShowEntity::class.java)
                    ratedShowsBox
                        ?.query()
                        ?.equal(RatedTVShowEntityInfo.traktId, traktId.toLong())
                        ?.build()
                        ?.findFirst()
                        ?.id?.let { ratedShowsBox?.remove(it) }
                } else if (contentType == ContentTypes.DEFAULT.season) {
                    val ratedSeasonsBox = ObjectBoxHolder.BoxStoreProvider.store()
                        ?.boxFor(RatedSeasonEntity::class.java)
                    ratedSeasonsBox
                        ?.query()
                        ?.equal(RatedSeasonEntityInfo.traktId, seasonTraktId.toLong())
                        ?.build()
                        ?.findFirst()
                        ?.id?.let { ratedSeasonsBox?.remove(it) }
                } else if (contentType == ContentTypes.DEFAULT.episode) {
                    val ratedEpisodesBox = ObjectBoxHolder.BoxStoreProvider.store()
                        ?.boxFor(RatedEpisodeEntity::class.java)
                    // Episodes are matched on episodeTraktId and removed by boxId rather than id.
                    ratedEpisodesBox
                        ?.query()
                        ?.equal(RatedEpisodeEntityInfo.traktId, episodeTraktId.toLong())
                        ?.build()
                        ?.findFirst()
                        ?.boxId?.let { ratedEpisodesBox?.remove(it) }
                }
                // Success is also returned for content types that have no local box branch above.
                Result.success()
            } else {
                // Server errors are retried, everything else fails
                if (removeRatingResponse.code() in 500..599) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            // Network and parsing exceptions end up here as a plain failure, so they are never
            // retried.
            return@withContext Result.failure()
        }
    }
}
