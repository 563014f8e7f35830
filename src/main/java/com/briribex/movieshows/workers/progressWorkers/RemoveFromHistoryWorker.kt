/*
 * Removes one entry from the signed-in user's Trakt watch history in a background job and, when
 * that entry was the last one for the item, rolls back the local ObjectBox watch state of the
 * movie, show, season or episode. doWork reads the item's ids and content type from the input
 * data, queries the user's history for that item, sends the removal for the given history id, then
 * picks a branch by content type. The show and season branches carry the reset down to child
 * seasons and episodes through the private helpers, which run inside one ObjectBox transaction so
 * parent and child rows are written together. Throughout, WATCHED becomes DEFAULT and BOTH becomes
 * WATCHLIST, so watchlist membership survives while the watched flag is cleared.
 */
package com.briribex.movieshows.workers.progressWorkers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntityInfo
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntityInfo
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntityInfo
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntityInfo
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import io.objectbox.Box
import io.objectbox.kotlin.equal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveFromHistoryWorker(appContext: Context, workerParams: WorkerParameters):
    CoroutineWorker(appContext, workerParams) {

    /**
     * Completes with success when no user is logged in, or when the calls go through, whether or
     * not anything local changed. Any exception thrown along the way is logged and turns the
     * result into failure.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val prefs = AppPrefs.getAccessToken(applicationContext)
                if (prefs.isUserLoggedIn) {
                    val clients: ApiClients = TimeoutApiClients(applicationContext)
                    // Every integer id falls back to -1 when its key is absent from the input
                    // data, and the queries below then look for -1.
                    val traktId = inputData.getInt("trakt_id", -1)
                    val imdbId = inputData.getString("trakt_id")
                    val tmdbId = inputData.getInt("tmdb_id", -1)
                    val seasonTraktId = inputData.getInt("season_trakt_id", -1)
                    val episodeTraktId = inputData.getInt("episode_trakt_id", -1)
                    val seasonNum = inputData.getInt("season_num", -1)
                    val epNum = inputData.getInt("episode_num", -1)
                    val contentType = inputData.getInt("content_type", -1)
                    val historyId = inputData.getLong("history_unique_id", -1)
                    // boxStore may be null, so every box and query in this method is reached
                    // through safe calls. A null store leaves the local data unchanged.
                    val movieDB = ObjectBoxHolder.boxStore?.boxFor(TraktListMovieEntity::class.java)
                    val service = clients.traktService

                    // Maps the content type to the history path segment. An unknown type yields an
                    // empty string, and the local update below then matches no branch.
                    val type: String = when (contentType) {
                        ContentTypes.movie -> "movies"
                        ContentTypes.show -> "shows"
                        ContentTypes.season -> "seasons"
                        ContentTypes.episode -> "episodes"
                        else -> ""
                    }
                    // In history, movies and shows are identified by the main Trakt id, while
                    // seasons and episodes use their own Trakt ids. The local lookups further down
                    // instead use the show id plus season and episode numbers.
                    val id: String = when (contentType) {
                        ContentTypes.movie, ContentTypes.show -> traktId.toString()
                        ContentTypes.season -> seasonTraktId.toString()
                        ContentTypes.episode -> episodeTraktId.toString()
                        else -> ""
                    }
                    // History is fetched before the removal below is sent, so this response
                    // reflects the history as it stood before the removal.
                    val historyResponse = service.getMyUserHistory(type, id).execute()
                    clients.traktService.removeFromHistory(PostMedia(ids = listOf(historyId)))
                    // A null body counts as zero entries. For example, one returned entry gives 1
                    // <= 1 and the local state is reset. Two entries mean another watch remains,
                    // so nothing local changes.
                    val historyEntries = historyResponse.body()
                    // Local watch state is only reset when no further history entries remain
                    if (historyResponse.isSuccessful && (historyEntries?.size ?: 0) <= 1) {
                        when (contentType) {
                            ContentTypes.movie -> {
                                val movie = movieDB?.query()?.equal(
                                    TraktListMovieEntityInfo.movieTraktIdProperty, traktId)?.build()?.findFirst()
                                if (movie != null) {
                                    // WATCHED and DEFAULT both end as DEFAULT, and WATCHLIST and
                                    // BOTH both end as WATCHLIST, so only the watched part is
                                    // dropped. The movie is written back in every case.
                                    when (movie.watchState) {
                                        WatchFilter.WATCHED, WatchFilter.DEFAULT -> {
                                            movie.watchState = WatchFilter.DEFAULT
                                        }
                                        WatchFilter.WATCHLIST, WatchFilter.BOTH -> {
                                            movie.watchState = WatchFilter.WATCHLIST
                                        }
                                    }
                                    movieDB?.put(movie)
                                }
                            }
                            ContentTypes.show -> {
                                val showDB = ObjectBoxHolder.boxStore?.boxFor(TraktListShowEntity::class.java)
                                val seasonDB = ObjectBoxHolder.boxStore?.boxFor(TraktListSeasonEntity::class.java)
                                val episodeDB = ObjectBoxHolder.boxStore?.boxFor(TraktListEpisodeEntity::class.java)
                                val show = showDB?.query()?.equal(TraktListShowEntityInfo.showTraktIdProperty, traktId)?.build()?.findFirst()
                                if (show != null) {
                                    // DEFAULT and WATCHLIST keep their value and nothing is
                                    // written. Only a show carrying the watched flag is reset,
                                    // together with its children.
                                    when (show.watchState) {
                                        WatchFilter.DEFAULT -> {
                                            show.watchState = WatchFilter.DEFAULT
                                        }
                                        WatchFilter.WATCHLIST -> {
                                            show.watchState = WatchFilter.WATCHLIST
                                        }
                                        WatchFilter.WATCHED -> {
                                            val episodes = mutableListOf<TraktListEpisodeEntity>()
                                            val seasons = mutableListOf<TraktListSeasonEntity>()
                                            // The show's own state and completed count are set
                                            // before the transaction, so the showDB.put at the end
                                            // of the helper stores them along with the child
                                            // changes.
                                            show.watchState = WatchFilter.DEFAULT
                                            show.completedEpisodes = 0
                                            // runInTx commits all episode, season and show writes
                                            // as one unit. If boxStore is null the block does not
                                            // run, and the edits above stay in memory only.
                                            ObjectBoxHolder.boxStore?.runInTx{
                                                updateShowWatchStateDefault(show, episodeDB, episodes, seasonDB, seasons, showDB!!)
                                            }
                                        }
                                        WatchFilter.BOTH -> {
                                            val episodes = mutableListOf<TraktListEpisodeEntity>()
                                            val seasons = mutableListOf<TraktListSeasonEntity>()
                                            // A show that was both watched and on the watchlist
                                            // keeps its watchlist state. The cascade into its
                                            // children is the same as for WATCHED.
                                            show.watchState = WatchFilter.WATCHLIST
                                            show.completedEpisodes = 0
                                            ObjectBoxHolder.boxStore?.runInTx{
                                                updateShowWatchStateWatchlist(show, episodeDB, episodes, seasonDB, seasons, showDB!!)
                                            }
                                        }
                                    }
                                }
                            }
                            ContentTypes.season -> {
                                val seasonDB = ObjectBoxHolder.boxStore?.boxFor(TraktListSeasonEntity::class.java)
                                val episodeDB = ObjectBoxHolder.boxStore?.boxFor(TraktListEpisodeEntity::class.java)
                                // The season is found by show Trakt id and season number, not by
                                // seasonTraktId.
                                val season = seasonDB?.query()?.equal(TraktListSeasonEntityInfo.showTraktIdProperty, traktId)?.equal(TraktListSeasonEntityInfo.seasonNumProperty, seasonNum)?.build()?.findFirst()
                                if (season != null) {
                                    when (season.watchState) {
                                        WatchFilter.DEFAULT -> {
                                            season.watchState = WatchFilter.DEFAULT
                                        }
                                        WatchFilter.WATCHLIST -> {
                                            season.watchState = WatchFilter.WATCHLIST
                                        }
                                        WatchFilter.WATCHED -> {
                                            val episodes = mutableListOf<TraktListEpisodeEntity>()
                                            // The season's state and completed count are set here,
                                            // and the helper's seasonDB.put stores them inside the
                                            // transaction.
                                            season.watchState = WatchFilter.DEFAULT
                                            season.completedEpisodes = 0
                                            ObjectBoxHolder.boxStore?.runInTx{
                                                updateSeasonWatchStateDefault(season, episodeDB, episodes, seasonDB)
                                            }
                                        }
                                        WatchFilter.BOTH -> {
                                            val episodes = mutableListOf<TraktListEpisodeEntity>()
                                            season.watchState = WatchFilter.WATCHLIST
                                            season.completedEpisodes = 0
                                            ObjectBoxHolder.boxStore?.runInTx{
                                                updateSeasonWatchStateWatchlist(season, episodeDB, episodes, seasonDB)
                                            }
                                        }
                                    }
                                }
                            }
                            ContentTypes.episode -> {
                                val episodeDB = ObjectBoxHolder.boxStore?.boxFor(TraktListEpisodeEntity::class.java)
                                // The episode is located by show id, season number and episode
                                // number. It has no children, so it is written directly without a
                                // transaction.
                                val episode = episodeDB?.query()?.equal(TraktListEpisodeEntityInfo.showTraktIdProperty, traktId)
                                    ?.equal(TraktListEpisodeEntityInfo.seasonNumProperty, seasonNum)
                                    ?.equal(TraktListEpisodeEntityInfo.episodeNumProperty, epNum)?.build()?.findFirst()
                                if (episode != null) {
                                    when (episode.watchState) {
                                        WatchFilter.DEFAULT -> {
                                            episode.watchState = WatchFilter.DEFAULT
                                        }
                                        WatchFilter.WATCHLIST -> {
                                            episode.watchState = WatchFilter.WATCHLIST
                                        }
                                        WatchFilter.WATCHED -> {
                                            episode.watchState = WatchFilter.DEFAULT
                                            // isCompleted is cleared as well. The parent season
                                            // and show are not touched here, so their completed
                                            // counts stay as stored.
                                            episode.isCompleted = false
                                            episodeDB?.put(episode)
                                        }
                                        WatchFilter.BOTH -> {
                                            episode.watchState = WatchFilter.WATCHLIST
                                            episode.isCompleted = false
                                            episodeDB?.put(episode)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return@withContext Result.success()
                }
                // Reached when no user is logged in: the job reports success without contacting
                // Trakt or touching the database.
                return@withContext Result.success()
            } catch (err: Exception) {
                Log.d("RemoveFromHistoryWorker", err.message.toString())
            }
            // Reached only after an exception was caught and logged above.
            return@withContext Result.failure()
        }
    }

    /**
     * Walks every season of the show and flips each episode WATCHED to DEFAULT and BOTH to
     * WATCHLIST. Only changed episodes and seasons are collected into the passed lists; they are
     * written in bulk, then the show. For example, a WATCHED season with episodes [WATCHED,
     * WATCHLIST, BOTH] ends as DEFAULT, with two collected episodes set to DEFAULT and WATCHLIST.
     * The WATCHLIST episode is skipped.
     */
    private fun updateShowWatchStateDefault(
        show: TraktListShowEntity,
        episodeDB: Box<TraktListEpisodeEntity>?,
        episodes: MutableList<TraktListEpisodeEntity>,
        seasonDB: Box<TraktListSeasonEntity>?,
        seasons: MutableList<TraktListSeasonEntity>,
        showDB: Box<TraktListShowEntity>
    ) {
        for (s in show.seasons) {
            for (e in s.episodes) {
                when (e.watchState) {
                    WatchFilter.WATCHED -> {
                        e.watchState = WatchFilter.DEFAULT
                    }
                    WatchFilter.BOTH -> {
                        e.watchState = WatchFilter.WATCHLIST
                    }
                    else -> continue
                }
                episodes.add(e)
            }
            // A season's episodes are handled before the season's own state. The continue for
            // other states only skips collecting the season; its changed episodes are already in
            // the list.
            when(s.watchState) {
                WatchFilter.WATCHED -> {
                    s.watchState = WatchFilter.DEFAULT
                }
                WatchFilter.BOTH -> {
                    s.watchState = WatchFilter.WATCHLIST
                }
                else -> continue
            }
            seasons.add(s)
        }
        // Children are written before the show, all within the caller's runInTx, so either every
        // row is committed or none is.
        episodeDB?.put(episodes)
        seasonDB?.put(seasons)
        showDB.put(show)
    }

    /**
     * Same walk as updateShowWatchStateDefault. The only difference between the two paths is the
     * show state the caller set beforehand (WATCHLIST here), which the final showDB.put stores.
     */
    private fun updateShowWatchStateWatchlist(
        show: TraktListShowEntity,
        episodeDB: Box<TraktListEpisodeEntity>?,
        episodes: MutableList<TraktListEpisodeEntity>,
        seasonDB: Box<TraktListSeasonEntity>?,
        seasons: MutableList<TraktListSeasonEntity>,
        showDB: Box<TraktListShowEntity>
    ) {
        for (s in show.seasons) {
            for (e in s.episodes) {
                when (e.watchState) {
                    WatchFilter.WATCHED -> {
                        e.watchState = WatchFilter.DEFAULT
                    }
                    WatchFilter.BOTH -> {
                        e.watchState = WatchFilter.WATCHLIST
                    }
                    else -> continue
                }
                episodes.add(e)
            }
            when (s.watchState) {
                WatchFilter.WATCHED -> {
                    s.watchState = WatchFilter.DEFAULT
                }
                WatchFilter.BOTH -> {
                    s.watchState = WatchFilter.WATCHLIST
                }
                else -> continue
            }
            seasons.add(s)
        }
        episodeDB?.put(episodes)
        seasonDB?.put(seasons)
        showDB.put(show)
    }

    /**
     * Resets the season's episodes and writes the changed ones, then the season itself, whose
     * state and completed count the caller set before opening the transaction.
     */
    private fun updateSeasonWatchStateDefault(
        season: TraktListSeasonEntity,
        episodeDB: Box<TraktListEpisodeEntity>?,
        episodes: MutableList<TraktListEpisodeEntity>,
        seasonDB: Box<TraktListSeasonEntity>?
    ) {
        // The continue skips episodes that are DEFAULT or WATCHLIST, so only rows whose state
        // actually changed are rewritten.
        for (e in season.episodes) {
            when (e.watchState) {
                WatchFilter.WATCHED -> {
                    e.watchState = WatchFilter.DEFAULT
                }
                WatchFilter.BOTH -> {
                    e.watchState = WatchFilter.WATCHLIST
                }
                else -> continue
            }
            episodes.add(e)
        }
        episodeDB?.put(episodes)
        seasonDB?.put(season)
    }

    /**
     * Identical walk to updateSeasonWatchStateDefault. The season arrives already set to WATCHLIST
     * with zero completed episodes by the caller.
     */
    private fun updateSeasonWatchStateWatchlist(
        season: TraktListSeasonEntity,
        episodeDB: Box<TraktListEpisodeEntity>?,
        episodes: MutableList<TraktListEpisodeEntity>,
        seasonDB: Box<TraktListSeasonEntity>?
    ) {
        for (e in season.episodes) {
            when (e.watchState) {
                WatchFilter.WATCHED -> {
                    e.watchState = WatchFilter.DEFAULT
                }
                WatchFilter.BOTH -> {
                    e.watchState = WatchFilter.WATCHLIST
                }
                else -> continue
            }
            episodes.add(e)
        }
        episodeDB?.put(episodes)
        seasonDB?.put(season)
    }
}
