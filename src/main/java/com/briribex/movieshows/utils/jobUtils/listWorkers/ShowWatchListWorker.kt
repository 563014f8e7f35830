/*
 * Synchronises the signed-in user's show watchlist and watch history from a remote service into
 * the local ObjectBox store as one background job. doWork fetches watchlisted seasons, episodes
 * and shows, then watched shows, and posts a progress notification before each request. When all
 * four responses succeed, one transaction wipes the three boxes and rebuilds shows, seasons and
 * episodes, linking children to parents. Each status is raised to WATCHED or BOTH where watch
 * history applies. Non-server HTTP failures and unexpected exceptions end in failure with a
 * notification, while 5xx responses and IOExceptions ask WorkManager to retry.
 */
package com.briribex.movieshows.utils.jobUtils.listWorkers

import android.app.NotificationManager
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.briribex.movieshows.BoxStoreProvider
import com.briribex.movieshows.R
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity_
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity_
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.enums.WatchStatus
import com.briribex.movieshows.network.AuthInterceptor
import com.briribex.movieshows.network.HttpClientFactory
import com.briribex.movieshows.sync.RatedEpisodesSyncService
import com.briribex.movieshows.helpers.notifications.NotificationHelperProvider
import com.briribex.movieshows.helpers.account.AccountHelper
import com.briribex.movieshows.models.trakt.list.WEpisode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.IOException

/**
 * Everything the worker needs is built inside doWork, so it keeps no state between runs.
 */
class ShowWatchListWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Runs entirely on the IO dispatcher because the execute calls and the ObjectBox writes below
     * block the calling thread.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        // Signed-out users get success rather than failure or retry, so the job finishes quietly
        // and is not rescheduled.
        if (!AccountHelper.getInstance(applicationContext).isUserLoggedIn) return@withContext Result.success()
        val httpClientFactory = HttpClientFactory(applicationContext)
        val authInterceptor = AuthInterceptor(applicationContext)
        val ratedEpisodesSyncService = RatedEpisodesSyncService(httpClientFactory, authInterceptor)

        // The notification_type input selects how progress and cleanup notifications behave; when
        // the caller passes nothing it defaults to 22314.
        val notificationId = inputData.getInt("notification_type", 22314)
        val notificationHelper = NotificationHelperProvider
        // Posts the progress notification for one sync step
        fun showProgress(titleResId: Int) {
            val title = applicationContext.getString(R.string.sync_in_progress)
            val description = applicationContext.getString(titleResId)
            // For any id other than 22314 and 22316 the worker builds the notification itself and
            // posts it under the fixed id 1142, which the later cancel calls target; those two ids
            // go through the helper's own progress display instead.
            if (notificationId != 22314 && notificationId != 22316) {
                val builder = notificationHelper.createProgressNotification(applicationContext, title, description)
                val manager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.notify(1142, builder.build())
            } else
                notificationHelper.showProgressNotification(applicationContext, title, description)
        }

        // Cancels the id 1142 notification between steps, but only for types 22314 and 22317; for
        // other types it stays on screen.
        fun clearSuccessNotification() {
            if (notificationId == 22314 || notificationId == 22317) {
                NotificationHelperProvider
                    .cancelNotification(applicationContext, 1142)
            }
        }

        try {
            showProgress(R.string.sync_watchlist_seasons)
            // Each execute blocks until its response arrives and throws IOException on network
            // trouble, which the catch below turns into a retry. The four requests run in sequence
            // even if an earlier one failed; their outcomes are only judged together afterwards.
            val seasonWatchListResponse = ratedEpisodesSyncService.getWatchListSeasons().execute()
            clearSuccessNotification()

            showProgress(R.string.sync_watchlist_episodes)
            val episodeWatchListResponse = ratedEpisodesSyncService.getWatchListEpisodes().execute()
            clearSuccessNotification()

            showProgress(R.string.sync_watchlist_shows)
            val showWatchListResponse = ratedEpisodesSyncService.getWatchListShows().execute()
            clearSuccessNotification()

            showProgress(R.string.sync_watched_shows_seasons_episodes)
            val showWatchedResponse = ratedEpisodesSyncService.getWatchedShows().execute()

            // All four must succeed before anything is written, so a partial set of responses
            // never replaces stored data.
            if (showWatchListResponse.isSuccessful && showWatchedResponse.isSuccessful &&
                seasonWatchListResponse.isSuccessful && episodeWatchListResponse.isSuccessful
            ) {

                // Process data and update ObjectBox

                val boxStore = BoxStoreProvider.boxStore
                // If boxStore is null, every box and the runInTx call below are skipped and the
                // branch still returns success.
                val showBox = boxStore?.boxFor(TraktListShowEntity::class.java)
                val seasonBox = boxStore?.boxFor(TraktListSeasonEntity::class.java)
                val episodeBox = boxStore?.boxFor(TraktListEpisodeEntity::class.java)

                // Everything from the wipe to the final puts runs in one ObjectBox transaction, so
                // an exception inside rolls the removals back and readers never see the emptied
                // boxes.
                boxStore?.runInTx {
                // Clear existing data
                showBox?.removeAll()
                seasonBox?.removeAll()
                episodeBox?.removeAll()

                // 1. Process Watchlist Shows
                val listShowMap = hashMapOf<Int?, TraktListShowEntity>()
                val listShowList = arrayListOf<TraktListShowEntity>()

                // Watchlisted shows are keyed by their trakt id so later steps reuse the same
                // entity instead of creating a second show.
                showWatchListResponse.body()?.forEach { wShow ->
                    val entity = TraktListShowEntity(
                        traktId = wShow.show?.ids?.trakt?.toLong(),
                        ids = wShow.show?.ids,
                        status = WatchStatus.WATCHLIST
                    )
                    listShowMap[wShow.show?.ids?.trakt] = entity // Use trakt ID for consistent mapping
                    listShowList.add(entity)
                }
                // Shows are put first; the list is then cleared and reused to collect shows that
                // gain seasons in the next step.
                showBox?.put(listShowList)
                listShowList.clear()
                // 2. Process seasons
                val listTraktSeasonMap = hashMapOf<Pair<Int?, Int>, TraktListSeasonEntity>()
                val addedShowIds = hashSetOf<Int?>()
                var currentShowEntity: TraktListShowEntity? = null

                // Sorting by show trakt id keeps each show's seasons consecutive, so
                // currentShowEntity changes only when a new show starts. Example: seasons (7,1),
                // (3,2), (7,2) become (3,2), (7,1), (7,2), giving one parent lookup for show 3 and
                // one for show 7.
                seasonWatchListResponse.body()?.sortedBy { it.show?.ids?.trakt }?.forEach { wSeason ->
                    val showKey = wSeason.show?.ids?.trakt
                    if (!addedShowIds.contains(showKey)) {
                        // A season whose show is not on the watchlist gets a DEFAULT-status show,
                        // stored in listShowMap so the watched pass upgrades it to WATCHED rather
                        // than BOTH.
                        currentShowEntity = listShowMap[wSeason.show?.ids?.trakt] ?: TraktListShowEntity(
                            traktId = wSeason.show?.ids?.trakt?.toLong(),
                            ids = wSeason.show?.ids,
                            status = WatchStatus.DEFAULT
                        )
                        addedShowIds.add(wSeason.show?.ids?.trakt)
                        listShowMap[wSeason.show?.ids?.trakt] = currentShowEntity!!
                        listShowList.add(currentShowEntity!!)
                    }

                    val seasonEntity = TraktListSeasonEntity(
                        showId = wSeason.show?.ids?.trakt?.toLong(),
                        seasonNum = wSeason.season?.number!!,
                        ids = wSeason.show?.ids,
                        status = WatchStatus.WATCHLIST
                    )
                    // Seasons are keyed by (show trakt id, season number) so episode processing
                    // can attach episodes to the same season object.
                    listTraktSeasonMap[Pair(wSeason.show?.ids?.trakt, wSeason.season?.number!!)] = seasonEntity
                    currentShowEntity?.seasons?.add(seasonEntity)

                }
                // Putting the shows again stores them together with the seasons added to their
                // seasons lists in this pass.
                showBox?.put(listShowList)

                // 3. Episodes
                val listSeasonList = arrayListOf<TraktListSeasonEntity>()
                val addedSeasonKeys = hashSetOf<Pair<Int, Int>>()
                var currentSeasonEntity: TraktListSeasonEntity? = null
                // Sorting by show, then season number, groups episodes per season, so the season
                // lookup or creation runs once per (show, season) pair.
                episodeWatchListResponse.body()
                    ?.sortedWith(compareBy<WEpisode>({ it.show?.ids?.trakt }, { it.episode?.seasonNum }))
                    ?.forEach { episode ->
                        val showKey = episode.show?.ids?.trakt
                        if (!addedSeasonKeys.contains(Pair(showKey, episode.episode?.seasonNum))) {
                            // An existing watchlisted season is reused; otherwise a DEFAULT season
                            // is created and recorded in the map and in listSeasonList. Example:
                            // episodes S2E1 and S2E4 of show 9, with season 2 not watchlisted,
                            // create one DEFAULT season (9,2) holding both episodes.
                            currentSeasonEntity =
                                listTraktSeasonMap[Pair(episode.show?.ids?.trakt, episode.episode?.seasonNum!!)]
                                    ?: TraktListSeasonEntity(
                                        showId = episode.show?.ids?.trakt!!.toLong(),
                                        seasonNum = episode.episode?.seasonNum!!,
                                        ids = episode.show!!.ids,
                                        status = WatchStatus.DEFAULT
                                    )
                            addedSeasonKeys.add(Pair(episode.show?.ids?.trakt!!, episode.episode?.seasonNum!!))
                            listSeasonList.add(currentSeasonEntity!!)
                            listTraktSeasonMap[Pair(episode.show?.ids?.trakt, episode.episode?.seasonNum!!)] =
                                currentSeasonEntity!!
                        }
                        val episodeEntity = TraktListEpisodeEntity(
                            showId = episode.show?.ids?.trakt!!.toLong(),
                            episode = episode.episode?.episodeNum!!,
                            seasonNum = episode.episode?.seasonNum!!,
                            ids = episode.show!!.ids,
                            status = WatchStatus.WATCHLIST
                        )
                        currentSeasonEntity?.episodes?.add(episodeEntity)
                    }
                // Puts every season touched in this step, reused watchlisted ones included, with
                // their episodes attached.
                seasonBox?.put(listSeasonList)

                // Link the collected seasons to their shows
                addedShowIds.clear()
                listShowList.clear()
                // Sorting the collected seasons by show trakt id keeps seasons of one show
                // adjacent, so parentShowEntity is looked up or created once per show.
                listSeasonList.sortBy { it.ids?.trakt }
                var parentShowEntity: TraktListShowEntity? = null
                for (season in listSeasonList) {
                    if (season.show.i()) {
                        if (!addedShowIds.contains(season.ids?.trakt)) {
                            // Parent shows come from listShowMap when present; a show known only
                            // through episodes is created with DEFAULT status and added to the map
                            // for the watched pass.
                            parentShowEntity = listShowMap[season.ids?.trakt] ?: TraktListShowEntity(
                                traktId = season.ids?.trakt?.toLong(),
                                ids = season.ids,
                                status = WatchStatus.DEFAULT
                            )
                            listShowList.add(parentShowEntity!!)
                            addedShowIds.add(season.ids?.trakt!!)
                            listShowMap[season.ids?.trakt] = parentShowEntity!!
                        }
                        parentShowEntity?.seasons?.add(season)
                    }
                }
                // Stores the parent shows with the seasons linked in the loop above.
                showBox?.put(listShowList)

                // 4. Process Watched Shows (and merge with watchlist)
                val watchedShowList = arrayListOf<TraktListShowEntity>()
                val storedSeasonList = arrayListOf<TraktListSeasonEntity>()
                val storedEpisodeList = arrayListOf<TraktListEpisodeEntity>()
                // For each watched show the entity from earlier steps is reused when present, so
                // its status and stored children are merged rather than duplicated.
                showWatchedResponse.body()?.forEach { hShow ->
                    val showKey = hShow.show?.ids?.trakt
                    val showEntity = listShowMap[showKey] ?: TraktListShowEntity(
                        traktId = hShow.show?.ids?.trakt?.toLong(),
                        ids = hShow.show?.ids
                    )

                    // Status merge: DEFAULT becomes WATCHED and WATCHLIST becomes BOTH, and any
                    // other value is left as is. The same rule is applied to seasons and episodes
                    // below.
                    if (showEntity.status == WatchStatus.DEFAULT)
                        showEntity.status = WatchStatus.WATCHED
                    else if (showEntity.status == WatchStatus.WATCHLIST)
                        showEntity.status = WatchStatus.BOTH

                    val storedSeasonMap = hashMapOf<Pair<Int?, Int>, TraktListSeasonEntity>()
                    // Loads the seasons already stored for this show inside the transaction, keyed
                    // like listTraktSeasonMap, so history seasons reuse them. A null traktId
                    // throws at the !! and ends the job through the generic catch.
                    seasonBox?.query()
                        ?.equal(TraktListSeasonEntity_.showId, showEntity.traktId!!)
                        ?.build()
                        ?.forEach { storedSeasonMap[Pair(it.ids?.trakt, it.seasonNum)] = it }

                    for (hSeason in hShow.seasons) {
                        val seasonEntity = storedSeasonMap[Pair(hShow.show?.ids?.trakt, hSeason.number)]
                            ?: TraktListSeasonEntity(
                                showId = showEntity.traktId,
                                seasonNum = hSeason.number,
                                ids = showEntity.ids
                            )
                        // Writing the entity back lets a second history entry for the same season
                        // number reuse it.
                        storedSeasonMap[Pair(hShow.show?.ids?.trakt, hSeason.number)] = seasonEntity
                        if (seasonEntity.status == WatchStatus.DEFAULT)
                            seasonEntity.status = WatchStatus.WATCHED
                        else if (seasonEntity.status == WatchStatus.WATCHLIST)
                            seasonEntity.status = WatchStatus.BOTH

                        val storedEpisodeMap = hashMapOf<Triple<Int?, Int, Int>, TraktListEpisodeEntity>()
                        // Stored episodes are loaded once per season and matched by (show trakt
                        // id, season, episode). Example: history S1E3 for show 12 finds key
                        // (12,1,3) if that episode was watchlisted and turns it into BOTH.
                        episodeBox?.query()
                            ?.equal(TraktListEpisodeEntity_.showId, seasonEntity.showId!!)
                            ?.equal(TraktListEpisodeEntity_.seasonNum, seasonEntity.seasonNum.toLong())
                            ?.build()
                            ?.forEach { storedEpisodeMap[Triple(it.ids?.trakt, it.seasonNum, it.episode)] = it }

                        for (hEpisode in hSeason.episodes) {
                            val episodeEntity =
                                storedEpisodeMap[Triple(hShow.show?.ids?.trakt, hSeason.number, hEpisode.number)]
                                    ?: TraktListEpisodeEntity(
                                        showId = hShow.show?.ids?.trakt?.toLong(),
                                        episode = hEpisode.number,
                                        seasonNum = hSeason.number,
                                        ids = hShow.show?.ids
                                    )
                            if (episodeEntity.status == WatchStatus.DEFAULT)
                                episodeEntity.status = WatchStatus.WATCHED
                            else if (episodeEntity.status == WatchStatus.WATCHLIST)
                                episodeEntity.status = WatchStatus.BOTH

                            // New episodes are stored through their season, existing ones directly
                            if (episodeEntity.id == null)
                                seasonEntity.episodes.add(episodeEntity)
                            else
                                storedEpisodeList.add(episodeEntity)
                        }
                        storedEpisodeMap.clear()
                        if (seasonEntity.id == null)
                            showEntity.seasons?.add(seasonEntity)
                        else
                            storedSeasonList.add(seasonEntity)
                    }
                    storedSeasonMap.clear()
                    // Every watched show is queued for the final put, whether it came from the
                    // watchlist steps or was created here.
                    watchedShowList.add(showEntity)
                }

                // Stored episodes and seasons are put directly, and the final show put carries the
                // newly attached seasons and episodes.
                episodeBox?.put(storedEpisodeList)
                seasonBox?.put(storedSeasonList)
                showBox?.put(watchedShowList)
                }
                // Runs after the transaction, so the last step's progress notification is only
                // cleared once the data is written, subject to the notification-type rule above.
                clearSuccessNotification()

                Result.success()
            } else if (showWatchListResponse.code() !in 500..599 &&
                seasonWatchListResponse.code() !in 500..599 &&
                episodeWatchListResponse.code() !in 500..599 &&
                showWatchedResponse.code() !in 500..599
            ) {
                // Reached when some response failed and none has a 5xx code. Example: codes 200,
                // 200, 404, 200 land here, while 200, 503, 404, 200 go to retry because one 5xx
                // code fails this check.
                NotificationHelperProvider
                    .cancelNotification(applicationContext, 1142)
                NotificationHelperProvider.showSyncFailedNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_failed_title),
                    applicationContext.getString(R.string.sync_failed_description)
                )

                // Failure stops WorkManager from rescheduling this work request.
                Result.failure()
            } else {
                // Server errors are retried later
                Result.retry()
            }
        } catch (e: IOException) {
            // Network errors are retried later
            Result.retry()
        } catch (e: Exception) {
            // Any other exception, including a null hit by a !! above or an error inside the
            // transaction, is treated as permanent: the progress notification is swapped for a
            // failure notice and no retry is requested.
            NotificationHelperProvider
                .cancelNotification(applicationContext, 1142)
            NotificationHelperProvider.showSyncFailedNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_failed_title),
                applicationContext.getString(R.string.sync_failed_description)
            )

            Result.failure()
        }

    }
}
