package com.briribex.movieshows.utils.jobUtils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.data.helpers.AccountHelper
import com.briribex.movieshows.sync.TraktSyncHelper

class PeriodicSyncWithTraktWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {


    override suspend fun doWork(): Result {
        // Syncs only for a logged-in account; either way the work reports success, so it is never
        // retried.
        val isUserLoggedIn = AccountHelper.getUserAccount(applicationContext).isUserLoggedIn
        if (isUserLoggedIn) {
            TraktSyncHelper.syncWithTrakt(
                null,
                applicationContext,
                true
            )
        }
        return Result.success()
    }
}
