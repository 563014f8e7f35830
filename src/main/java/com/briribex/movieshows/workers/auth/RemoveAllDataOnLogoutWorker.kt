/*
 * Runs on the IO dispatcher: it first cancels the alarm of each stored upcoming reminder, then
 * empties the reminder box and eleven account boxes inside one store transaction. A missing store
 * ends the run as success, and any exception asks WorkManager to run it again.
 */
package com.briribex.movieshows.workers.auth

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntity
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntity
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity
import com.briribex.movieshows.db.entities.rated.RatedSeasonEntity
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntity
import com.briribex.movieshows.db.entities.user.LastActivityEntity
import com.briribex.movieshows.db.entities.user.UserMediaStatsEntity
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.util.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes what the signed-in account left in the store after a logout (WorkScheduler.
 * scheduleRemoveAllData): its ratings, watch lists, profile, stats and last activity, and its
 * upcoming reminders with their alarms. The cached discover lists are not the account's and stay.
 */
class RemoveAllDataOnLogoutWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // With no opened store there is nothing to clear, so the run succeeds instead of retrying.
        val boxStore = ObjectBoxHolder.boxStore ?: return@withContext Result.success()
        try {
            val upcomingBox = boxStore.boxFor(UpcomingNotificationsEntity::class.java)
            // Alarms are cancelled while the reminder entities still exist, since each alarm is
            // found by the entity's itemId; a retried run cancels them again.
            upcomingBox.all.forEach {
                MediaUtils.cancelUpcomingAlarm(applicationContext, it.itemId)
            }
            // runInTx rolls back on an exception, so a failure leaves every box as it was and the
            // retry starts from the full store.
            boxStore.runInTx {
                upcomingBox.removeAll()
                listOf(
                    RatedMovieEntity::class.java, RatedTVShowEntity::class.java,
                    RatedSeasonEntity::class.java, RatedEpisodeEntity::class.java,
                    TraktListMovieEntity::class.java, TraktListShowEntity::class.java,
                    TraktListSeasonEntity::class.java, TraktListEpisodeEntity::class.java,
                    UserSettingsEntity::class.java, UserMediaStatsEntity::class.java,
                    LastActivityEntity::class.java
                ).forEach { boxStore.boxFor(it).removeAll() }
            }
            // Success is reported only after the transaction has committed.
            Result.success()
        } catch (e: Exception) {
            // Any failure, from the alarm loop or the transaction, retries the whole run with
            // WorkManager's backoff.
            Result.retry()
        }
    }
}
