package com.briribex.movieshows.workers.listWorkers

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.notifications.NotificationUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.repository.TraktListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Syncs the signed-in user's movie watchlist and watch history into the local TraktListMovieEntity
 * box, replacing whatever was stored there before.
 */
class MovieWatchListWorker (appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {

        // All network and database work runs on the IO dispatcher; the block yields
        // Result.success, or Result.failure when anything inside the try throws.
        return withContext(Dispatchers.IO) {
            val accessToken = AppPrefs.getAccessToken(applicationContext)

            // Without a logged-in user there is nothing to sync, so the work reports success
            // without posting notifications or touching the database.
            if (!accessToken.isUserLoggedIn) {
                return@withContext Result.success()
            }

            val api = ApiClients(applicationContext)
            val cachedApi = CachedApiClients(applicationContext)
            val traktListRepository = TraktListRepository(api, cachedApi )

            // The caller's notification type decides how sync notifications are shown and cancelled
            val notificationType = inputData.getInt("notification_type", 22314)

            try {
                // When no type is passed, the default 22314 applies and the helper shows the
                // notification, as it does for 22316; any other value builds the notification here
                // and posts it directly under the same sync id.
                if ((notificationType == 22314 )|| (notificationType == 22316)) {
                    NotificationUtils.showSyncNotification(
                        applicationContext,
                        applicationContext.getString(R.string.sync_in_progress),
                        applicationContext.getString(R.string.sync_watchlist_movies)
                    )
                } else {
                    val builder = NotificationUtils.buildSyncNotification(
                        applicationContext,
                        applicationContext.getString(R.string.sync_in_progress),
                        applicationContext.getString(R.string.sync_watchlist_movies)
                    )
                    val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(NotificationUtils.getSyncNotificationId(), builder.build())
                }

                // The watchlist is fetched before anything is deleted, so a failure here leaves
                // the stored entities untouched and goes to the catch block.
                val watchlistMovies = traktListRepository.getWatchedMovieItems()

                // Only 22314 and 22317 clear the notification between the two steps; for other
                // types it stays posted and is replaced by the next notify under the same id.
                if ((notificationType == 22314 )|| (notificationType == 22317)) {
                   NotificationUtils.cancelNotification(applicationContext, NotificationUtils.getSyncNotificationId())
                }

                if ((notificationType == 22314 )|| (notificationType == 22316)) {
                    NotificationUtils.showSyncNotification(
                        applicationContext,
                        applicationContext.getString(R.string.sync_in_progress),
                        applicationContext.getString(R.string.sync_watched_movies)
                    )
                } else {
                    val builder = NotificationUtils.buildSyncNotification(
                        applicationContext,
                        applicationContext.getString(R.string.sync_in_progress),
                        applicationContext.getString(R.string.sync_watched_movies)
                    )
                    val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(NotificationUtils.getSyncNotificationId(), builder.build())
                }

                // History is also fetched before removeAll, so both network calls must succeed
                // before the local data is cleared.
                val historyMovies = traktListRepository.getHistoryMovieItems()

                val traktListMovieBox = ObjectBoxHolder.boxStore?.boxFor(TraktListMovieEntity::class.java)

                // Everything is deleted first so that items gone from the server also disappear
                // locally; if boxStore is null, every box call is skipped and nothing is stored,
                // yet the worker still succeeds.
                traktListMovieBox?.removeAll() // Remove all movie entities from the local database

                // Keyed by trakt id so each history item can find the entity already built for the
                // same movie; null is a valid key, so watchlist movies without an id share one map
                // slot, though all of them still go into the list.
                val moviesMap = HashMap<Int?, TraktListMovieEntity>()
                val moviesListEntity = mutableListOf<TraktListMovieEntity>()

                watchlistMovies?.forEach { movie ->
                    val movieEntity = TraktListMovieEntity(
                        movieTraktId = movie.movie?.ids?.trakt?.toLong(),
                        ids = movie.movie?.ids,
                        watchState = WatchFilter.WATCHLIST
                    )
                    moviesMap[movie.movie?.ids?.trakt] = movieEntity
                    moviesListEntity.add(movieEntity)
                }

                // The history pass below can change watchState on these same objects and put them
                // again.
                traktListMovieBox?.put(moviesListEntity)

                val historyMoviesEntity = mutableListOf<TraktListMovieEntity>()
                historyMovies?.forEach { movie ->
                    val movieEntity = moviesMap.getOrPut(movie.movie?.ids?.trakt) { TraktListMovieEntity(movieTraktId = movie.movie?.ids?.trakt?.toLong(), ids = movie.movie?.ids) }
                    if (movieEntity.watchState == WatchFilter.WATCHLIST)
                    {
                        movieEntity.watchState = WatchFilter.BOTH
                    }
                    else if (movieEntity.watchState == WatchFilter.DEFAULT)
                    {
                        movieEntity.watchState = WatchFilter.WATCHED
                    }
                    // A movie repeated in history keeps the state set on its first pass but is
                    // added to the list again.
                    historyMoviesEntity.add(movieEntity)
                }
                traktListMovieBox?.put(historyMoviesEntity)

                // Final cancel for the same two types; for other types the last progress
                // notification stays posted.
                if ((notificationType == 22314 )|| (notificationType == 22317)) {
                    NotificationUtils.cancelNotification(applicationContext, NotificationUtils.getSyncNotificationId())
                }

                Result.success()

            } catch (e: Exception) {
                // Any exception cancels the progress notification, whatever the type, before the
                // error notification is shown; failure tells WorkManager not to retry.
                NotificationUtils.cancelNotification(applicationContext, NotificationUtils.getSyncNotificationId())
                NotificationUtils.showErrorNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_failed_title),
                    applicationContext.getString(R.string.sync_failed_description)
                )
                return@withContext Result.failure()
            }
        }
    }
}
