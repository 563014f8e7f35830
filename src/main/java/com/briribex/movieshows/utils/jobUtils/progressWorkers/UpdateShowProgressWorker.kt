/*
 * Runs as a WorkManager coroutine job that fetches watch progress for a show or for one season
 * from the API that AuthInterceptor provides, and copies it into the ObjectBox list entities.
 * doWork reads ids and numbers from inputData, branches on content_type, and makes a blocking
 * Retrofit call on the IO dispatcher. It then looks up each show, season and episode row or builds
 * a new one. New children are attached to their parent's relation list so that storing the parent
 * saves them, while rows that already exist are collected and put directly. A 5xx response asks
 * WorkManager to retry; any other failed response or thrown exception ends the job as failed.
 */
package com.briribex.movieshows.utils.jobUtils.progressWorkers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntityProperties
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntityProperties
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntityProperties
import com.briribex.movieshows.enums.WatchStatus
import com.briribex.movieshows.network.AuthInterceptor
import com.briribex.movieshows.helpers.AirDateChecker
import com.briribex.movieshows.helpers.ContentTypes
import com.briribex.movieshows.models.trakt.extras.Ids
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Expects inputData with trakt_id, tmdb_id, imdb_id, content_type and, for the season case,
 * season_num; keys that are absent read as -1, or as null for imdb_id.
 */
class UpdateShowProgressWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Returns success after a stored update, or when content_type matches neither branch. Returns
     * retry only for HTTP 500 to 599 and failure for any other unsuccessful response or exception.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val context = applicationContext
            val interceptor = AuthInterceptor(context)
            // If getStore yields null, every box below is null, so each query and put is skipped
            // and the job still reports success.
            val store = ObjectBoxHolder.getStore()

            val listShowBox = store?.boxFor<TraktListShowEntity>()
            val listSeasonBox = store?.boxFor<TraktListSeasonEntity>()
            val listEpisodeBox = store?.boxFor<TraktListEpisodeEntity>()

            // Missing ids are not rejected: a trakt_id of -1 is sent to the API as the string
            // "-1".
            val traktId = inputData.getInt("trakt_id", -1)
            val tmdbId = inputData.getInt("tmdb_id", -1)
            val imdbId = inputData.getString("imdb_id")
            val season = inputData.getInt("season_num", -1)
            val episode = inputData.getInt("episode_num", -1)
            val type = inputData.getInt("content_type", -1)
            val mediaOperation = inputData.getInt("media_operation", -1)

            // Compared against the show id of ContentTypes.TV, so the same worker handles both the
            // whole-show and the single-season request.
            if (type == ContentTypes.TV.getShowId()) {
                // Show-level progress
                val response = interceptor.getApi().getShowProgress(traktId.toString(), false, true, true).execute()
                val showEntity: TraktListShowEntity
                if (response.isSuccessful) {

                    // Matches the existing show row by traktId; if none exists, a new unsaved
                    // entity with DEFAULT status is built instead.
                    showEntity = listShowBox?.query()?.equal(TraktListShowEntityProperties.traktId, traktId)?.build()?.findFirst()
                        ?: TraktListShowEntity(
                            traktId = traktId.toLong(),
                            ids = Ids(traktId, imdbId = imdbId, tmdb = tmdbId),
                            status = WatchStatus.DEFAULT
                        )

                    val body = response.body()
                    // A null body or a null completed count counts as 0. Status is only ever
                    // raised to WATCHED here, never reset, so with completed 3 the show becomes
                    // WATCHED, while with 0 it keeps its stored status.
                    if ((body?.getCompleted() ?: 0) > 0) {
                        showEntity.setStatus(WatchStatus.WATCHED)
                    }
                    showEntity.setAired(body?.getAired())
                    showEntity.setCompleted(body?.getCompleted())
                    showEntity.setLastWatchedAt(body?.getLast_watched_at())

                    // These lists hold only rows that already have an id; new rows reach the
                    // database through their parent's relation list instead.
                    val seasonEntitiesToPut = mutableListOf<TraktListSeasonEntity>()
                    val episodeEntitiesToPut = mutableListOf<TraktListEpisodeEntity>()

                    // Seasons are matched on the pair of show trakt id and season number, so a
                    // repeated season number in the body reuses the same stored row.
                    body?.getSeasons()?.forEach { showSeason ->
                        val seasonEntity = listSeasonBox?.query()
                            ?.equal(TraktListSeasonEntityProperties.showTraktId, traktId)
                            ?.equal(TraktListSeasonEntityProperties.seasonNumber, showSeason.getNumber())
                            ?.build()
                            ?.findFirst() ?: TraktListSeasonEntity(
                            traktId = traktId.toLong(),
                            seasonNumber = showSeason.getNumber(),
                            showId = Ids(traktId, imdbId = imdbId, tmdb = tmdbId)
                        )

                        // Same one-way rule as the show: a season with at least one completed
                        // episode becomes WATCHED, otherwise its stored status is left as it was.
                        if (showSeason.getCompleted() > 0) {
                            seasonEntity.setStatus(WatchStatus.WATCHED)
                        }
                        seasonEntity.setAired(showSeason.getAired())
                        seasonEntity.setCompleted(showSeason.getCompleted())

                        showSeason.getEpisodes().forEach { showSeasonEpisode ->
                            val seasonEpisodeEntity = listEpisodeBox?.query()
                                ?.equal(TraktListEpisodeEntityProperties.showTraktId, traktId)
                                ?.equal(TraktListEpisodeEntityProperties.seasonNumber, showSeason.getNumber())
                                ?.equal(TraktListEpisodeEntityProperties.episodeNumber, showSeasonEpisode.getNumber())
                                ?.build()
                                ?.findFirst() ?: TraktListEpisodeEntity(
                                traktId = traktId.toLong(),
                                episodeNumber = showSeasonEpisode.getNumber(),
                                seasonNumber = showSeason.getNumber(),
                                showId = Ids(traktId, imdbId = imdbId, tmdb = tmdbId)
                            )
                            // Unlike shows and seasons, an episode's status follows its completed
                            // flag in both directions, so an episode that is no longer completed
                            // goes back to DEFAULT.
                            seasonEpisodeEntity.setCompleted(showSeasonEpisode.getCompleted())
                            seasonEpisodeEntity.setLastWatchedAt(showSeasonEpisode.getLast_watched_at())
                            seasonEpisodeEntity.setStatus(
                                if (showSeasonEpisode.getCompleted()) WatchStatus.WATCHED else WatchStatus.DEFAULT
                            )

                            // A non-null id means the row is already stored and is saved by the
                            // batch put below. A new episode is added to seasonEpisodes and gets
                            // saved together with its season.
                            if (seasonEpisodeEntity.id != null) {
                                episodeEntitiesToPut.add(seasonEpisodeEntity)
                            } else {
                                seasonEntity.seasonEpisodes.add(seasonEpisodeEntity)
                            }
                        }
                        // An existing season is put directly, which also stores any new episodes
                        // attached above. A new season rides along with the show's seasons
                        // relation.
                        if (seasonEntity.id != null) {
                            seasonEntitiesToPut.add(seasonEntity)
                        } else {
                            showEntity.seasons.add(seasonEntity)
                        }
                    }
                    // Children are written first and the show last, so that putting the show
                    // stores new seasons and, through them, their new episodes.
                    listEpisodeBox?.put(episodeEntitiesToPut)
                    listSeasonBox?.put(seasonEntitiesToPut)
                    listShowBox?.put(showEntity)
                } else if (response.code() in 500..599) {
                    // Server error (5xx range), retry later
                    return@withContext Result.retry()
                } else {
                    // Client error or other non-retriable error
                    return@withContext Result.failure()
                }

            } else if (type == ContentTypes.TV.getSeasonId()) {
                // Season-level progress
                val callEpisodes = interceptor.getApi().getSeasonEpisodes(traktId.toString(), season.toString())
                // Blocking call, which is acceptable because doWork already runs on
                // Dispatchers.IO.
                val episodesResponse = callEpisodes.execute()

                if (episodesResponse.isSuccessful) {
                    val showEntity =  listShowBox?.query()?.equal(TraktListShowEntityProperties.traktId, traktId)?.build()?.findFirst()
                        ?: TraktListShowEntity(
                            traktId = traktId.toLong(),
                            ids = Ids(traktId, imdbId = imdbId, tmdb = tmdbId),
                            status = WatchStatus.DEFAULT
                        )
                    // Uses season_num from the input; if the key was missing, the lookup and any
                    // new row use season -1.
                    val seasonToCheck = listSeasonBox?.query()
                        ?.equal(TraktListSeasonEntityProperties.showTraktId, traktId)
                        ?.equal(TraktListSeasonEntityProperties.seasonNumber, season)
                        ?.build()
                        ?.findFirst() ?: TraktListSeasonEntity(
                        traktId = traktId.toLong(),
                        seasonNumber = season,
                        showId = Ids(traktId, imdbId = imdbId, tmdb = tmdbId),
                        status = WatchStatus.DEFAULT
                    )

                    // The season branch marks the show and the season WATCHED outright, whatever
                    // the response contains.
                    showEntity.setStatus(WatchStatus.WATCHED)
                    seasonToCheck.setStatus(WatchStatus.WATCHED)

                    val seasonEntitiesToPut = mutableListOf<TraktListEpisodeEntity>()

                    // Loads the season's stored episodes in one query so that each episode in the
                    // response needs only a map lookup, not a query of its own.
                    val existingSeasonEpisodes = mutableMapOf<Triple<Int?, Int?, Int?>, TraktListEpisodeEntity>()
                    listEpisodeBox?.query()
                        ?.equal(TraktListEpisodeEntityProperties.showTraktId, traktId)
                        ?.equal(TraktListEpisodeEntityProperties.seasonNumber, season)
                        ?.build()
                        ?.find()
                        ?.forEach { existingEpisode ->
                        existingSeasonEpisodes[Triple(traktId, existingEpisode.seasonNumber, existingEpisode.episodeNumber)] = existingEpisode
                    }

                    episodesResponse.body()?.forEach { episodeWithTime ->
                        // Check if the episode has aired
                        if (!AirDateChecker.hasAired(episodeWithTime.getFirst_aired())) return@forEach

                        // The key uses the season and episode numbers from the response, so for
                        // traktId 42, season 2, episode 5 it is Triple(42, 2, 5). It only finds a
                        // stored row if that row has the same numbers.
                        val seasonEpisodeKey = Triple(traktId, episodeWithTime.getSeasonNum(), episodeWithTime.getEpisodeNum())
                        // Episodes with no stored row are created with DEFAULT status and then
                        // marked WATCHED on the next line.
                        val episodeEntity = existingSeasonEpisodes[seasonEpisodeKey] ?: TraktListEpisodeEntity(
                            traktId = traktId.toLong(),
                            episodeNumber = episodeWithTime.getEpisodeNum(),
                            seasonNumber = episodeWithTime.getSeasonNum(),
                            showId = Ids(traktId, imdbId = imdbId, tmdb = tmdbId),
                            status = WatchStatus.DEFAULT
                        )
                        // Every aired episode is set WATCHED. Episodes that have not aired were
                        // skipped above and keep whatever row and status they had.
                        episodeEntity.setStatus(WatchStatus.WATCHED)
                        // Routes each episode the same way as in the show branch: new rows are
                        // attached to the season, stored rows are batched for a direct put.
                        when {
                            episodeEntity.id == null -> {
                                seasonToCheck.seasonEpisodes.add(episodeEntity)
                            }
                            else -> {
                                seasonEntitiesToPut.add(episodeEntity)
                            }
                        }
                    }

                    // Persist the already stored episodes to ObjectBox first
                    listEpisodeBox?.put(seasonEntitiesToPut)

                    // Now, persist the seasonToCheck
                    if (seasonToCheck.id == null) {
                        // If seasonToCheck is new, add it to the show's list of seasons and put the show.
                        showEntity.seasons.add(seasonToCheck)
                    } else {
                        // If seasonToCheck is existing, put it directly.
                        listSeasonBox?.put(seasonToCheck)
                    }

                    // Persist the show entity.
                    listShowBox?.put(showEntity)
                } else if (episodesResponse.code() in 500..599) {
                    // Server error (5xx range), retry later
                    return@withContext Result.retry()
                } else {
                    // Client error or other non-retriable error
                    return@withContext Result.failure()
                }
            }
            // Also reached when content_type matches neither branch; in that case nothing is
            // fetched or written.
            Result.success()
        } catch (e: Exception) {
            // Exceptions from execute, such as network errors, end here and give failure, not
            // retry, so WorkManager will not run this request again.
            Log.d("UpdateShowProgressJob", e.message.toString())
            Result.failure()
        }
    }
}
