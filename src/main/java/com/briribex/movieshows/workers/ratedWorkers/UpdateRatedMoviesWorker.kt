/*
 * Runs as a background WorkManager job that replaces the locally stored rated movies with the list
 * fetched through TraktSyncRepository. It checks the saved access token first, then shows a sync
 * notification whose handling depends on the "notification_type" input. It then fetches, checks
 * login again, clears the RatedMovieEntity box and writes fresh entities, setting the rated-movies
 * sync flag false before the rewrite and true after it. Any exception cancels the sync
 * notification, posts an error notification and returns failure.
 */
package com.briribex.movieshows.workers.ratedWorkers

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity
import com.briribex.movieshows.repository.TraktSyncRepository
import com.briribex.movieshows.notifications.NotificationUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateRatedMoviesWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The whole job runs on Dispatchers.IO because the network fetch and the ObjectBox writes
     * block, and the value of the withContext block becomes the worker Result.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val prefs = AppPrefs.getAccessToken(applicationContext)

        // A logged-out user is not treated as an error: the job reports success without fetching
        // or posting any notification.
        if (!prefs.isUserLoggedIn) {
            return@withContext Result.success()
        }

        val regularApiClients = ApiClients(applicationContext)
        val timeoutApiClients = TimeoutApiClients(applicationContext)
        val repo = TraktSyncRepository(regularApiClients, timeoutApiClients)

        // When the input is missing, the type falls back to 22314, which both shows the
        // notification through the helper and cancels it after a successful run.
        val type = inputData.getInt("notification_type", 22314)


        // Types 22314 and 22316 show the sync notification through the helper
        if (type == 22314 || type == 22316) {
            NotificationUtils.showSyncNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_in_progress),
                applicationContext.getString(R.string.sync_rated_movies)
            )
        } else {
            // Any other type builds the notification here and posts it under the same sync id, so
            // the later cancel calls reach it either way.
            val notification = NotificationUtils.buildSyncNotification(
                applicationContext,
                applicationContext.getString(
                    R.string.sync_in_progress
                ),
                applicationContext.getString(R.string.sync_rated_movies)
            )
            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                NotificationUtils.getSyncNotificationId(), notification.build()
            )
        }

        try {
            val ratedMovies = repo.getRatedMovies()
            // The token is read again after the fetch; if the user is no longer logged in, the
            // fetched list is dropped and local data stays as it was.
            val isUserStillLoggedIn = AppPrefs.getAccessToken(applicationContext).isUserLoggedIn

            if (isUserStillLoggedIn) {
                val boxStore = ObjectBoxHolder.boxStore
                val ratedMovieBox = boxStore?.boxFor(RatedMovieEntity::class.java)
                // The flag reads false from the moment the box is cleared until put returns, and
                // it becomes true only after the new rows are written.
                AppPrefs.setRatedMoviesSync(applicationContext, false)
                // If boxStore is null, the safe calls skip both removeAll and put, yet both flag
                // writes still run.
                ratedMovieBox?.removeAll()

                val ratedEntities = mutableListOf<RatedMovieEntity>()
                // A null list leads to an empty put, so the box ends up empty; a missing movie or
                // ids object stores null ids in the entity.
                ratedMovies?.forEach {
                    val movieEntity = RatedMovieEntity(
                        rating = it.rating,
                        trakt = it.movie?.ids?.trakt,
                        imdb = it.movie?.ids?.imdb,
                        tmdb = it.movie?.ids?.tmdb,
                    )
                    ratedEntities.add(movieEntity)
                }
                ratedMovieBox?.put(ratedEntities)

                AppPrefs.setRatedMoviesSync(applicationContext, true)
            }

            // Only 22314 and 22317 cancel the sync notification on success; with other types it
            // remains shown after the job ends.
            if (type == 22314 || type == 22317) {
                NotificationUtils.cancelNotification(
                    applicationContext,
                    NotificationUtils.getSyncNotificationId()
                )
            }

            Result.success()
        } catch (e: Exception) {
            // On any exception, including one thrown after removeAll, the sync notification is
            // cancelled whatever the type, and the error notification replaces it.
            NotificationUtils.cancelNotification(
                applicationContext,
                NotificationUtils.getSyncNotificationId()
            )
            NotificationUtils.showErrorNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_failed_title),
                applicationContext.getString(R.string.sync_failed_description)
            )
            Result.failure()
        }

    }

}
