/*
 * Replaces every locally stored rated episode with a fresh list fetched from trakt.tv, showing a
 * sync notification while it works. After a login check, the notification_type input picks how the
 * progress notification is posted and whether it is cancelled at the end. The episodes are fetched
 * through TraktSyncRepository, the ObjectBox table is cleared, and new entities are built and
 * stored in one put. A preference flag is cleared before the table is wiped and set again only
 * after the put. Any exception cancels the progress notification, shows an error notification and
 * fails the work.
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
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntity
import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedEpisode
import com.briribex.movieshows.repository.TraktSyncRepository
import com.briribex.movieshows.notifications.NotificationUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateRatedEpisodesWorker constructor(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        if (!AppPrefs.getAccessToken(applicationContext).isUserLoggedIn) return@withContext Result.success()
        // Selects how sync progress is shown to the user
        val notificationType = inputData.getInt(
            "notification_type",
            22314
        )
        // The repository gets both a plain and a timeout client and decides which to use per call.
        val repo = TraktSyncRepository(ApiClients(applicationContext), TimeoutApiClients(applicationContext))
        // 22314 (the default when the key is absent) and 22316 post through showSyncNotification;
        // any other value builds the notification and posts it directly under syncNotificationId.
        if (notificationType == 22314 ||
            notificationType == 22316
        ) {
            NotificationUtils.showSyncNotification(
                context = applicationContext,
                messageTitle = applicationContext.getString(R.string.sync_in_progress),
                messageDetail = applicationContext.getString(
                    R.string.sync_rated_episodes
                )
            )
        } else {
            val mBuilder = NotificationUtils.buildSyncNotification(
                context = applicationContext,
                messageTitle = applicationContext.getString(R.string.sync_in_progress),
                messageDetail = applicationContext.getString(
                    R.string.sync_rated_episodes
                )
            )
            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(NotificationUtils.syncNotificationId, mBuilder.build())
        }
        try {
            val ratedEpisodes = repo.getRatedEpisodes()
            // Login is checked again after the fetch, so local data is left untouched if the user
            // is no longer logged in.
            if (AppPrefs.getAccessToken(applicationContext).isUserLoggedIn) {
                val ratedEpisodeEntityBox = ObjectBoxHolder.boxStore?.boxFor<RatedEpisodeEntity>()
                // Clearing the flag before removeAll means an exception anywhere up to the put
                // leaves it false, marking the local copy as incomplete.
                AppPrefs.setRatedEpisodesSync(applicationContext, false)
                // This is a full replace, not a merge: every existing row goes, even ones the
                // server still returns.
                ratedEpisodeEntityBox?.removeAll()
                //Add fresh data
                val ratedEpisodeEntities = ArrayList<RatedEpisodeEntity>()
                // A null list leaves the table empty, yet the flag is still set to true
                // afterwards.
                ratedEpisodes?.let {
                    for (ratedEpisode: RatedEpisode in it) {
                        val rating = ratedEpisode.rating
                        val tvShowTraktId = ratedEpisode.show?.ids?.trakt
                        val tvShowImdbId = ratedEpisode.show?.ids?.imdb
                        val tvShowTmdbId = ratedEpisode.show?.ids?.tmdb
                        // A missing episode object stores season and episode number 0, while the
                        // id fields are kept as they come, possibly null.
                        val seasonNumber = ratedEpisode.episode?.seasonNum ?: 0
                        val episodeNumber = ratedEpisode.episode?.episodeNum ?: 0
                        val episodeTraktId = ratedEpisode.episode?.ids?.trakt
                        val episodeImdbId = ratedEpisode.episode?.ids?.imdb
                        val episodeTmdbId = ratedEpisode.episode?.ids?.tmdb
                        ratedEpisodeEntities.add(
                            RatedEpisodeEntity(
                                rating = rating,
                                showTrakt = tvShowTraktId,
                                showImdb = tvShowImdbId,
                                showTmdb = tvShowTmdbId,
                                seasonNum = seasonNumber,
                                episodeNum = episodeNumber,
                                episodeTrakt = episodeTraktId,
                                episodeImdb = episodeImdbId,
                                episodeTmdb = episodeTmdbId
                            )
                        )
                    }
                }
                // All entities are written in one put call rather than one call per episode.
                ratedEpisodeEntityBox?.put(ratedEpisodeEntities)
                AppPrefs.setRatedEpisodesSync(applicationContext, true)
            }
            // Only 22314 and 22317 cancel the progress notification here; with any other value it
            // stays visible after success.
            if (notificationType == 22314 ||
                notificationType == 22317
            ) {
                NotificationUtils.cancelNotification(
                    applicationContext,
                    NotificationUtils.syncNotificationId
                )
            }
            Result.success()
        } catch (e: Exception) {
            return@withContext showErrorMessage()
        }
    }

    /**
     * The progress notification is cancelled first, so the error notification is the only sync
     * notification left.
     */
    private fun showErrorMessage(): Result {
        NotificationUtils.cancelNotification(
            applicationContext,
            NotificationUtils.syncNotificationId
        )
        NotificationUtils.showErrorNotification(
            context = applicationContext,
            messageTitle = applicationContext.getString(R.string.sync_failed_title),
            messageDetail = applicationContext.getString(R.string.sync_failed_description)
        )
        return Result.failure()
    }
}
