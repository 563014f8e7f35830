/*
 * Syncs the signed-in user's watchlist and watched movies into local storage as one background
 * job. Two blocking network calls run one after the other on the IO dispatcher, and a progress
 * notification under id 1142 is shown before each. When both calls succeed, the stored movie list
 * is replaced: watchlist rows are written first, then watched rows are merged into them by trakt
 * id. Server errors ask WorkManager to retry, while other failures and exceptions end in a failure
 * notification.
 */
package com.briribex.movieshows.utils.jobUtils.listWorkers

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.briribex.movieshows.R
import com.briribex.movieshows.api.RatedEpisodesSyncService
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity
import com.briribex.movieshows.enums.WatchStatus
import com.briribex.movieshows.helpers.account.AccountHelper
import com.briribex.movieshows.helpers.notifications.NotificationHelperProvider
import com.briribex.movieshows.network.AuthInterceptor
import com.briribex.movieshows.network.HttpClientFactory
import com.briribex.movieshows.storage.ObjectBoxHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieWatchListWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A logged-out user counts as success so the job is not retried; nothing is fetched or
        // changed.
        if (!AccountHelper.get(applicationContext).isUserLoggedIn()) {
            return@withContext Result.success()
        }
        val httpClientFactory = HttpClientFactory(applicationContext)
        val authInterceptor = AuthInterceptor(applicationContext)
        val syncService = RatedEpisodesSyncService(httpClientFactory, authInterceptor)

        // The input value decides how progress is shown and cleared; it is 22314 when the caller
        // sets none.
        val notificationType =
            inputData.getInt("notification_type", 22314)
        val helper = NotificationHelperProvider.helper

        try {
            // 1) Fetch watchlist movies
            if (notificationType == 22314 ||
                notificationType == 22316
            ) {
                helper.showProgress(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watchlist_movies)
                )
            } else {
                val notification = helper.buildProgressNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watchlist_movies),
                )
                val manager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.notify(1142, notification.build())
            }
            // This call blocks, which is why the whole body runs inside
            // withContext(Dispatchers.IO).
            val responseWatchList = syncService.watchListCall().execute()
            // Only 22314 and 22317 clear the progress here; the next step posts it again under the
            // same id.
            if (notificationType == 22314 ||
                notificationType == 22317
            ) {
                helper.cancel(applicationContext, 1142)
            }
            // 2) Fetch watched movies
            if (notificationType == 22314 ||
                notificationType == 22316
            ) {
                helper.showProgress(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watched_movies)
                )
            } else {
                val notification = helper.buildProgressNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watched_movies),
                )
                val manager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.notify(1142, notification.build())
            }
            // If the first call threw, this call never runs and the catch block handles both.
            val responseWatched = syncService.watchedCall().execute()

            // Both responses must succeed before anything is stored, so a half-finished sync never
            // clears the existing rows.
            if (responseWatchList.isSuccessful && responseWatched.isSuccessful) {
                val boxStore = ObjectBoxHolder.get()
                // Keys are nullable trakt ids, so every movie without ids shares the null key and
                // the last one wins.
                val movieEntityMap: HashMap<Int?, TraktListMovieEntity> = HashMap()
                // If the store holder returns null, nothing is written but the job still reports
                // success.
                val boxListStore = boxStore?.boxFor(TraktListMovieEntity::class.java)
                // Every stored movie row is removed first, so the table ends up holding only this
                // sync's results.
                boxListStore?.removeAll()
                val movieEntityList = ArrayList<TraktListMovieEntity>()
                responseWatchList.body()?.forEach {
                    val newMovieListItem = TraktListMovieEntity(
                        tmdbId = it.movie?.ids?.trakt?.toLong(),
                        movieIds = it.movie?.ids,
                        status = WatchStatus.WATCHLIST,
                    )
                    movieEntityMap[it.movie?.ids?.trakt] = newMovieListItem
                    movieEntityList.add(newMovieListItem)
                }
                boxListStore?.put(movieEntityList)

                // 3) Merge watched status into the watchlist entities
                val finalMovieEntityList = ArrayList<TraktListMovieEntity>()
                responseWatched.body()?.forEach { watchedItem ->
                    var movieInList = movieEntityMap[watchedItem.movie?.ids?.trakt]
                    if (movieInList == null) {
                        movieInList = TraktListMovieEntity(
                            tmdbId = watchedItem.movie?.ids?.trakt?.toLong(),
                            movieIds = watchedItem.movie?.ids,
                        )
                    }

                    // For example, with watchlist [A, B] and watched [B, C], A stays WATCHLIST, B
                    // becomes BOTH, and C becomes WATCHED if it was created as DEFAULT.
                    if (movieInList.status == WatchStatus.WATCHLIST) {
                        movieInList.status = WatchStatus.BOTH
                    } else if (movieInList.status == WatchStatus.DEFAULT) {
                        movieInList.status = WatchStatus.WATCHED
                    }
                    finalMovieEntityList.add(movieInList)
                }
                // This list holds only watched items, including watchlist entities that were
                // changed to BOTH.
                boxListStore?.put(finalMovieEntityList)

                if (notificationType == 22314 ||
                    notificationType == 22317
                ) {
                    helper.cancel(applicationContext, 1142)
                }

                return@withContext Result.success()
            } else {
                // For example, codes 404 and 401 lead to failure with a notice, while 404 and 503
                // lead to retry. Any 5xx from either call means retry.
                if (responseWatchList.code() !in 500..599 && responseWatched.code() !in 500..599) {
                    helper.cancel(applicationContext, 1142)
                    helper.showFailure(
                        applicationContext,
                        applicationContext.getString(R.string.sync_failed_title),
                        applicationContext.getString(R.string.sync_failed_description)
                    )
                    return@withContext Result.failure()
                }
                // A retry leaves any progress notification in place and shows no failure notice.
                return@withContext Result.retry()
            }
        } catch (e: Exception) {
            // Any exception, such as a network or storage error, ends the job without a retry.
            helper.cancel(applicationContext, 1142)
            helper.showFailure(
                applicationContext,
                applicationContext.getString(R.string.sync_failed_title),
                applicationContext.getString(R.string.sync_failed_description)
            )
            return@withContext Result.failure()
        }
    }
}
