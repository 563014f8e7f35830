package com.briribex.movieshows.workers.listWorkers

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntityInfo
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntityInfo
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.repository.TraktListRepository
import com.briribex.movieshows.notifications.NotificationUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import io.objectbox.kotlin.equal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker that fetches watchlist seasons, episodes and shows plus watched history from the
 * repository, then rebuilds the stored show, season and episode lists from them in one ObjectBox
 * transaction, posting a progress notification before each fetch.
 */
class ShowWatchListWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Runs on the IO dispatcher because every step makes blocking network or ObjectBox calls; the
     * result is success when logged out or after a full run, and failure after any caught
     * exception.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // With no logged-in user nothing is fetched or cleared and success is returned, so
        // WorkManager does not retry the job.
        if (!AppPrefs.getAccessToken(applicationContext).isUserLoggedIn()) return@withContext Result.success()

        val apiClients = ApiClients(applicationContext)
        val cachedApiClients = CachedApiClients(applicationContext)
        // The repository is the only source of remote data below; the clients are created fresh
        // for every run.
        val repository = TraktListRepository(apiClients, cachedApiClients)

        // 22314 is used when no notification type was passed in
        val syncType = inputData.getInt(
            "notification_type",
            22314
        )
        // Any exception from the fetches or from the database block lands in the catch at the end,
        // which swaps the progress notification for an error one.
        try {
            // For 22314 and 22316 the progress notification goes through
            // NotificationUtils.showSyncNotification; any other value builds it and posts it
            // straight to NotificationManager under the sync notification id.
            if (syncType == 22314 || syncType == 22316) {
                NotificationUtils.showSyncNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watchlist_seasons)
                )
            } else {
                val notification = NotificationUtils.buildSyncNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watchlist_seasons)
                )
                (applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager)
                    .notify(NotificationUtils.getSyncNotificationId(), notification.build())
            }
            // All four fetches finish before the database is touched, so a failed request leaves
            // the stored lists untouched.
            val watchedSeasons = repository.getWatchedSeasonItems()
            // Only 22314 and 22317 cancel the notification after each step; with 22316 it stays up
            // between steps and after a successful run.
            if (syncType == 22314 || syncType == 22317) {
                NotificationUtils.cancelNotification(applicationContext, NotificationUtils.getSyncNotificationId())
            }

            // Same notification pattern as the season step, now with the episode text.
            if (syncType == 22314 || syncType == 22316) {
                NotificationUtils.showSyncNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watchlist_episodes)
                )
            } else {
                val notification = NotificationUtils.buildSyncNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watchlist_episodes)
                )
                (applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager)
                    .notify(NotificationUtils.getSyncNotificationId(), notification.build())
            }
            val watchedEpisodes = repository.getUpcomingEpisodes()
            if (syncType == 22314 || syncType == 22317) {
                NotificationUtils.cancelNotification(applicationContext, NotificationUtils.getSyncNotificationId())
            }

            if (syncType == 22314 || syncType == 22316) {
                NotificationUtils.showSyncNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watchlist_shows)
                )
            } else {
                val notification = NotificationUtils.buildSyncNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watchlist_shows)
                )
                (applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager)
                    .notify(NotificationUtils.getSyncNotificationId(), notification.build())
            }
            val watchedShows = repository.getWatchedShowItems()
            if (syncType == 22314 || syncType == 22317) {
                NotificationUtils.cancelNotification(applicationContext, NotificationUtils.getSyncNotificationId())
            }

            if (syncType == 22314 || syncType == 22316) {
                NotificationUtils.showSyncNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watched_shows_seasons_episodes)
                )
            } else {
                val notification = NotificationUtils.buildSyncNotification(
                    applicationContext,
                    applicationContext.getString(R.string.sync_in_progress),
                    applicationContext.getString(R.string.sync_watched_shows_seasons_episodes)
                )
                (applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager)
                    .notify(NotificationUtils.getSyncNotificationId(), notification.build())
            }
            // No cancel follows this fetch; the notification stays up through the database rebuild
            // and is cancelled, if at all, only after the transaction.
            val watchedShowHistory = repository.getHistoryShowItems()

            // When the BoxStore is null the boxes are null and the whole transaction block is
            // skipped, yet the worker still reports success.
            val showBox = ObjectBoxHolder.getBoxStore()?.boxFor(TraktListShowEntity::class.java)
            val seasonBox = ObjectBoxHolder.getBoxStore()?.boxFor(TraktListSeasonEntity::class.java)
            val episodeBox = ObjectBoxHolder.getBoxStore()?.boxFor(TraktListEpisodeEntity::class.java)
            // Clearing and rebuilding share one transaction, so an exception inside it rolls
            // everything back and the previous contents remain.
            ObjectBoxHolder.getBoxStore()?.runInTx {
            // The stored lists are wiped and rebuilt from scratch on every run; nothing is merged
            // with data from earlier runs.
            showBox?.removeAll()
            seasonBox?.removeAll()
            episodeBox?.removeAll()

            // These maps hold every entity created in this run, keyed by trakt id and by (trakt
            // id, season number), so later passes update the same objects instead of creating
            // duplicates.
            val showMap = HashMap<Int?, TraktListShowEntity>()
            val seasonMap = HashMap<Pair<Int?, Int>, TraktListSeasonEntity>()

            val watchlistShowList = mutableListOf<TraktListShowEntity>()
            // The show that seasons are attached to while iterating; it is reset and reused by the
            // pass that attaches parentless seasons.
            var currentShowListing: TraktListShowEntity? = null
            watchedShows.orEmpty().forEach {
                // Every watchlist show starts in WATCHLIST state; a duplicate trakt id overwrites
                // the map entry, but both entities stay in the list and are stored.
                val newItem = TraktListShowEntity(null, it.show?.ids?.trakt?.toLong(), it.show?.ids, WatchFilter.WATCHLIST)
                showMap[it.show?.ids?.trakt] = newItem
                watchlistShowList.add(newItem)
            }
            showBox?.put(watchlistShowList)
            // The list is emptied and reused to collect the shows touched by the season pass.
            watchlistShowList.clear()

            val unknownShowSet = HashSet<Int?>()
            // Sorting by trakt id keeps all seasons of one show consecutive, so each show is
            // looked up once. Example: seasons for shows 7, 3, 7 become 3, 7, 7, and both seasons
            // of show 7 go to the same entity.
            watchedSeasons?.sortedWith(compareBy { it.show?.ids?.trakt })?.run {
                this.forEach {
                    // A show found in showMap keeps its WATCHLIST state; one not found is created
                    // with DEFAULT state and added to the map for later passes.
                    if (!unknownShowSet.contains(it.show?.ids?.trakt)) {
                        currentShowListing =
                            showMap[it.show?.ids?.trakt] ?: TraktListShowEntity(
                                null,
                                it.show?.ids?.trakt?.toLong(),
                                it.show?.ids,
                                WatchFilter.DEFAULT
                            )
                        unknownShowSet.add(it.show?.ids?.trakt)
                        showMap[it.show?.ids?.trakt] = currentShowListing!!
                        // Existing watchlist shows are collected again as well, so the put below
                        // also stores the seasons newly attached to them.
                        watchlistShowList.add(currentShowListing!!)
                    }
                    // A null season number throws here, which fails the whole run through the
                    // catch.
                    val currentSeasonListing = TraktListSeasonEntity(
                        null,
                        it.show?.ids?.trakt?.toLong(),
                        it.season?.number!!,
                        it.show?.ids,
                        WatchFilter.WATCHLIST
                    )
                    seasonMap[Pair(it.show?.ids?.trakt, it.season?.number!!)] =
                        currentSeasonListing
                    // The season is never put on its own; it reaches the database only through the
                    // show put below.
                    currentShowListing?.seasons?.add(currentSeasonListing)
                }
            }
            showBox?.put(watchlistShowList)

            val watchlistSeasonList = mutableListOf<TraktListSeasonEntity>()
            // Sorting by show and then season keeps each (show, season) group consecutive, so one
            // season entity collects all episodes of that group.
            watchedEpisodes?.sortedWith(compareBy({ it.show?.ids?.trakt }, { it.episode?.seasonNum }))?.run {
                val unknownSeasonSet = HashSet<Pair<Int, Int>>()
                var currentRelevantSeasonListing: TraktListSeasonEntity? = null
                this.forEach {
                    // On the first episode of a group the season from the season pass is reused,
                    // keeping WATCHLIST state; otherwise a DEFAULT season is made. Example: S2E5
                    // of show 10 with no season-2 watchlist entry creates a DEFAULT season (10,
                    // 2).
                    if (!unknownSeasonSet.contains(Pair(it.show?.ids?.trakt, it.episode?.seasonNum))) {
                        currentRelevantSeasonListing =
                            seasonMap[Pair(
                                it.show?.ids?.trakt,
                                it.episode?.seasonNum!!
                            )] ?: TraktListSeasonEntity(
                                null,
                                it.show?.ids?.trakt?.toLong()!!,
                                it.episode?.seasonNum!!,
                                it.show!!.ids,
                                WatchFilter.DEFAULT
                            )
                        unknownSeasonSet.add(
                            Pair(
                                it.show?.ids?.trakt!!,
                                it.episode?.seasonNum!!
                            )
                        )
                        // Reused seasons are collected too, so the put below stores the episodes
                        // attached to them.
                        watchlistSeasonList.add(currentRelevantSeasonListing!!)
                        seasonMap[Pair(it.show?.ids?.trakt, it.episode?.seasonNum!!)] =
                            currentRelevantSeasonListing!!
                    }
                    // Each episode is in WATCHLIST state and is stored through its season's put
                    // rather than on its own.
                    val currentEpisodeListing =
                        TraktListEpisodeEntity(
                            null,
                            it.show?.ids?.trakt?.toLong()!!,
                            it.episode?.episodeNum!!,
                            it.episode?.seasonNum!!,
                            it.show!!.ids,
                            WatchFilter.WATCHLIST
                        )
                    currentRelevantSeasonListing?.episodes?.add(currentEpisodeListing)
                }
            }
            seasonBox?.put(watchlistSeasonList)

            // Resets the show-pass state; sorting by show id again keeps each show's seasons
            // consecutive for the grouping below.
            unknownShowSet.clear()
            watchlistShowList.clear()
            currentShowListing = null
            watchlistSeasonList.sortWith(compareBy { it.showIds?.trakt })
            watchlistSeasonList.forEach {
                // Only seasons whose show relation is still empty get a parent here, either a show
                // from showMap or a new DEFAULT show.
                if (it.show.isNull) {
                    if (!unknownShowSet.contains(it.showIds?.trakt)) {
                        currentShowListing =
                            showMap[it.showIds?.trakt] ?: TraktListShowEntity(
                                null, it.showIds?.trakt?.toLong(), it.showIds,
                                WatchFilter.DEFAULT
                            )
                        watchlistShowList.add(currentShowListing!!)
                        // A season with a null trakt id throws here.
                        unknownShowSet.add(it.showIds?.trakt!!)
                        showMap[it.showIds?.trakt] = currentShowListing!!
                    }
                    currentShowListing?.seasons?.add(it)
                }
            }
            // Stores the shows again so the seasons just attached to them are saved.
            showBox?.put(watchlistShowList)

            //watched data

            val watchedShowList = mutableListOf<TraktListShowEntity>()
            val watchedSeasonList = mutableListOf<TraktListSeasonEntity>()
            val watchedEpisodeList = mutableListOf<TraktListEpisodeEntity>()
            // Merges watched history into the entities built above; a history show reuses the
            // showMap entity when one exists.
            watchedShowHistory.orEmpty().forEach { watchedShow ->
                val currentShow = showMap[watchedShow.show?.ids?.trakt] ?: TraktListShowEntity(null, watchedShow.show?.ids?.trakt?.toLong(), watchedShow.show?.ids)
                // The same transition applies to shows, seasons and episodes: DEFAULT becomes
                // WATCHED, WATCHLIST becomes BOTH, any other state is left as is, so an item both
                // on the watchlist and in history ends as BOTH.
                when(currentShow.watchState) {
                    WatchFilter.DEFAULT -> {
                        currentShow.watchState = WatchFilter.WATCHED
                    }
                    WatchFilter.WATCHLIST -> {
                        currentShow.watchState = WatchFilter.BOTH
                    }
                    else -> {}
                }
                // Seasons are read back from the box, which now holds what this transaction wrote,
                // so entities stored above are found and updated instead of duplicated.
                val currentSeasonMap = HashMap<Pair<Int?, Int?>, TraktListSeasonEntity>()
                // A history show with no trakt id throws on this !!, failing the run.
                seasonBox?.query()?.equal(TraktListSeasonEntityInfo.showTraktIdProperty, currentShow.showTraktId!!)?.build()?.use { seasonQuery ->
                    seasonQuery.forEach {
                        indexSeason(currentSeasonMap, it)
                    }
                }
                // The lookup key must match the one indexSeason builds; a season missing from the
                // box is created and recorded, so a repeated season number in history reuses it.
                watchedShow.seasons.forEach { watchedSeason ->
                    val currentSeason = currentSeasonMap[Pair(watchedShow.show?.ids?.trakt, watchedSeason.number)] ?: TraktListSeasonEntity(null, currentShow.showTraktId, watchedSeason.number, currentShow.ids)
                    currentSeasonMap[Pair(watchedShow.show?.ids?.trakt, watchedSeason.number)] = currentSeason
                    when(currentSeason.watchState) {
                        WatchFilter.DEFAULT -> {
                            currentSeason.watchState = WatchFilter.WATCHED
                        }
                        WatchFilter.WATCHLIST -> {
                            currentSeason.watchState = WatchFilter.BOTH
                        }
                        else -> {}
                    }
                    // Stored episodes are fetched per season and keyed as indexEpisode builds
                    // them.
                    val currentEpisodeMap = HashMap<Triple<Int?, Int?, Int?>, TraktListEpisodeEntity>()
                    episodeBox?.query()?.equal(TraktListEpisodeEntityInfo.showTraktIdProperty, currentSeason.showTraktId!!)?.equal(
                        TraktListEpisodeEntityInfo.seasonNumProperty, currentSeason.seasonNum)?.build()?.use { episodeQuery ->
                        episodeQuery.forEach {
                            indexEpisode(currentEpisodeMap, it)
                        }
                    }
                    watchedSeason.episodes.forEach { watchedEpisode ->
                        val currentEpisode = currentEpisodeMap[Triple(watchedShow.show?.ids?.trakt, watchedSeason.number, watchedEpisode.number)] ?: TraktListEpisodeEntity(null, watchedShow.show?.ids?.trakt?.toLong(), watchedEpisode.number, watchedSeason.number, watchedShow.show?.ids)
                        when(currentEpisode.watchState) {
                            WatchFilter.DEFAULT -> {
                                currentEpisode.watchState = WatchFilter.WATCHED
                            }
                            WatchFilter.WATCHLIST -> {
                                currentEpisode.watchState = WatchFilter.BOTH
                            }
                            else -> {}
                        }
                        // An episode with a null id has not been stored yet and is attached to its
                        // season to be saved with it; an already stored one is collected for a
                        // direct put.
                        if (currentEpisode.id == null) {
                            currentSeason.episodes.add(currentEpisode)
                        } else {
                            watchedEpisodeList.add(currentEpisode)
                        }
                    }
                    currentEpisodeMap.clear()
                    // Same rule for seasons: new ones hang off the show, stored ones are put
                    // directly.
                    if (currentSeason.id == null) {
                        currentShow.seasons?.add(currentSeason)
                    } else {
                        watchedSeasonList.add(currentSeason)
                    }
                }
                currentSeasonMap.clear()
                watchedShowList.add(currentShow)
            }
            // Episodes, then seasons, then shows are put; the show put also saves any new seasons
            // and episodes attached through the relations.
            episodeBox?.put(watchedEpisodeList)
            seasonBox?.put(watchedSeasonList)
            showBox?.put(watchedShowList)
            }
            // For 22314 and 22317 the notification is cancelled once the transaction finishes,
            // since the history step has no cancel of its own.
            if (syncType == 22314 || syncType == 22317) {
                NotificationUtils.cancelNotification(applicationContext, NotificationUtils.getSyncNotificationId())
            }
        } catch (e: Exception) {
            // On failure the sync notification is cancelled for every type, unlike the success
            // path, before the error notification is shown.
            NotificationUtils.cancelNotification(applicationContext, NotificationUtils.getSyncNotificationId())
            NotificationUtils.showErrorNotification(
                applicationContext,
                applicationContext.getString(R.string.sync_failed_title),
                applicationContext.getString(R.string.sync_failed_description)
            )
            // A failure result marks the work as failed, and WorkManager does not retry it.
            return@withContext Result.failure()
        }
        Result.success()
    }

    /**
     * Keys a stored season by (show trakt id, season number), the key the history merge looks up.
     */
    private fun indexSeason(seasonMap: HashMap<Pair<Int?, Int?>, TraktListSeasonEntity>, season: TraktListSeasonEntity) {
        seasonMap[Pair(season.showIds?.trakt, season.seasonNum)] = season
    }

    /**
     * Keys a stored episode by (show trakt id, season number, episode number); the Triple order
     * differs from the entity constructor, which takes the episode number before the season
     * number.
     */
    private fun indexEpisode(
        episodeMap: HashMap<Triple<Int?, Int?, Int?>, TraktListEpisodeEntity>,
        episode: TraktListEpisodeEntity
    ) {
        episodeMap[Triple(episode.showIds?.trakt, episode.seasonNum, episode.episodeNum)] = episode
    }
}
