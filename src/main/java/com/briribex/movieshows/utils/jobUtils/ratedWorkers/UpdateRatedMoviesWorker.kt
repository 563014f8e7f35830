/*
 * Downloads the logged-in user's rated movies and replaces every stored RatedMovieEntity row with
 * them, as a WorkManager job. doWork runs on the IO dispatcher. It posts a progress notification
 * chosen by the "notification_type" input and makes one blocking request. It then swaps the
 * ObjectBox table while the rated-movies sync flag is held false. The job ends with success, retry
 * on 5xx responses, or failure with a failure notification.
 */
package com.briribex.movieshows.utils.jobUtils.ratedWorkers

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity
import com.briribex.movieshows.helpers.account.AccountHelper
import com.briribex.movieshows.helpers.notifications.NotificationHelperProvider
import com.briribex.movieshows.network.AuthInterceptor
import com.briribex.movieshows.network.HttpClientFactory
import com.briribex.movieshows.api.RatedEpisodesSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateRatedMoviesWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val account = AccountHelper.getAccount(applicationContext)
            // With no user logged in, the job succeeds without a request or notification, so
            // WorkManager does not reschedule it.
            if (!account.isUserLoggedIn()) {
                return@withContext Result.success()
            }

            val clientFactory = HttpClientFactory(applicationContext)
            val interceptor = AuthInterceptor(applicationContext)
            val service = RatedEpisodesSyncService(clientFactory, interceptor)

            // The notification type decides how progress is shown and whether it is cancelled on success
            val notificationType = inputData.getInt("notification_type", 22314)
            // 22314 is also the default when the input has no type; 22314 and 22316 use
            // showProgressNotification, and any other value posts the built notification directly
            // under id 1142.
            val isBackgroundJob = notificationType == 22314 ||
                                  notificationType == 22316
            
            // Show progress notification accordingly
            if (isBackgroundJob) {
                NotificationHelperProvider.showProgressNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_rated_movies)
                )
            } else {
                val builder = NotificationHelperProvider.createProgressNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_rated_movies)
                )
                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(1142, builder.build())
            }

            try {
                // execute() blocks the thread, which is why the body runs on Dispatchers.IO;
                // anything it throws goes to the catch below.
                val response = service.ratedMovies().execute()
                // A 2xx response with no body, for example 204, fails this test; its code is below
                // 500, so it ends as a failure, not a retry.
                if (response.isSuccessful && response.body() != null) {
                    // The login is checked again because the user may sign out during the request;
                    // then nothing is stored, yet the job still succeeds.
                    if (AccountHelper.getAccount(applicationContext).isUserLoggedIn()) {
                        // Save to ObjectBox
                        val boxStore = ObjectBoxHolder.BoxStoreProvider.getBoxStore()
                        val ratedMoviesBox = boxStore?.boxFor(RatedMovieEntity::class.java)

                        // Clear sync status
                        AccountHelper.setRatedMoviesSynced(applicationContext, false)
                        ratedMoviesBox?.removeAll()

                        // Save new data to ObjectBox
                        val moviesToSave = response.body()!!.map { sm ->
                            val entity = RatedMovieEntity()
                            entity.rating = sm.rating
                            entity.traktId = sm.movie.ids?.trakt
                            // A missing IMDb id is stored as an empty string, while missing Trakt
                            // and TMDB ids stay null.
                            entity.imdbId = sm.movie.ids?.imdb ?: ""
                            entity.tmdbId = sm.movie.ids?.tmdb
                            entity
                        }
                        ratedMoviesBox?.put(moviesToSave)

                        // Set sync status
                        AccountHelper.setRatedMoviesSynced(applicationContext, true)
                    }

                    // Cancel progress notification
                    if (notificationType == 22314 || 
                        notificationType == 22317) {
                        // Only 22314 and 22317 cancel id 1142 here; with 22316, for example, this
                        // worker cancels nothing on success.
                        NotificationHelperProvider.cancelNotification(applicationContext, 1142)
                    }
                    Result.success()
                } else {
                    // Check for 5xx server errors
                    val code = response.code()
                    // For example, a 503 returns retry with no failure notice and the progress
                    // notification not cancelled; a 401 or 404 goes to the failure branch below.
                    if (code in 500..599) {
                        // Server error - let WorkManager retry
                        Result.retry()
                    } else {
                        // Other errors - don't retry, show failure
                        // Cancel progress notification
                        NotificationHelperProvider.cancelNotification(applicationContext, 1142)

                        NotificationHelperProvider.showFailureNotification(
                            applicationContext,
                            applicationContext.getString(R.string.sync_failed_title),
                            applicationContext.getString(R.string.sync_failed_description)
                        )
                        Result.failure()
                    }
                }
            } catch (e: Exception) {
                // Any exception - show failure without retrying
                // Cancel progress notification
                NotificationHelperProvider.cancelNotification(applicationContext, 1142)

                NotificationHelperProvider.showFailureNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_failed_title),
                    applicationContext.getString(R.string.sync_failed_description)
                )
                // Exceptions never lead to a retry; only a 5xx response does.
                Result.failure()
            }
        }
    }
}
