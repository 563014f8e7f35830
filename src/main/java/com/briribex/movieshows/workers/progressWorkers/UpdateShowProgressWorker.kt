/*
 * Mirrors a show's Trakt watch progress into the local ObjectBox show, season and episode
 * entities, running as a WorkManager coroutine job. The input data picks the mode. For the show
 * content type it fetches full progress and copies the counts and watched flags down to each
 * season and episode. For the season content type it fetches one season's episodes and marks every
 * already released episode watched. Stored rows are found by show Trakt id plus season and episode
 * numbers. Rows that are already stored are put in batches, while new ones are added to their
 * parent's seasons or episodes collection before the parent is put.
 */
package com.briribex.movieshows.workers.progressWorkers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntityInfo as TraktListEpisodeEntity_
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntityInfo as TraktListSeasonEntity_
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntityInfo as TraktListShowEntity_
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.showProgress.ProgressEpisode
import com.briribex.movieshows.models.trakt.showProgress.ProgressSeason
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Takes no constructor state beyond what WorkManager passes in; every value it uses comes from
 * inputData when doWork runs.
 */
class UpdateShowProgressWorker(
    appContext: Context,
    workerParams: WorkerParameters
) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Runs entirely on the IO dispatcher. It returns failure only when an exception is thrown, and
     * success otherwise, including when the content type matches neither branch.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        try {
            val apiClients: ApiClients = TimeoutApiClients(applicationContext)
            val traktService = apiClients.traktService

            // boxStore may be null, and then all three boxes are null. The ?. chains then skip
            // every query and put, so entities are built in memory, nothing is written, and the
            // job still reports success.
            val traktListShowEntityBox = ObjectBoxHolder.boxStore?.boxFor(TraktListShowEntity::class.java)
            val traktListSeasonEntityBox = ObjectBoxHolder.boxStore?.boxFor(TraktListSeasonEntity::class.java)
            val traktListEpisodeEntityBox = ObjectBoxHolder.boxStore?.boxFor(TraktListEpisodeEntity::class.java)

            // Missing keys fall back to -1 and imdbId to null; no value is checked before use, so
            // a missing trakt_id queries and stores rows under show id -1.
            val traktId = inputData.getInt("trakt_id", -1)
            val tmdbId = inputData.getInt("tmdb_id", -1)
            val imdbId = inputData.getString("imdb_id")
            val seasonId = inputData.getInt("season_num", -1)
            val episodeId = inputData.getInt("episode_num", -1)
            val contentType = inputData.getInt("content_type", -1)
            val operation = inputData.getInt("media_operation", -1)

            //Add show progress data
            if (contentType == ContentTypes.show) {

                // A null response leaves the show's aired, completed and last-watched fields set
                // to null and skips all season and episode processing.
                val progressShow = traktService.fetchShowProgress(traktId.toString(), false, true, true)

                var traktListShowUpdate = traktListShowEntityBox
                    ?.query()
                    ?.equal(TraktListShowEntity_.showTraktId, traktId!!.toLong())
                    ?.build()?.findFirst()

                // A null id marks an entity that has not been stored yet; later branches rely on
                // this to choose between a batch put and attaching to the parent.
                if (traktListShowUpdate == null) {
                    traktListShowUpdate = TraktListShowEntity(null,  traktId!!.toLong(), Ids(
                        trakt = traktId!!,
                        tmdb = tmdbId,
                        imdb = imdbId), WatchFilter.DEFAULT)
                }

                // Watched is only ever set here, never cleared. With completed = 0 a stored show
                // keeps its previous state, and a new show stays DEFAULT.
                if (progressShow?.completed != null && progressShow.completed!! > 0)
                    traktListShowUpdate.watchState = WatchFilter.WATCHED
                traktListShowUpdate.airedEpisodes = progressShow?.aired
                traktListShowUpdate.completedEpisodes = progressShow?.completed
                traktListShowUpdate.lastWatchedAt = progressShow?.last_watched_at

                // These lists collect only entities that already have ids, so each box gets one
                // batched put instead of one put per row.
                progressShow?.seasons?.let { progressSeasons ->

                    val traktSeasonsToPutList: MutableList<TraktListSeasonEntity> = mutableListOf<TraktListSeasonEntity>()
                    val traktEpisodesToPutList: MutableList<TraktListEpisodeEntity> = mutableListOf<TraktListEpisodeEntity>()


                    for (progressSeason: ProgressSeason in progressSeasons) {

                        // Each season is looked up by show id and season number, so repeated runs
                        // update the same row rather than adding duplicates.
                        var traktSeasonToPut = traktListSeasonEntityBox
                            ?.query()
                            ?.equal(TraktListSeasonEntity_.showTraktId, traktId!!.toLong())
                            ?.equal(TraktListSeasonEntity_.seasonNum, progressSeason.number.toLong())
                            ?.build()?.findFirst()

                        if (traktSeasonToPut == null) {
                            traktSeasonToPut = TraktListSeasonEntity(null, traktId?.toLong(), progressSeason.number, Ids(
                                trakt = traktId!!,
                                tmdb = tmdbId,
                                imdb = imdbId))
                        }

                        // Like the show, a season only moves to WATCHED when at least one of its
                        // episodes is completed; it is never reset.
                        if (progressSeason.completed > 0)
                            traktSeasonToPut.watchState = WatchFilter.WATCHED
                        traktSeasonToPut.airedEpisodes = progressSeason.aired
                        traktSeasonToPut.completedEpisodes = progressSeason.completed

                        for (progressEpisode: ProgressEpisode in progressSeason.episodes) {
                            var traktListEpisodeEntity = traktListEpisodeEntityBox
                                ?.query()
                                ?.equal(TraktListEpisodeEntity_.showTraktId, traktId!!.toLong())
                                ?.equal(TraktListEpisodeEntity_.seasonNum, progressSeason.number.toLong())
                                ?.equal(TraktListEpisodeEntity_.episodeNum, progressEpisode.number.toLong())
                                ?.build()?.findFirst()
                            if (traktListEpisodeEntity == null) {

                                // The episode number is passed before the season number; the
                                // season branch's constructor call uses the same order.
                                traktListEpisodeEntity = TraktListEpisodeEntity(null, traktId?.toLong(), progressEpisode.number, progressSeason.number, Ids(
                                    trakt = traktId!!,
                                    tmdb = tmdbId,
                                    imdb = imdbId))
                            }

                            // Episodes differ from shows and seasons: their state follows the
                            // remote completed flag both ways, so an unwatched episode goes back
                            // to DEFAULT.
                            traktListEpisodeEntity.isCompleted  = progressEpisode.completed
                            traktListEpisodeEntity.lastWatchedAt = progressEpisode.last_watched_at
                            traktListEpisodeEntity.watchState = if (progressEpisode.completed) WatchFilter.WATCHED else  WatchFilter.DEFAULT

                            // Stored episodes go to the batch. New ones are added to their
                            // season's episodes, which relies on the season's own put to write
                            // them.
                            if(traktListEpisodeEntity.id != null) {
                                traktEpisodesToPutList.add(traktListEpisodeEntity)
                            }
                            else {
                                traktSeasonToPut.episodes.add(traktListEpisodeEntity)
                            }
                        }

                        // A new season goes into the show's seasons, and its new episodes hang off
                        // it, so the show put at the end carries the whole new subtree.
                        if (traktSeasonToPut.id != null) {
                            traktSeasonsToPutList.add(traktSeasonToPut)
                        }
                        else {
                            traktListShowUpdate.seasons.add(traktSeasonToPut)
                        }

                    }

                    // Existing episodes are put first, then existing seasons, and the show last.
                    if (traktListEpisodeEntityBox != null) {
                        traktListEpisodeEntityBox.put(traktEpisodesToPutList)
                    }

                    if (traktListSeasonEntityBox != null) {
                        traktListSeasonEntityBox.put(traktSeasonsToPutList)
                    }
                }

                traktListShowEntityBox?.put(traktListShowUpdate)
            } else if (contentType == ContentTypes.season) {
                // In this mode seasonId holds the season number read from season_num, not an
                // entity id.
                val traktSeasonEpisodesCall = traktService.getTraktSeasonEpisodesWithTranslations(traktId.toString(), seasonId.toString())

                val season = traktSeasonEpisodesCall

                var traktListShowUpdate = traktListShowEntityBox
                    ?.query()
                    ?.equal(TraktListShowEntity_.showTraktId, traktId!!.toLong())
                    ?.build()?.findFirst()

                if (traktListShowUpdate == null) {
                    traktListShowUpdate = TraktListShowEntity(null,  traktId!!.toLong(), Ids(
                        trakt = traktId!!,
                        tmdb = tmdbId,
                        imdb = imdbId), WatchFilter.DEFAULT)
                }

                var seasonToUpdate = traktListSeasonEntityBox
                    ?.query()
                    ?.equal(TraktListSeasonEntity_.showTraktId, traktId!!.toLong())
                    ?.equal(TraktListSeasonEntity_.seasonNum, seasonId!!.toLong())
                    ?.build()?.findFirst()

                if (seasonToUpdate == null) {
                    seasonToUpdate = TraktListSeasonEntity(null, traktId?.toLong(), seasonId, Ids(
                        trakt = traktId!!,
                        tmdb = tmdbId,
                        imdb = imdbId), WatchFilter.DEFAULT)
                }


                // Show and season are marked watched without any check on how many episodes are
                // released or already watched.
                traktListShowUpdate.watchState = WatchFilter.WATCHED
                seasonToUpdate.watchState = WatchFilter.WATCHED


                val traktEpisodesToPutList: MutableList<TraktListEpisodeEntity> = mutableListOf<TraktListEpisodeEntity>()


                // One query loads the season's stored episodes into this map, replacing a query
                // per remote episode. A stored episode for season 2, episode 5 is keyed as
                // (traktId, 2, 5), and the remote episode with those numbers finds it.
                val episodesDBHashMap: HashMap<Triple<Int?, Int?, Int?>, TraktListEpisodeEntity?> =
                    HashMap<Triple<Int?, Int?, Int?>, TraktListEpisodeEntity?>()

                val episodesDb = traktListEpisodeEntityBox
                    ?.query()
                    ?.equal(TraktListEpisodeEntity_.showTraktId, traktId!!.toLong())
                    ?.equal(TraktListEpisodeEntity_.seasonNum, seasonId!!.toLong())
                    ?.build()?.find()

                if (episodesDb != null) {
                    for (episode in episodesDb) {
                        episodesDBHashMap.put(Triple(traktId, episode.seasonNum, episode.episodeNum), episode)
                    }
                }

                if(season != null) {
                    for (remoteSeasonEpisode: TraktExtendedEpisode in season) {

                        val released = remoteSeasonEpisode.released

                        // Only episodes released before now are touched; future episodes are
                        // neither created nor changed.
                        if (DateHelper.isBeforeNow(released)) {

                           var remoteStoredEpisode = episodesDBHashMap[Triple(traktId, remoteSeasonEpisode.seasonNum, remoteSeasonEpisode.episodeNum)]
                            if (remoteStoredEpisode == null) {
                                remoteStoredEpisode = TraktListEpisodeEntity(null, traktId?.toLong(), remoteSeasonEpisode.episodeNum, remoteSeasonEpisode.seasonNum, Ids(
                                    trakt = traktId!!,
                                    tmdb = tmdbId,
                                    imdb = imdbId), WatchFilter.DEFAULT)
                            }

                            // Existing episodes are only ever switched to WATCHED here, whatever
                            // their previous state.
                            remoteStoredEpisode.watchState = WatchFilter.WATCHED

                            if (remoteStoredEpisode.id != null) {
                                traktEpisodesToPutList.add(remoteStoredEpisode)
                            }
                            else {
                                // New episodes hang off seasonToUpdate, so they are written by the
                                // season or show put below, not by the batched episode put.
                                seasonToUpdate.episodes.add(remoteStoredEpisode)
                            }
                        }
                    }
                }



                if (traktListEpisodeEntityBox != null) {
                    traktListEpisodeEntityBox.put(traktEpisodesToPutList)
                }

                // A new season is written through the show's put. An existing one is put directly,
                // which also covers any new episodes added to it above.
                if (seasonToUpdate.id == null) {
                    traktListShowUpdate.seasons.add(seasonToUpdate)
                }
                else {
                    traktListSeasonEntityBox?.put(seasonToUpdate)
                }

                traktListShowEntityBox?.put(traktListShowUpdate)
            }

        } catch (e: Exception) {
            // Any exception, network or database, is logged with only its message and ends the job
            // as a failure, which WorkManager does not retry.
            Log.d("UpdateShowProgressJob", e.message.toString())
            return@withContext Result.failure()
        }
        // Reached after either branch completes, or directly when the content type is unknown, in
        // which case nothing is fetched or written.
        Result.success()
    }
}
