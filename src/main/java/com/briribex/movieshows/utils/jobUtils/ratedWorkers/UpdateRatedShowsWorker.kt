/*
 * Pulls the signed-in user's rated TV shows from the sync service in a background WorkManager job
 * and mirrors them into the local ObjectBox store as RatedTVShowEntity rows. The inputData value
 * "notification_type" decides how the progress notification with id 1142 is posted and whether a
 * successful run cancels it. Values of 500..599 ask WorkManager to retry. Other unsuccessful
 * responses and thrown exceptions post a failure notification and end the work as failed.
 */
package com.briribex.movieshows.utils.jobUtils.ratedWorkers

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntity
import com.briribex.movieshows.helpers.account.AccountHelper
import com.briribex.movieshows.helpers.notifications.NotificationHelperProvider
import com.briribex.movieshows.models.trakt.Sync.rated.shows.RatedTVShow
import com.briribex.movieshows.network.AuthInterceptor
import com.briribex.movieshows.network.HttpClientFactory
import com.briribex.movieshows.services.RatedEpisodesSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class UpdateRatedShowsWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Runs on Dispatchers.IO because the network call and the box writes block the thread.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val notificationHelper = NotificationHelperProvider.notificationHelper
        // Logged-out users end as success without touching notifications or the network.
        if (!AccountHelper.getSession(applicationContext).isUserLoggedIn) {
            return@withContext Result.success()
        }
        // An absent key falls back to 22314, which posts the progress notification through the
        // helper and also cancels it after success.
        val notificationType = inputData.getInt("notification_type", 22314)
        // 1142 is the id of the progress notification shown while syncing
        if (notificationType == 22314 || notificationType == 22316) {
            notificationHelper.showProgressNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_in_progress),
                applicationContext.getString(R.string.sync_rated_shows)
            )
        } else {
            // Every other type builds the notification and posts it directly under 1142; of these,
            // only 22317 has it cancelled on success.
            val progressNotification = notificationHelper.buildProgressNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_in_progress),
                applicationContext.getString(R.string.sync_rated_shows)
            )
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(1142, progressNotification.b())
        }

        // Обновление рейтингов сериалов
        val ratedShowsService =
            RatedEpisodesSyncService(HttpClientFactory(applicationContext), AuthInterceptor(applicationContext))
        try {
            val ratedShowsCall = ratedShowsService.getRatedShows()
            val ratedShowsResponse: Response<List<RatedTVShow>> = ratedShowsCall.g()

            if (ratedShowsResponse.f() && ratedShowsResponse.a() != null) {
                // The session is read again after the network call, so a logout during the request
                // leaves the box untouched but still returns success.
                val isLoggedIn = AccountHelper.getSession(applicationContext).isUserLoggedIn
                if (isLoggedIn) {
                    val ratedTVShowEntityBox =
                        ObjectBoxHolder.BoxStoreProvider.get()?.boxFor(RatedTVShowEntity::class.java)
                    // Syncing is set to false before the box is changed and back to true only
                    // after the new rows are stored.
                    AccountHelper.setSyncing(applicationContext, false)
                    ratedTVShowEntityBox?.v()
                    // The !! relies on the non-null check above; each rated show becomes one
                    // entity with its rating and trakt, slug, imdb and tmdb ids.
                    val entities = ratedShowsResponse.a()!!.map { ratedShow ->
                        RatedTVShowEntity().apply {
                            rating = ratedShow.rating
                            traktId = ratedShow.show.ids.trakt
                            slug = ratedShow.show.ids.slug + ""
                            imdbId = ratedShow.show.ids.imdb
                            tmdbId = ratedShow.show.ids.tmdb
                        }
                    }
                    ratedTVShowEntityBox?.o(entities)
                    AccountHelper.setSyncing(applicationContext, true)
                }
                // With 22316 the progress notification stays posted after success, because only
                // 22314 and 22317 cancel it here.
                if (notificationType == 22314 || notificationType == 22317) {
                    notificationHelper.cancelNotification(applicationContext, 1142)
                }
                return@withContext Result.success()
            } else if (ratedShowsResponse.b() in 500..599) {
                return@withContext Result.retry()
            } else {
                notificationHelper.cancelNotification(applicationContext, 1142)
                notificationHelper.showFailureNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_failed_title),
                    applicationContext.getString(R.string.sync_failed_description)
                )
                return@withContext Result.failure()
            }
        } catch (e: Exception) {
            notificationHelper.cancelNotification(applicationContext, 1142)
            notificationHelper.showFailureNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_failed_title),
                applicationContext.getString(R.string.sync_failed_description)
            )
            return@withContext Result.failure()
        }
    }
}
