/*
 * Marks every already-released episode of one season as watched, both on Trakt through its history
 * endpoint and in the local ObjectBox list entities. The worker reads show ids, a season number
 * and a watched-at mode from its input data. It fetches the season's episodes and posts those not
 * already watched locally, then updates or creates the episode, season and show entities. New
 * episodes are attached to the season's relation, and a new season to the show's relation, so the
 * show put at the end can store them; existing rows are put directly. Any exception ends the work
 * as a failure.
 */
package com.briribex.movieshows.workers.progressWorkers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntityInfo
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntityInfo
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntityInfo
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postBody.PostMediaSingleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkRemainingSeasonEpisodesWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Runs on Dispatchers.IO because the network calls and ObjectBox queries block. Any exception,
     * including a failed API call, returns Result.failure rather than a retry.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val apiClients = TimeoutApiClients(applicationContext)

            // If boxStore is null, every box is null and the safe calls skip all local queries and
            // puts, while the API post still happens.
            val traktListShowEntityBox = ObjectBoxHolder.boxStore?.boxFor(TraktListShowEntity::class.java)
            val traktListSeasonEntityBox = ObjectBoxHolder.boxStore?.boxFor(TraktListSeasonEntity::class.java)
            val traktListEpisodeEntityBox = ObjectBoxHolder.boxStore?.boxFor(TraktListEpisodeEntity::class.java)

            // A missing trakt_id or season_num falls back to -1, and that value is passed
            // unchanged as a string to the season request.
            val showTraktId = inputData.getInt("trakt_id", -1)
            val showTmdbId = inputData.getInt("tmdb_id", -1)
            val showImdbId = inputData.getString("imdb_id")
            val seasonNumber = inputData.getInt("season_num", -1)
            val episodeNumber = inputData.getInt("episode_num", -1)
            val showContentType = inputData.getInt("content_type", -1)
            val mediaOperation = inputData.getInt("media_operation", -1)
            // 1: no date, 2: episode air date, 3: the date given in "watched_at"
            val markWatchedType = inputData.getInt("watched_at_type", 1)
            val markWatchedDateZulu = inputData.getString("watched_at")

            // If this returns null, nothing is queued, yet addToHistory is still called with an
            // empty list and the show and season are still marked WATCHED.
            val traktSeasonEpisodes =
                apiClients.traktService.getTraktSeasonEpisodesWithTranslations(
                    showTraktId.toString(),
                    seasonNumber.toString()
                )
            val postEpisodes = ArrayList<PostMediaSingleItem>()

            val ids = Ids(trakt = showTraktId, imdb = showImdbId, tmdb = showTmdbId)

            var traktListShowEntity = traktListShowEntityBox?.query()
                ?.equal(TraktListShowEntityInfo.showTraktIdProperty, showTraktId.toLong())?.build()?.findFirst()
                ?: TraktListShowEntity(showTraktId = showTraktId.toLong(), ids = ids, watchState = WatchFilter.DEFAULT)
            var traktListSeasonEntity = traktListSeasonEntityBox?.query()
                ?.equal(TraktListSeasonEntityInfo.showTraktIdProperty, showTraktId.toLong())
                ?.equal(TraktListSeasonEntityInfo.seasonNumProperty, seasonNumber.toLong())?.build()
                ?.findFirst()
                ?: TraktListSeasonEntity(
                    showTraktId = showTraktId.toLong(),
                    seasonNum = seasonNumber,
                    showIds = ids,
                    watchState = WatchFilter.DEFAULT
                )

            // These states are set before the post. If the post throws, they are never saved,
            // because no put has happened yet.
            traktListShowEntity.watchState = WatchFilter.WATCHED
            traktListSeasonEntity.watchState = WatchFilter.WATCHED

            val remainingEpisodesToUpdate = ArrayList<TraktListEpisodeEntity>()
            // The key combines show, season and episode number so each remote episode can be
            // matched to its local row. If two local rows share an episode number, the later one
            // in the query result wins.
            val entityLookup = HashMap<Triple<Int, Int, Int>, TraktListEpisodeEntity>()

            traktListEpisodeEntityBox?.query()
                ?.equal(TraktListEpisodeEntityInfo.showTraktIdProperty, showTraktId.toLong())
                ?.equal(TraktListEpisodeEntityInfo.seasonNumProperty, seasonNumber.toLong())?.build()?.find()
                ?.forEach { episode ->
                    val triple = Triple(showTraktId, episode.seasonNum, episode.episodeNum)
                    entityLookup[triple] = episode
                }

            traktSeasonEpisodes?.forEach { remoteEpisode ->
                val existent = entityLookup[Triple(showTraktId, remoteEpisode.seasonNum, remoteEpisode.episodeNum)]
                // An episode is posted only if it has no local row or its state is neither WATCHED
                // nor BOTH, and it was released before now. For example, local episode 3 in
                // WATCHED is skipped, while episode 4 with no row, released yesterday, is posted.
                if ((existent?.watchState !in listOf(WatchFilter.WATCHED, WatchFilter.BOTH)) && DateHelper.isBeforeNow(
                        remoteEpisode.released
                    )
                ) {
                    // Mode 2 sends the release time and mode 3 sends the caller's watched_at
                    // string. Mode 1, or any other value, sends null.
                    val watchedAt = when (markWatchedType) {
                        2 -> remoteEpisode.released
                        3 -> markWatchedDateZulu
                        1 -> null
                        else -> null
                    }

                    // The episode is identified by its own remote ids, not by the show ids.
                    postEpisodes.add(PostMediaSingleItem(null, ids = remoteEpisode.ids, watched_at = watchedAt))
                }
            }

            val postWrapper = PostMedia(episodes = postEpisodes)

            // Local entities are written only after this call returns, so a thrown error leaves
            // local data untouched.
            apiClients.traktService.addToHistory(postWrapper)

            // Unlike the posting loop, this marks every released episode WATCHED, including ones
            // already watched locally; an episode already in BOTH keeps that status.
            traktSeasonEpisodes?.forEach { remoteEpisode ->
                if (DateHelper.isBeforeNow(remoteEpisode.released)) {
                    // Episodes with no stored row get a fresh entity whose id is null, which is
                    // how the code below tells them apart from stored ones.
                    val existent = entityLookup[Triple(showTraktId, remoteEpisode.seasonNum, remoteEpisode.episodeNum)]
                        ?: TraktListEpisodeEntity(
                            showTraktId = showTraktId.toLong(),
                            episodeNum = remoteEpisode.episodeNum,
                            seasonNum = remoteEpisode.seasonNum,
                            showIds = ids,
                            watchState = WatchFilter.DEFAULT
                        )

                    if (existent.watchState != WatchFilter.BOTH) {
                        existent.watchState = WatchFilter.WATCHED
                    }

                    // New entities ride along in the season's relation, while stored ones are
                    // collected and put in a single batch.
                    if (existent.id == null) {
                        traktListSeasonEntity.episodes.add(existent)
                    } else {
                        remainingEpisodesToUpdate.add(existent)
                    }
                }
            }

            traktListEpisodeEntityBox?.put(remainingEpisodesToUpdate)

            // The same split applies to the season: a new season is attached to the show, and an
            // existing one is put directly so its newly added episodes are saved.
            if (traktListSeasonEntity.id == null) {
                traktListShowEntity.seasons.add(traktListSeasonEntity)
            } else {
                traktListSeasonEntityBox?.put(traktListSeasonEntity)
            }

            // Putting the show last stores its WATCHED state and, through its relation, any new
            // season and that season's new episodes.
            traktListShowEntityBox?.put(traktListShowEntity)

            Result.success()
        } catch (e: Exception) {
            // Only the message is logged, and the stack trace is not kept.
            Log.d("SeasonEpisodesWorker", e.message.toString())
            Result.failure()
        }
    }
}
