/*
 * Removes the user's rating of a movie, show, season or episode on trakt.tv, then deletes the
 * matching locally stored rated record from ObjectBox. The ids and the content type come from the
 * worker's input data, and nothing is done unless the user is logged in. The remote removal runs
 * first; if it throws, the worker fails before touching local data. Then one query by trakt id
 * picks the local record to remove.
 */
package com.briribex.movieshows.workers.ratedWorkers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntity
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntityInfo
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity
import com.briribex.movieshows.db.entities.rated.RatedMovieEntityInfo
import com.briribex.movieshows.db.entities.rated.RatedSeasonEntity
import com.briribex.movieshows.db.entities.rated.RatedSeasonEntityInfo
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntity
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntityInfo
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postBody.PostMediaSingleItem
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveRatedItemWorker constructor(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        if (!AppPrefs.getAccessToken(applicationContext).isUserLoggedIn) return@withContext Result.success()
        val apiClients: ApiClients = TimeoutApiClients(applicationContext)
        // Keys missing from the input data read as -1.
        val itemId = inputData.getInt("trakt_id", -1)
        val seasonId = inputData.getInt("season_trakt_id", -1)
        val episodeId = inputData.getInt("episode_trakt_id", -1)
        val type = inputData.getInt("content_type", ContentTypes.movie)
        // Interact with trakt.tv API
        try {
            // A single-item list whose trakt id depends on the type: a season with season_trakt_id
            // 5 gives Ids(trakt = 5), an episode uses episodeId, and every other type uses itemId.
            val items = arrayListOf(
                PostMediaSingleItem(
                    null,
                    ids = Ids(
                        trakt = if (type == ContentTypes.season) seasonId
                        else if (type == ContentTypes.episode) episodeId
                        else itemId
                    )
                )
            )
            // The same list goes into whichever PostMedia field matches the type; any type other
            // than the four known ones is sent under people.
            apiClients.traktService.removeRatings(
                if (type == ContentTypes.movie) PostMedia(movies = items)
                else if (type == ContentTypes.show) PostMedia(shows = items)
                else if (type == ContentTypes.season) PostMedia(seasons = items)
                else if (type == ContentTypes.episode) PostMedia(episodes = items)
                else PostMedia(people = items)
            )
        } catch (e: Exception) {
            // Returning here leaves the local rated record in place.
            return@withContext Result.failure()
        }
        // Remove local data
        try {
            // Only the four known types have a local table; any other type goes straight to
            // success.
            if (type == ContentTypes.movie) {
                // A null boxStore makes the whole safe-call chain do nothing, and the worker still
                // reports success.
                val ratedMovieBox = ObjectBoxHolder.boxStore?.boxFor<RatedMovieEntity>()
                // The query is closed by use once findFirst returns, so only the first match is
                // removed, and a match with a null id is skipped.
                ratedMovieBox?.query()?.apply {
                    run {
                        // Trakt ids are stored as Long, so the Int from the input data is widened
                        // before comparing.
                        equal(RatedMovieEntityInfo.traktProperty, itemId.toLong())
                    }
                }?.build()
                    ?.use { it.findFirst() }
                    ?.let { ratedMovie ->
                        ratedMovie.id?.let { ratedMovieId ->
                            ratedMovieBox?.remove(ratedMovieId)
                        }
                    }
            } else if (type == ContentTypes.show) {
                val ratedTVShowBox = ObjectBoxHolder.boxStore?.boxFor<RatedTVShowEntity>()
                ratedTVShowBox?.query()?.apply {
                    run {
                        equal(RatedTVShowEntityInfo.traktProperty, itemId.toLong())
                    }
                }?.build()
                    ?.use { it.findFirst() }
                    ?.let { ratedShow ->
                        ratedShow.id?.let {
                            ratedTVShowBox?.remove(it)
                        }
                    }
            } else if (type == ContentTypes.season) {
                val ratedSeasonBox = ObjectBoxHolder.boxStore?.boxFor<RatedSeasonEntity>()
                ratedSeasonBox?.query()?.apply {
                    run {
                        // Seasons are matched on their own season trakt id (seasonId), not on the
                        // show's itemId.
                        equal(RatedSeasonEntityInfo.seasonTraktProperty, seasonId.toLong())
                    }
                }?.build()
                    ?.use { it.findFirst() }
                    ?.let { ratedSeason ->
                        ratedSeason.id?.let {
                            ratedSeasonBox?.remove(it)
                        }
                    }
            } else if (type == ContentTypes.episode) {
                val ratedEpisodeBox = ObjectBoxHolder.boxStore?.boxFor<RatedEpisodeEntity>()
                ratedEpisodeBox?.query()?.apply {
                    run {
                        // Episodes are matched on episodeId, the episode's own trakt id.
                        equal(RatedEpisodeEntityInfo.episodeTraktProperty, episodeId.toLong())
                    }
                }?.build()
                    ?.use { it.findFirst() }
                    ?.let { ratedEpisode ->
                        ratedEpisode.id?.let {
                            ratedEpisodeBox?.remove(it)
                        }
                    }
            }
            // Success is also returned when no local record matched.
            Result.success()
        } catch (e: Exception) {
            return@withContext Result.failure()
        }
    }
}
