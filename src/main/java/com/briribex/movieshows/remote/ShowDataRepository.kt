/*
 * Forwards show-detail requests to the Trakt, TMDB and OMDb clients and returns their results, and
 * inherits list handling from TraktListRepository. Trakt show, season, episode, rating and comment
 * calls use the uncached client set. Translations, TMDB details and OMDb lookups use the cached
 * set. Each method is one suspend call with no state shared between methods, so they can be called
 * in any order.
 */
package com.briribex.movieshows.remote

import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.models.omdb.OMDBSeason
import com.briribex.movieshows.models.omdb.OMDBTVShow
import com.briribex.movieshows.models.tmdb.tvShow.TVShowDetail
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended
import com.briribex.movieshows.models.trakt.traktMedia.Ratings
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation
import com.briribex.movieshows.repository.TraktListRepository

class ShowDataRepository(service: ApiClients, serviceWithCache: CachedApiClients) :
    TraktListRepository(service, serviceWithCache) {

    /**
     * Both constructor arguments are also passed to the superclass, and these fields keep this
     * class's own handles to them.
     */
    private val traktService = service
    private val cachedService2 = serviceWithCache

    suspend fun getTraktShow(traktId: String): TraktExtendedTVShow? {
        return traktService.traktService.getTraktShow(traktId)
    }

    suspend fun getTranslations(traktId: String, language: String): List<TraktTranslation>? {
        return cachedService2.traktService.fetchTranslations("shows", traktId, language)
    }

    suspend fun getTmdbShowDetail(tmdbId: String, apiKey: String): TVShowDetail? {
        // The third argument, "external_ids,videos", names extra TMDB sections to return with the
        // show detail.
        return cachedService2.tmdbService.getTvShowDetails(tmdbId, apiKey, "external_ids,videos")
    }

    suspend fun getTraktSeasons(id: String): List<TraktExtendedSeason?>? {
        return traktService.traktService.getTraktExtendedAllSeasons(id)
    }

    /**
     * A null translation falls back to "en" before the request is made.
     */
    suspend fun getTraktEpisodes(
        showId: String,
        seasonId: String,
        translation: String?
    ): List<TraktExtendedEpisode> {
        // The third parameter keeps its default value
        return traktService.traktService.getTraktSeasonEpisodesWithTranslations(showId, seasonId, translations = translation ?: "en")
    }

    suspend fun getOmdbShow(title: String): OMDBTVShow? {
        return cachedService2.omdbService.getOmdbTvShow(title)
    }

    suspend fun getOmdbSeason(title: String, season: String): OMDBSeason? {
        return cachedService2.omdbService.getOmdbSeason(title, season)
    }

    suspend fun getShowRatings(traktId: Int?): Ratings? {
        // Calling toString on a null traktId gives the text "null", and that text is sent as the
        // id.
        return traktService.traktService.fetchShowRatings(traktId.toString())
    }

    suspend fun getEpisodeRatings(traktId: Int?, season: String): Ratings {
        return traktService.traktService.fetchSeasonRatings(traktId.toString(), season)
    }

    /**
     * Returns null when there is no response or its body is null; page and size are passed on
     * unchanged.
     */
    suspend fun getComments(traktId: Int?, type: String, page: Int, size: Int): List<CommentExtended>? {
        val response = traktService.traktService.getShowReviews(traktId.toString(), type, page, size)
        return response?.body()
    }

}
