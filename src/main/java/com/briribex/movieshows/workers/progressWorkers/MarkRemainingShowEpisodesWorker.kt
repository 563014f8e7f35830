/*
 * Marks a whole show as watched, then hands per-season marking off to background work. The worker
 * reads the show's ids and options from its input data and fetches the show's seasons through the
 * Trakt service. It finds or creates the show's local list entity by Trakt id and stores it with a
 * watched state. It then builds one MarkRemainingSeasonEpisodesWorker request per season, which
 * carries the same inputs plus that season's number, and enqueues all of them together.
 */
package com.briribex.movieshows.workers.progressWorkers

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntityInfo
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktSeason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class MarkRemainingShowEpisodesWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    /**
     * Runs on the IO dispatcher. Any exception is logged and turned into Result.failure(), so
     * WorkManager does not retry this worker.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val showSeasons: List<TraktSeason>?
        try {
            val apiClients: ApiClients = TimeoutApiClients(applicationContext)
            val traktId = inputData.getInt("trakt_id", -1)
            val tmdbId = inputData.getInt("tmdb_id", -1)
            val imdbId = inputData.getString("imdb_id")
            val contentType = inputData.getInt("content_type", -1)
            val mediaOperation = inputData.getInt("media_operation", -1)
            // Unlike the other numeric inputs, this one defaults to 1 rather than -1; it is only
            // passed on to the season workers.
            val watchedAtType = inputData.getInt("watched_at_type", 1)
            val watchedAt = inputData.getString("watched_at")
            // A null season list skips the per-season work, but the show is still marked watched
            // below.
            showSeasons = apiClients.traktService.fetchShowSeasons(traktId.toString())

            val workManager = WorkManager.getInstance(applicationContext)
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val listShowRequests = mutableListOf<OneTimeWorkRequest>()
            //Mark show as watched in DB
            val listsShowBox = ObjectBoxHolder.boxStore?.boxFor(
                TraktListShowEntity::class.java
            )
            // If boxStore is null, every step of this chain yields null, so a new entity is built
            // but the put below is skipped and nothing is saved.
            val listsShowQuery = listsShowBox?.query()?.equal(
                TraktListShowEntityInfo.showTraktIdProperty, traktId.toLong()
            )?.build()

            // Now try to fetch it
            var listShowEntity = listsShowQuery?.findFirst()

            // If it doesn't already exist then create it
            if (listShowEntity == null) {
                // An id of 0 lets ObjectBox assign a fresh id on put.
                listShowEntity = TraktListShowEntity(
                    0L,
                    traktId.toLong(),
                    Ids(
                        trakt = traktId,
                        imdb = imdbId,
                        tmdb = tmdbId
                    ),
                    WatchFilter.DEFAULT
                )
            }
            listShowEntity!!.watchState = WatchFilter.WATCHED
            listsShowBox?.put(listShowEntity)

            if(showSeasons != null) {
                // Each season gets its own request; episode_num is null and the other inputs are
                // copied through unchanged.
                val newWorks: List<OneTimeWorkRequest> = showSeasons.map {
                    val workData = workDataOf(
                        "trakt_id" to traktId,
                        "tmdb_id" to tmdbId,
                        "imdb_id" to imdbId,
                        "season_num" to it.number,
                        "episode_num" to null,
                        "content_type" to contentType,
                        "media_operation" to mediaOperation,
                        "watched_at_type" to watchedAtType,
                        "watched_at" to watchedAt
                    )
                    OneTimeWorkRequestBuilder<MarkRemainingSeasonEpisodesWorker>()
                            .setConstraints(constraints)
                            .setInputData(workData).addTag("trakt-sync")
                            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                            .build()
                }
                listShowRequests.addAll(newWorks)
            }

            if (listShowRequests.isNotEmpty()) {
                // All season requests form the first step of one continuation, so they run
                // independently once a network is connected.
                workManager.beginWith(listShowRequests).enqueue()
            }
            Result.success()
        } catch (e: Exception) {
            Log.d("ShowEpisodesWorker", "${e.message}")
            Result.failure()
        }
    }
}
