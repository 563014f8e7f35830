/*
 * Replaces the locally stored rated TV shows with the list fetched through TraktSyncRepository, as
 * a WorkManager coroutine worker. A progress notification is posted at start. The
 * "notification_type" input decides how that notification is posted and whether it is cancelled
 * after success. A sync flag in AppPrefs is cleared while the ObjectBox data is being rewritten.
 * Any exception ends the run with a cancelled progress notification, an error notification and a
 * failure result.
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
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntity
import com.briribex.movieshows.notifications.NotificationUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.repository.TraktSyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateRatedShowsWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The whole body runs on the IO dispatcher because it does network and database calls.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Check if user is logged in, return success if not
        if (!AppPrefs.getAccessToken(applicationContext).isUserLoggedIn) {
            return@withContext Result.success()
        }
        
        val apiClient = ApiClients(applicationContext)
        val timeoutApiClient = TimeoutApiClients(applicationContext)
        val repository = TraktSyncRepository(apiClient, timeoutApiClient)

        // A missing key yields 22314, which takes the showSyncNotification branch and has its
        // notification cancelled on success.
        val notificationType = inputData.getInt("notification_type", 22314)
        // For example, 22315 makes this true, so the notification is built and posted directly,
        // while 22314 or 22316 makes it false.
        val showNotification = notificationType != 22314 && 
                              notificationType != 22316

        // Show notification when sync starts
        if (showNotification) {
            val notification = NotificationUtils.buildSyncNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_in_progress),
                applicationContext.getString(R.string.sync_rated_shows)
            )
            
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(NotificationUtils.NOTIFICATION_ID, notification.build())
        } else {
            NotificationUtils.showSyncNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_in_progress),
                applicationContext.getString(R.string.sync_rated_shows)
            )
        }

        return@withContext try {
            val ratedShows = repository.getRatedShows()
            // The login check runs again after the fetch, so a logout during the request stores
            // nothing but still returns success.
            if (AppPrefs.getAccessToken(applicationContext).isUserLoggedIn) {
                val objectBox = ObjectBoxHolder.boxStore
                val ratedShowBox = objectBox?.boxFor(RatedTVShowEntity::class.java)
                
                // The flag stays false from here until the new rows are stored, so a failed put
                // leaves it false.
                AppPrefs.setRatedShowsSync(applicationContext, false)
                ratedShowBox?.removeAll()
                
                val ratedList = mutableListOf<RatedTVShowEntity>()
                // A null response adds nothing, so the box ends up empty and the flag is still set
                // to true.
                ratedShows?.forEach { ratedShow ->
                    ratedList.add(
                        RatedTVShowEntity(
                            rating = ratedShow.rating,
                            trakt = ratedShow.show.ids.trakt,
                            imdb = ratedShow.show.ids.imdb,
                            tmdb = ratedShow.show.ids.tmdb
                        )
                    )
                }
                
                ratedShowBox?.put(ratedList)
                AppPrefs.setRatedShowsSync(applicationContext, true)
            }

            // Cancel the sync notification for these notification types
            if (notificationType == 22314 || notificationType == 22317) {
                // For other types, such as 22315 or 22316, the progress notification stays shown
                // after success.
                NotificationUtils.cancelNotification(applicationContext, NotificationUtils.NOTIFICATION_ID)
            }

            Result.success()
        } catch (e: Exception) {
            // Cancel sync notification
            NotificationUtils.cancelNotification(applicationContext, NotificationUtils.NOTIFICATION_ID)
            
            // Show error notification
            NotificationUtils.showErrorNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_failed_title),
                applicationContext.getString(R.string.sync_failed_description)
            )
            // Any exception lands here, whether it comes from the fetch or from the box
            // operations.
            Result.failure()
        }
    }
}
