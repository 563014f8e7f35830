/*
 * Runs refreshListCaches and refreshHistoryCaches from WorkerBoxes.refreshHelper as sibling
 * coroutines.
 */
package com.briribex.movieshows.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Worker that runs two database update jobs concurrently and waits for both
class UpdateDatabaseWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * coroutineScope returns only after both children finish. If one throws, the other is
     * cancelled and the exception propagates, so success is reached only when both complete.
     */
    override suspend fun doWork() = coroutineScope {
        val applicationContext = applicationContext
        val moviesAndShows = launch { WorkerBoxes.refreshHelper.refreshListCaches(applicationContext) }

        val tv = launch { WorkerBoxes.refreshHelper.refreshHistoryCaches(applicationContext) }

        moviesAndShows.join()
        tv.join()
        Result.success()
    }
}
