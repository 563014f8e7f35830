/*
 * Marks every aired, not-yet-watched episode of one season as watched on the remote service, then
 * mirrors that in the local ObjectBox store. The worker reads the show ids, the season number and
 * the watched-at settings from its input data, fetches the season's episodes, and posts those that
 * are neither watched locally nor unaired to the history endpoint. Only after that post succeeds
 * does it set the show, season and episode entities to WATCHED and save them. A 5xx response from
 * either call asks WorkManager to retry, and any other failure ends the job.
 */
package com.briribex.movieshows.utils.jobUtils.progressWorkers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity_
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity_
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity_
import com.briribex.movieshows.enums.WatchStatus
import com.briribex.movieshows.network.AuthInterceptor
import com.briribex.movieshows.network.ShowApiService
import com.briribex.movieshows.helpers.AirDateChecker
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postBody.PostMediaSingleItem
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode
import io.objectbox.Box
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state between runs; each doWork call rebuilds its service and boxes from the
 * application context.
 */
class MarkRemainingSeasonEpisodesWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(
    appContext,
    workerParams
) {
    override suspend fun doWork(): Result {
        // Both Retrofit calls use the blocking execute(), and the ObjectBox queries are
        // synchronous, so the whole body runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val context = applicationContext
                val authInterceptor = AuthInterceptor(context)
                val store = ObjectBoxHolder.store
                // If the store is null, every box here is null too. Each later query and put then
                // yields null or does nothing, while the remote calls still run.
                val showBox: Box<TraktListShowEntity>? = store?.boxFor(
                    TraktListShowEntity::class.java
                )
                val seasonBox: Box<TraktListSeasonEntity>? = store?.boxFor(
                    TraktListSeasonEntity::class.java
                )
                val episodeBox: Box<TraktListEpisodeEntity>? = store?.boxFor(
                    TraktListEpisodeEntity::class.java
                )

                // Missing integer keys fall back to -1 and missing strings to null, and the code
                // uses these values as read.
                val traktId: Int = inputData.getInt("trakt_id", -1)
                val tmdbId: Int = inputData.getInt("tmdb_id", -1)
                val imdbId: String? = inputData.getString("imdb_id")

                val seasonNum: Int = inputData.getInt("season_num", -1)
                val episodeNum: Int = inputData.getInt("episode_num", -1)

                val contentType: Int =
                    inputData.getInt("content_type", -1)
                val mediaOperation: Int = inputData.getInt("media_operation", -1)
                // This chooses the watched_at sent with each episode. The default of 1 (or any
                // unmatched value) sends null, 2 sends the episode's own first_aired, and 3 sends
                // the watched_at input string.
                val watchedAtType: Int = inputData.getInt("watched_at_type", 1)
                val watchedAt: String? = inputData.getString("watched_at") // used when watched_at_type is 3

                val authenticatedService: ShowApiService = authInterceptor.createService()

                // Fetches the season's episode list for this show, with both ids passed as
                // strings.
                val response =
                    authenticatedService.getSeasonEpisodes(traktId.toString(), seasonNum.toString())
                        .execute()
                if (response.isSuccessful) {
                    // Looks the show up by its trakt id. When none exists, it builds an unsaved
                    // DEFAULT entity from the input ids, which gets saved by the final put.
                    var showEntity: TraktListShowEntity? = showBox?.query()
                        ?.equal(TraktListShowEntity_.traktId, traktId.toLong())
                        ?.build()?.findFirst()

                    if (showEntity == null) {
                        showEntity = TraktListShowEntity(
                            traktId = traktId.toLong(),
                            ids = Ids(traktId, imdbId = imdbId, tmdbId = tmdbId),
                            status = WatchStatus.DEFAULT
                        )
                    }

                    // Matches the season on both show id and season number, so season 2 of another
                    // show can't be picked up.
                    var seasonEntity: TraktListSeasonEntity? =
                        seasonBox?.query()?.equal(TraktListSeasonEntity_.showTraktId, traktId.toLong())
                            ?.equal(TraktListSeasonEntity_.seasonNum, seasonNum.toLong())
                            ?.build()
                            ?.findFirst()
                    if (seasonEntity == null) {
                        seasonEntity = TraktListSeasonEntity(
                            showTraktId = traktId.toLong(),
                            seasonNum = seasonNum,
                            ids = Ids(traktId, imdbId = imdbId, tmdbId = tmdbId),
                            status = WatchStatus.DEFAULT
                        )
                    }

                    // already update state here
                    showEntity.status = WatchStatus.WATCHED
                    // These status changes live only in memory until the puts after a successful
                    // post; a failed post writes nothing.
                    seasonEntity.status = WatchStatus.WATCHED

                    val postMediaItems: MutableList<PostMediaSingleItem> = mutableListOf()
                    val updateEpisodeEntities: MutableList<TraktListEpisodeEntity> = mutableListOf()
                    val allEpisodeEntities =
                        mutableMapOf<Triple<Int?, Int?, Int?>, TraktListEpisodeEntity>() // Composite key: showTraktId-seasonNum-episodeNum
                    val existingEpisodeEntities: List<TraktListEpisodeEntity>? =
                        episodeBox?.query()
                            ?.equal(TraktListEpisodeEntity_.showTraktId, traktId.toLong())
                            ?.equal(TraktListEpisodeEntity_.seasonNum, seasonNum.toLong())
                            ?.build()
                            ?.find()
                    // Indexes the stored episodes by key. If two rows share a season and episode
                    // number, the one found later replaces the earlier.
                    existingEpisodeEntities?.forEach {
                        val key = Triple(traktId, it.seasonNum, it.episodeNum)
                        allEpisodeEntities[key] = it
                    }
                    // A null body is treated as an empty season. The post then carries no
                    // episodes, and only the show and season are marked.
                    val episodeResponseData: List<TraktExtendedEpisode> = response.body() ?: emptyList()

                    for (item in episodeResponseData) {
                        val keyItem = Triple(traktId, item.seasonNum, item.episodeNum)
                        val existingEntity = allEpisodeEntities[keyItem]

                        // For example, if episode 3 is stored as WATCHED or BOTH, it is left out
                        // of the post so the remote history doesn't get a duplicate entry.
                        if (existingEntity != null && (existingEntity.status == WatchStatus.WATCHED || existingEntity.status == WatchStatus.BOTH)) {
                            continue
                        }
                        // Episodes that haven't aired are never posted. The second loop skips them
                        // too, so they get no local entity.
                        if (!AirDateChecker.hasAired(item.first_aired)) {
                            continue
                        }

                        postMediaItems.add(
                            PostMediaSingleItem(
                                ids = item.ids,
                                watched_at = when (watchedAtType) {
                                    2 -> item.first_aired
                                    3 -> watchedAt
                                    else -> null
                                }
                            ),
                        )
                    }

                    // The list may be empty, for instance when every aired episode was already
                    // watched, and it is still posted.
                    val postMedia = PostMedia(episodes = postMediaItems)

                    val postResponse =
                        authenticatedService.addToHistory(postMedia).execute()

                    if (postResponse.isSuccessful) {
                        // update the local ObjectBox entities for every aired episode
                        for (item in episodeResponseData) {
                            // This loop also covers episodes skipped from the post as already
                            // watched; an episode already in BOTH keeps that status.
                            if (!AirDateChecker.hasAired(item.first_aired)) {
                                continue
                            }
                            // The key is built the same way as the index above, so a stored
                            // episode is found and updated instead of duplicated.
                            val keyItem = Triple(traktId, item.seasonNum, item.episodeNum)
                            val existingEntity = allEpisodeEntities[keyItem]
                                ?: TraktListEpisodeEntity(
                                    showTraktId = traktId.toLong(),
                                    seasonNum = item.seasonNum,
                                    episodeNum = item.episodeNum,
                                    ids = Ids(traktId, imdbId = imdbId, tmdbId = tmdbId),
                                    status = WatchStatus.DEFAULT
                                )
                            // already update state here
                            if (existingEntity.status != WatchStatus.BOTH) {
                                existingEntity.status = WatchStatus.WATCHED
                            }
                            // A null id means the entity was never stored. New episodes are
                            // attached to the season's relation so they get saved when the season
                            // or show is put. Stored ones are collected and saved in one batch
                            // put.
                            if (existingEntity.id == null) {
                                // add on parent tree
                                seasonEntity.episodes.add(existingEntity)
                            } else {
                                updateEpisodeEntities.add(existingEntity)
                            }
                        }
                        episodeBox?.put(updateEpisodeEntities)

                        // A new season is attached to the show and saved through the show's put.
                        // An existing season is put directly, which also saves any new episodes
                        // attached to it.
                        if (seasonEntity.id == null) {
                            showEntity.seasons.add(seasonEntity)
                        } else {
                            seasonBox?.put(seasonEntity)
                        }

                        // The show is put last, so a new show or season gets stored together with
                        // everything attached to it.
                        showBox?.put(showEntity)

                        return@withContext Result.success()
                    } else {
                        // For example, a 503 returns retry so WorkManager runs the job again
                        // later, while a 401 or 404 ends it as a failure.
                        return@withContext if (postResponse.code() in 500..599) {
                            Result.retry()
                        } else {
                            Result.failure()

                        }
                    }
                } else {
                    // Same rule for the episode fetch: a server error retries, and any other
                    // unsuccessful code fails without posting anything.
                    return@withContext if (response.code() in 500..599) {
                        Result.retry()
                    } else {
                        Result.failure()

                    }
                }

            } catch (e: Exception) {
                // Any exception, including network errors thrown by execute(), is logged and ends
                // the job as a failure, never as a retry.
                Log.d("SeasonEpisodesWorker", e.message.toString())
                return@withContext Result.failure()
            }

        }

    }
}
