/*
 * Removes one watch-history entry from the user's remote account and then rolls back the matching
 * local list record. doWork reads the item's ids and content type from the input data, fetches the
 * item's existing history, and then removes the single entry named by the unique history id. Only
 * when that earlier lookup returned at most one entry does it rewrite the local movie, show,
 * season or episode row, turning HISTORY into DEFAULT and HISTORY_WATCHLIST into WATCHLIST. A 5xx
 * response from either call asks WorkManager to retry. Other error responses and caught exceptions
 * end the work as failed.
 */
package com.briribex.movieshows.utils.jobUtils.progressWorkers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.AuthInterceptor
import com.briribex.movieshows.common.ContentTypes
import com.briribex.movieshows.common.helpers.AccountHelper
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntityProperties
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntityProperties
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntityProperties
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntityProperties
import com.briribex.movieshows.enums.WatchStatus
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager creates this worker and calls doWork. The worker keeps no fields, so each run
 * depends only on its inputData and on what is already stored in the local store and on the remote
 * account.
 */
class RemoveFromHistoryWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * The whole body runs inside one withContext block, and every exit returns a WorkManager
     * Result from it.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.b()) {

        try {

            // Checks if user is logged in or not
            val accountInfo = AccountHelper.accountInfo(applicationContext)

            // When the user is logged out, the work reports success so WorkManager neither retries
            // nor records a failure, and nothing is sent or changed.
            if (!accountInfo.isUserLoggedIn)
                return@withContext Result.success()

            val context = applicationContext

            // The same interceptor builds a service twice below, once for the history lookup and
            // once for the removal.
            val authInterceptor = AuthInterceptor(context)


            // A missing key reads as -1, or -1L for the history id. These sentinels are not
            // checked, so a missing id goes into the request and the local queries as -1.
            val traktId = inputData.getInt("trakt_id", -1)
            inputData.k("trakt_id")
            val tmdbId = inputData.getInt("tmdb_id", -1)
            val seasonTraktId = inputData.getInt("season_trakt_id", -1)
            val episodeTraktId = inputData.getInt("episode_trakt_id", -1)
            val seasonNumber = inputData.getInt("season_num", -1)
            val episodeNumber = inputData.getInt("episode_num", -1)
            val contentType = inputData.getInt("content_type", -1)
            val uniqueHistoryID = inputData.getLong("history_unique_id", -1L)


            // The store can be null. Every local access below uses safe calls, so with no store
            // the remote calls still run while the local updates are skipped without error.
            val boxStore = ObjectBoxHolder.boxStore()

            val movieBox = boxStore?.boxFor(TraktListMovieEntity::class.java)


            val remoteGetHistoryResponse = authInterceptor.createService()


            // The content type maps to a path name, for example ContentTypes.seasons gives
            // "seasons". An unrecognised type gives an empty string.
            val typeName = if (contentType == ContentTypes.movies) "movies" else
                if (contentType == ContentTypes.shows) "shows" else
                    if (contentType == ContentTypes.seasons) "seasons" else
                        if (contentType == ContentTypes.episodes) "episodes" else
                            ""

            // The id is chosen to match the type: movies and shows use traktId, seasons use
            // seasonTraktId and episodes use episodeTraktId. For example, an episode whose
            // episodeTraktId is 42 gives "42".
            val typeId = if (contentType == ContentTypes.movies) traktId.toString() else
                if (contentType == ContentTypes.shows) traktId.toString() else
                    if (contentType == ContentTypes.seasons) seasonTraktId.toString() else
                        if (contentType == ContentTypes.episodes) episodeTraktId.toString() else
                            ""

            // execute() is a blocking call. Its body holds the item's history as it was before the
            // removal and is used for the entry count further down.
            val existingHistoryResponse = remoteGetHistoryResponse.getHistory(typeName, typeId).execute()





            if (!existingHistoryResponse.isSuccessful) {
                // A 5xx status retries, and any other failure such as 401 or 404 fails the work.
                // Because the lookup runs first, nothing has been removed yet when either happens.
                if (existingHistoryResponse.code() in 500..599) {

                    return@withContext Result.retry() // ✅ retry
                }
                return@withContext Result.failure()
            }

            // Only the unique history id is sent, so exactly that one history entry is targeted,
            // not every play of the item.
            val remoteRemoveHistoryResponse = authInterceptor


                .createService().removeFromHistory(
                    PostMedia(
                        ids = listOf(uniqueHistoryID)
                    )
                ).execute()


            // Server errors (5xx) on removal are retried. Any other unsuccessful status ends the
            // work as failed.
            if (!remoteRemoveHistoryResponse.isSuccessful) {
                if (remoteRemoveHistoryResponse.code() in 500..599) {

                    return@withContext Result.retry() // ✅ retry
                }
                return@withContext Result.failure()
            }

            // A null body counts as 0 entries. The count comes from before the removal, so 1 means
            // the entry just removed was the last one, and local state must leave history. A count
            // of 3 leaves the item still in history remotely, so local rows stay as they are.
            val size = existingHistoryResponse.body()?.size ?: 0

            if (size <= 1) {
                // Updates local database after removing from history

                if (contentType == ContentTypes.movies) {
                    // The movie row is matched by traktId alone.
                    val existingMovie = movieBox?.query()?.c(TraktListMovieEntityProperties.traktId, traktId)?.build()?.i()




                    // With no local row the subject is null and falls into else, so nothing
                    // changes.
                    when (existingMovie?.watchStatus) {
                        WatchStatus.HISTORY ->
                            existingMovie.watchStatus = WatchStatus.DEFAULT


                        WatchStatus.HISTORY_WATCHLIST -> {
                            existingMovie.watchStatus = WatchStatus.WATCHLIST

                        }

                        WatchStatus.DEFAULT ->
                            existingMovie.watchStatus = WatchStatus.DEFAULT

                        WatchStatus.WATCHLIST -> {
                            existingMovie.watchStatus = WatchStatus.WATCHLIST

                        }

                        else -> {}
                    }

                    // The row is passed on only when the query found it.
                    if (existingMovie != null) movieBox?.n(existingMovie)
                } else if (contentType == ContentTypes.shows) {

                    // Shows need the season and episode boxes too, because the reset tasks below
                    // receive all three.
                    val showBox = ObjectBoxHolder.boxStore()?.boxFor(TraktListShowEntity::class.java)
                    val seasonBox = ObjectBoxHolder.boxStore()?.boxFor(TraktListSeasonEntity::class.java)
                    val episodeBox = ObjectBoxHolder.boxStore()?.boxFor(TraktListEpisodeEntity::class.java)


                    // The show row is matched by traktId.
                    val existingShow =
                        showBox?.query()?.c(TraktListShowEntityProperties.traktId, traktId)?.build()?.i()


                    when (existingShow?.watchStatus) {
                        WatchStatus.HISTORY -> {

                            existingShow.watchStatus = WatchStatus.DEFAULT
                            showBox?.n(existingShow)

                        }

                        WatchStatus.HISTORY_WATCHLIST -> {

                            existingShow.watchStatus = WatchStatus.WATCHLIST
                            showBox?.n(existingShow)
                        }


                        WatchStatus.DEFAULT -> {

                            // Both keep lists start empty here and are handed to the task along
                            // with the boxes.
                            val episodesToKeep =
                                mutableListOf<TraktListEpisodeEntity>()
                            val seasonsToKeep =
                                mutableListOf<TraktListSeasonEntity>()

                            // The status stays DEFAULT, but watchedCount is reset to 0 before the
                            // task is built.
                            existingShow.watchStatus = WatchStatus.DEFAULT
                            existingShow.watchedCount = 0


                            val boxStore = ObjectBoxHolder.boxStore()

                            // The task is run through the store's a0 together with the show entity
                            // and all three boxes.
                            boxStore?.a0(
                                ShowResetTask(
                                    existingShow,
                                    episodesToKeep,
                                    seasonsToKeep,
                                    episodeBox,
                                    seasonBox,
                                    showBox
                                )
                            )
                        }

                        // This branch matches the DEFAULT branch except that the status stays
                        // WATCHLIST and ShowWatchlistResetTask is used.
                        WatchStatus.WATCHLIST -> {

                            val episodesToKeep =
                                mutableListOf<TraktListEpisodeEntity>()
                            val seasonsToKeep =
                                mutableListOf<TraktListSeasonEntity>()

                            existingShow.watchStatus = WatchStatus.WATCHLIST
                            existingShow.watchedCount = 0


                            val boxStore = ObjectBoxHolder.boxStore()

                            boxStore?.a0(
                                ShowWatchlistResetTask(
                                    existingShow,
                                    episodesToKeep,
                                    seasonsToKeep,
                                    episodeBox,
                                    seasonBox,
                                    showBox
                                )
                            )
                        }

                        else -> {}
                    }

                } else if (contentType == ContentTypes.seasons) {

                    val seasonBox = ObjectBoxHolder.boxStore()?.boxFor(TraktListSeasonEntity::class.java)
                    val episodeBox = ObjectBoxHolder.boxStore()?.boxFor(TraktListEpisodeEntity::class.java)


                    // A season row must match both traktId and seasonNumber, so a season number of
                    // -1 matches only rows stored with -1.
                    val existingSeason = seasonBox?.query()
                        ?.c(TraktListSeasonEntityProperties.traktId, traktId)
                        ?.c(TraktListSeasonEntityProperties.seasonNumber, seasonNumber)
                        ?.build()?.i()


                    when (existingSeason?.watchStatus) {
                        WatchStatus.HISTORY -> {
                            existingSeason.watchStatus = WatchStatus.DEFAULT
                            seasonBox?.n(existingSeason)

                        }

                        WatchStatus.HISTORY_WATCHLIST -> {

                            existingSeason.watchStatus = WatchStatus.WATCHLIST
                            seasonBox?.n(existingSeason)
                        }


                        WatchStatus.DEFAULT -> {

                            val episodesToKeep =
                                mutableListOf<TraktListEpisodeEntity>()

                            // The status stays DEFAULT, but watchedCount is zeroed before
                            // SeasonResetTask runs with the season and episode boxes.
                            existingSeason.watchStatus = WatchStatus.DEFAULT
                            existingSeason.watchedCount = 0

                            val boxStore = ObjectBoxHolder.boxStore()

                            boxStore?.a0(
                                SeasonResetTask(
                                    existingSeason,
                                    episodesToKeep,
                                    episodeBox,
                                    seasonBox,
                                )
                            )
                        }

                        WatchStatus.WATCHLIST -> {
                            val episodesToKeep =
                                mutableListOf<TraktListEpisodeEntity>()

                            // This branch mirrors the DEFAULT season branch, keeping the WATCHLIST
                            // status and using SeasonWatchlistResetTask.
                            existingSeason.watchStatus = WatchStatus.WATCHLIST
                            existingSeason.watchedCount = 0


                            val boxStore = ObjectBoxHolder.boxStore()

                            boxStore?.a0(
                                SeasonWatchlistResetTask(
                                    existingSeason,
                                    episodesToKeep,
                                    episodeBox,
                                    seasonBox,
                                )
                            )
                        }

                        else -> {}
                    }

                } else if (contentType == ContentTypes.episodes) {

                    val episodeBox = ObjectBoxHolder.boxStore()?.boxFor(TraktListEpisodeEntity::class.java)


                    // An episode row must match traktId, seasonNumber and episodeNumber together.
                    val existingEpisode = episodeBox?.query()
                        ?.c(TraktListEpisodeEntityProperties.traktId, traktId)
                        ?.c(TraktListEpisodeEntityProperties.seasonNumber, seasonNumber)
                        ?.c(TraktListEpisodeEntityProperties.episodeNumber, episodeNumber)
                        ?.build()?.i()

                    when (existingEpisode?.watchStatus) {
                        // Every episode branch clears isWatched, so the episode shows as unwatched
                        // whatever status it ends with.
                        WatchStatus.HISTORY -> {

                            existingEpisode.watchStatus = WatchStatus.DEFAULT
                            existingEpisode.isWatched = false
                            episodeBox?.n(existingEpisode)
                        }


                        WatchStatus.HISTORY_WATCHLIST -> {

                            existingEpisode.watchStatus = WatchStatus.WATCHLIST
                            existingEpisode.isWatched = false
                            episodeBox?.n(existingEpisode)
                        }


                        // The DEFAULT and WATCHLIST branches also clear isWatched and save the
                        // episode.
                        WatchStatus.DEFAULT -> {
                            existingEpisode.watchStatus = WatchStatus.DEFAULT
                            existingEpisode.isWatched = false
                            episodeBox?.n(existingEpisode)

                        }

                        WatchStatus.WATCHLIST -> {

                            existingEpisode.watchStatus = WatchStatus.WATCHLIST
                            existingEpisode.isWatched = false
                            episodeBox?.n(existingEpisode)


                        }

                        else -> {}
                    }
                }
            }




            // Success is also reached when the history still has other entries, when no local row
            // matched, or when the content type fit no branch.
            return@withContext Result.success()
        } catch (e: Exception) {
            // Exceptions, including network errors thrown by execute(), are logged at debug level
            // and end the work as failed without a retry.
            Log.d("RemoveFromHistoryWorker", "${e.message}")
            return@withContext Result.failure()
        }
    }

}
