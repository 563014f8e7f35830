/*
 * Runs as a background WorkManager job that replaces the locally stored rated seasons with the
 * list fetched through TraktSyncRepository. When no saved login is found, it returns success at
 * once. Otherwise it shows a sync notification chosen by the "notification_type" input, fetches
 * the list, checks login again, and rewrites the RatedSeasonEntity box, with the rated-seasons
 * sync flag set false before the rewrite and true after it. Failures swap the sync notification
 * for an error notification and return failure.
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
import com.briribex.movieshows.db.entities.rated.RatedSeasonEntity
import com.briribex.movieshows.repository.TraktSyncRepository
import com.briribex.movieshows.notifications.NotificationUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateRatedSeasonsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The whole job runs on Dispatchers.IO for the blocking fetch and database writes, and the
     * last expression of each branch becomes the Result.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val prefs = AppPrefs.getAccessToken(applicationContext)

        // A logged-out user ends the job as a success, with no fetch and no notification.
        if (!prefs.isUserLoggedIn) {
            return@withContext Result.success()
        }

        val regularApiClients = ApiClients(applicationContext)
        val timeoutApiClients = TimeoutApiClients(applicationContext)
        val repo = TraktSyncRepository(regularApiClients, timeoutApiClients)

        // A missing input defaults to 22314, which uses the helper to show the notification and
        // cancels it on success.
        val type = inputData.getInt("notification_type", 22314)


        // Types 22314 and 22316 show the sync notification through the helper
        if (type == 22314 || type == 22316) {
            NotificationUtils.showSyncNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_in_progress),
                applicationContext.getString(R.string.sync_rated_seasons)
            )
        } else {
            // Other types post a notification built here under the shared sync id, so the cancel
            // calls below still reach it.
            val notification = NotificationUtils.buildSyncNotification(
                applicationContext,
                applicationContext.getString(
                    R.string.sync_in_progress
                ),
                applicationContext.getString(R.string.sync_rated_seasons)
            )
            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                NotificationUtils.getSyncNotificationId(), notification.build()
            )
        }

        try {
            val ratedSeasons = repo.getRatedSeasons()
            // The login state can change while the request runs; if the user is logged out by
            // then, nothing local is touched.
            val isUserStillLoggedIn = AppPrefs.getAccessToken(applicationContext).isUserLoggedIn
            if (isUserStillLoggedIn) {
                val boxStore = ObjectBoxHolder.boxStore
                val ratedSeasonBox = boxStore?.boxFor(RatedSeasonEntity::class.java)
                // From here until put returns the flag reads false, so readers of it do not see
                // the box as synced while it is empty or half written.
                AppPrefs.setRatedSeasonsSync(applicationContext, false)
                ratedSeasonBox?.removeAll()

                val ratedEntities = mutableListOf<RatedSeasonEntity>()
                // Each rated item becomes one entity holding both the show ids and the season ids.
                // Null show, season or ids objects become null fields, and a missing season number
                // is stored as 0, for example a season object without a number.
                ratedSeasons?.forEach {
                    val seasonEntity = RatedSeasonEntity(
                        rating = it.rating,
                        showTrakt = it.show?.ids?.trakt,
                        showImdb = it.show?.ids?.imdb,
                        showTmdb = it.show?.ids?.tmdb,
                        seasonNum = it.season?.number ?: 0,
                        seasonTRAKT_ID = it.season?.ids?.trakt,
                        seasonTMDB_ID = it.season?.ids?.tmdb,
                        seasonIMDB_ID = it.season?.ids?.imdb,
                    )
                    ratedEntities.add(seasonEntity)
                }

                // All rows are written in one batched put; if boxStore was null, this and
                // removeAll are skipped, while the flag is still set true below.
                ratedSeasonBox?.put(ratedEntities)

                AppPrefs.setRatedSeasonsSync(applicationContext, true)
            }


            // On success, only types 22314 and 22317 remove the sync notification; with any other
            // type it stays shown.
            if (type == 22314 || type == 22317) {
                NotificationUtils.cancelNotification(
                    applicationContext,
                    NotificationUtils.getSyncNotificationId()
                )
            }

            Result.success()
            Result.success()
        } catch (e: Exception) {
            // Any exception from the fetch or the box writes lands here, possibly after removeAll
            // has already emptied the box with the flag still false.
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
