/*
 * Schedules a full sync with Trakt through WorkScheduler, with a null first argument and true as
 * the flag, but only when the stored access token reports a logged-in user.
 */
package com.briribex.movieshows.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.prefs.AppPrefs
import com.briribex.movieshows.repository.WorkScheduler

class PeriodicSyncWithTraktWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {


    override suspend fun doWork(): Result {
        val isUserLoggedIn = AppPrefs.INSTANCE.getAccessToken(applicationContext).isUserLoggedIn()
        if (isUserLoggedIn) {
            WorkScheduler.INSTANCE.enqueueFullSync(
                null,
                applicationContext,
                true
            )
        }
        // Reports success whether or not a sync was enqueued.
        return Result.success()
    }
}
