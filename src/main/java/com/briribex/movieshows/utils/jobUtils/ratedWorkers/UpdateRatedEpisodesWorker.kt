/*
 * Replaces the local rated-episode table with a fresh copy of the user's rated episodes downloaded
 * from the server, as a background WorkManager job. Before the request, it shows sync progress
 * either by updating an existing sync notification or by posting one with id 1142, depending on
 * the input notification type. On success it wipes the box and inserts one entity per downloaded
 * rating, setting the synced flag false and then true around the write. Server errors are retried.
 * Other errors and exceptions cancel the progress notification, show a failure notification and
 * fail the job.
 */
package com.briribex.movieshows.utils.jobUtils.ratedWorkers

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntity
import com.briribex.movieshows.helpers.account.AccountHelper
import com.briribex.movieshows.helpers.notifications.NotificationHelperProvider
import com.briribex.movieshows.models.trakt.Sync.rated.shows.RatedEpisode
import com.briribex.movieshows.network.AuthInterceptor
import com.briribex.movieshows.network.HttpClientFactory
import com.briribex.movieshows.services.RatedEpisodesSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class UpdateRatedEpisodesWorker(appContext: Context,
                               workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A logged-out user yields success, so WorkManager does not retry.
        if (!AccountHelper.getAccount(applicationContext).isUserLoggedIn) {
            return@withContext Result.success()
        }
        // When the key is missing, the type defaults to 22314, which both updates the existing
        // notification and cancels it on success.
        val notificationType = inputData.getInt("notification_type", 22314)
        val ratedEpisodesSyncService = RatedEpisodesSyncService(
            HttpClientFactory(applicationContext),
            AuthInterceptor(applicationContext)
        )
        // These notification types update the sync notification instead of posting a new one
        if (notificationType == 22314 ||
            notificationType == 22316) {
            NotificationHelperProvider.instance.updateSyncNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_in_progress),
                applicationContext.getString(R.string.sync_rated_episodes)
            )
        } else {
            val mNotifyMgr = applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mBuilder = NotificationHelperProvider.instance.createSyncNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_in_progress),
                applicationContext.getString(R.string.sync_rated_episodes)
            )
            // The same id 1142 is cancelled in the success and failure paths below, so it must
            // stay in step with those calls.
            mNotifyMgr.notify(1142, mBuilder.build())
        }
        try {
            val ratedEpisodesCall: Response<List<RatedEpisode>> = ratedEpisodesSyncService
                .fetchRatedEpisodes()
                .execute()
            return@withContext if (ratedEpisodesCall.isSuccessful
                && ratedEpisodesCall.body() != null)
            {
                // Login is checked again after the network call. If the user logged out meanwhile,
                // nothing is written, yet the job still succeeds.
                if (AccountHelper.getAccount(applicationContext).isUserLoggedIn) {
                    val ratedEpisodesBox = ObjectBoxHolder.BoxStoreProvider.store()
                        ?.boxFor(RatedEpisodeEntity::class.java)
                    // The flag is cleared before the box is emptied, so a run interrupted between
                    // removeAll and put leaves the flag false.
                    AccountHelper.setRatedEpisodesSynced(applicationContext, false)
                    // This is a full replace and not a merge, so an empty server list leaves the
                    // box empty.
                    ratedEpisodesBox?.removeAll()
                    val ratedEpisodeEntities = ArrayList<RatedEpisodeEntity>()
                    // The body was null-checked above, and the cast turns the platform-typed body
                    // into a non-null list.
                    for (ratedEpisode: RatedEpisode in ratedEpisodesCall.body() as List<RatedEpisode>) {
                        val newRatedEntityItem = RatedEpisodeEntity()
                        newRatedEntityItem.rating = ratedEpisode.rating
                        newRatedEntityItem.showImdbId = ratedEpisode.show.ids.imdb
                        newRatedEntityItem.showTmdbId = ratedEpisode.show.ids.tmdb
                        newRatedEntityItem.showTraktId = ratedEpisode.show.ids.trakt
                        newRatedEntityItem.seasonNumber = ratedEpisode.episode.seasonNum
                        newRatedEntityItem.episodeNumber = ratedEpisode.episode.episodeNum
                        newRatedEntityItem.episodeImdbId = ratedEpisode.episode.ids.imdb
                        newRatedEntityItem.episodeTmdbId = ratedEpisode.episode.ids.tmdb
                        newRatedEntityItem.episodeTraktId = ratedEpisode.episode.ids.trakt
                        ratedEpisodeEntities.add(newRatedEntityItem)
                    }
                    // All entities are stored in one put call rather than one call per row.
                    ratedEpisodesBox?.put(ratedEpisodeEntities)
                    AccountHelper.setRatedEpisodesSynced(applicationContext, true)
                }
                // Only types 22314 and 22317 cancel the progress notification on success. For
                // example, 22316 updates the notification but leaves it showing afterward.
                if (notificationType == 22314
                    || notificationType == 22317) {
                    NotificationHelperProvider.instance.cancelNotification(applicationContext,
                        1142)
                }
                Result.success()
            } else {
                // Server errors are retried, everything else fails with a notification
                if (ratedEpisodesCall.code() in 500..599) {
                    // A retry leaves the progress notification visible for the next attempt.
                    Result.retry()
                } else {
                    NotificationHelperProvider.instance
                        .cancelNotification(applicationContext, 1142)
                    NotificationHelperProvider.instance.showFailureNotification(applicationContext,
                        applicationContext.getString(R.string.sync_failed_title),
                        applicationContext.getString(R.string.sync_failed_description))
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            // Any exception, including network failures, is treated as final: it is not retried
            // and the user sees the failure notification.
            NotificationHelperProvider.instance
                .cancelNotification(applicationContext, 1142)
            NotificationHelperProvider.instance.showFailureNotification(applicationContext,
                applicationContext.getString(R.string.sync_failed_title),
                applicationContext.getString(R.string.sync_failed_description))
            return@withContext Result.failure()
        }

    }
}
