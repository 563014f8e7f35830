/*
 * Marks a whole show as watched by fetching its seasons from the Trakt API, saving the show with
 * status WATCHED in the local ObjectBox store, and enqueuing one season-level job per season. The
 * input keys are read once and copied unchanged into each season job, which adds season_num and
 * leaves episode_num null. Season jobs are queued only after the seasons call succeeds. Server and
 * IO errors make this job retry, and other failures end it.
 */
package com.briribex.movieshows.utils.jobUtils.progressWorkers

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.briribex.movieshows.database.BoxStoreProvider
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity_
import com.briribex.movieshows.enums.WatchStatus
import com.briribex.movieshows.network.AuthInterceptor
import com.briribex.movieshows.models.trakt.extras.Ids
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkRemainingShowEpisodesWorker(appContext: Context,workerParams: WorkerParameters):CoroutineWorker(appContext,workerParams) {
    override suspend fun doWork():Result = withContext(Dispatchers.IO)  {
        return@withContext try {
            val authInterceptor= AuthInterceptor(applicationContext)
            // A missing trakt_id becomes -1, and the seasons request is then made for "-1".
            val traktId= inputData.getInt("trakt_id",-1)
            val tmdbId= inputData.getInt("tmdb_id", -1)
            val imdbId= inputData.getString("imdb_id")
            val contentType= inputData.getInt("content_type",-1)
            val mediaOperation= inputData.getInt("media_operation",-1)
            // Unlike the other numeric keys, watched_at_type defaults to 1; it is only passed on
            // to the season jobs.
            val watchedAtType= inputData.getInt("watched_at_type",1)
            val watchedAt= inputData.getString("watched_at")
            val response = authInterceptor.getTraktApi().getShowSeasons(traktId.toString()).execute()
            if (response.isSuccessful){
                val work1= WorkManager.getInstance(applicationContext)
                val constraints =  Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                val requestList= mutableListOf<OneTimeWorkRequest>()
                val traktBox = BoxStoreProvider.getBoxStore()?.boxFor(TraktListShowEntity::class.java)
                val query=traktBox?.query()?.run {
                    // The entity stores the Trakt id as a Long, so the Int input is widened before
                    // it is compared.
                    equal(TraktListShowEntity_.traktId,traktId.toLong())
                }?.build()
                // Fall back to a new entry when the show is not stored yet
                var show= query?.findFirst() ?: TraktListShowEntity(show = Ids(traktId= traktId,imdbId = imdbId,tmdbId=tmdbId), traktId = traktId.toLong(), status = WatchStatus.DEFAULT)
                // The status is overwritten whatever it was before, including on an existing
                // entry.
                show.status=WatchStatus.WATCHED

                // If no box store is available, nothing is saved, but the season jobs are still
                // queued.
                traktBox?.put(show)

                // A null body queues no jobs and still ends in success.
                response.body()?.forEach {  season->
                    val inputs= workDataOf(
                        "trakt_id" to traktId,
                        "tmdb_id" to tmdbId,
                        "imdb_id" to imdbId,
                        "season_num" to season.number,
                        "episode_num" to null,
                        "content_type" to contentType,
                        "media_operation" to mediaOperation,
                        "watched_at_type" to watchedAtType,
                        "watched_at" to watchedAt
                    )

                    // Each season job waits for a connection and retries on its own, with backoff
                    // starting at 10 seconds.
                    val request= OneTimeWorkRequest.Builder(MarkRemainingSeasonEpisodesWorker::class.java).setConstraints(constraints).setInputData(inputs).addTag("trakt-sync").setBackoffCriteria(BackoffPolicy.EXPONENTIAL,10,TimeUnit.SECONDS).build()
                    requestList.add(request)
                }
                // All season jobs start together as parallel roots of one continuation.
                if (requestList.isNotEmpty()) work1.beginWith(requestList).enqueue()
                return@withContext Result.success()
            }else{
                // For example, a 503 response leads to a retry, while a 404 leads to failure.
                return@withContext  if (response.code() in 500..599) Result.retry() else Result.failure()
            }
        }catch (e:IOException){
            // A network error thrown by execute() is retried.
            Log.d("ShowEpisodesWorker", e.message.toString())
            Result.retry()
        }catch (e:Exception){
            // Any other exception ends in failure rather than retry.
            Log.d("ShowEpisodesWorker", e.message.toString())
            Result.failure()
        }

    }
}
