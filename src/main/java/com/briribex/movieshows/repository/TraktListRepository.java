/*
 * Read-side gateway for Trakt list data and TMDB images: each method forwards exactly one suspend
 * call to a service and hands back its result unchanged. Every method uses the client in service
 * except getMediaPeople, which goes through cachedService. The caller supplies the Kotlin
 * Continuation, and the returned Object is either the value or the coroutine suspension marker, as
 * the suspend-function convention requires. Beyond the two clients there is no state, so the
 * methods can be called in any order.
 */
package com.briribex.movieshows.repository;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.api.TraktService;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.list.HMovie;
import com.briribex.movieshows.models.trakt.list.HMovieExtended;
import com.briribex.movieshows.models.trakt.list.HShow;
import com.briribex.movieshows.models.trakt.list.HShowExtended;
import com.briribex.movieshows.models.trakt.list.WEpisode;
import com.briribex.movieshows.models.trakt.list.WMovie;
import com.briribex.movieshows.models.trakt.list.WMovieExtended;
import com.briribex.movieshows.models.trakt.list.WSeason;
import com.briribex.movieshows.models.trakt.list.WShow;
import com.briribex.movieshows.models.trakt.list.WShowExtended;
import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.credits.TraktMediaCredits;
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktMediaPeople;

import java.util.List;

import kotlin.coroutines.Continuation;

public class TraktListRepository {
    /**
     * Read only by getMediaPeople; assigned once in the constructor from serviceWithCache.
     */
    private final CachedApiClients cachedService;
    /**
     * Backs every other method, and supplies both the Trakt service and the TMDB service.
     */
    private final ApiClients service;

    public TraktListRepository(ApiClients service, CachedApiClients serviceWithCache) {
        this.service = service;
        this.cachedService = serviceWithCache;
    }

    /**
     * Sends userId with the fixed extended value "full" to getMovieWatchedListExtended;
     * getMyCollectedMovies is the same request without a user id.
     */
    public final Object getCollectedMovies(String userId, Continuation<? super List<HMovieExtended>> continuation) {
        return this.service.getTraktService().getMovieWatchedListExtended(userId, "full", continuation);
    }

    public final Object getCollectedShows(String userId, Continuation<? super List<HShowExtended>> continuation) {
        return this.service.getTraktService().getShowWatchedListExtended(userId, "full", continuation);
    }

    /**
     * Fixes the type to "movies" and asks for both the full and metadata extensions in one
     * comma-separated value; getCollectionShows mirrors this with "shows".
     */
    public final Object getCollectionMovies(String userId, Continuation<? super List<TraktCollectionMovieExtended>> continuation) {
        return this.service.getTraktService().getTraktMovieCollection(userId, "movies", "full,metadata", continuation);
    }

    public final Object getCollectionShows(String userId, Continuation<? super List<TraktCollectionShowExtended>> continuation) {
        return this.service.getTraktService().getTraktShowCollection(userId, "shows", "full,metadata", continuation);
    }

    public final Object getCustomListItems(String userId, String listId, String mediaType, Continuation<? super List<? extends TraktCustomListItemExtended>> continuation) {
        // null and 20 are fixed values for the fourth and fifth parameters of getCustomListItems;
        // userId, listId and mediaType pass through unchanged, and "full" is fixed as in the other
        // list calls.
        return this.service.getTraktService().getCustomListItems(userId, listId, mediaType, null, 20, "full", continuation);
    }

    public final Object getCustomLists(String userId, Continuation<? super List<CustomList>> continuation) {
        // Takes only the user id; no extended level is sent for the list of lists.
        return this.service.getTraktService().fetchUserLists(userId, continuation);
    }

    public final Object getExtendedMovies(Continuation<? super List<TraktExtendedMovie>> continuation) {
        // Sends "full" with a fixed 100 on every call; getExtendedShows makes the same request for
        // shows.
        return this.service.getTraktService().getMovieRecommendations("full", 100, continuation);
    }

    public final Object getExtendedShows(Continuation<? super List<TraktExtendedTVShow>> continuation) {
        return this.service.getTraktService().getShowRecommendations("full", 100, continuation);
    }

    public final Object getHistoryMovieItems(Continuation<? super List<HMovie>> continuation) {
        // Takes no user id, unlike getCollectedMovies; only the continuation is forwarded.
        return this.service.getTraktService().fetchSyncWatchedMovies(continuation);
    }

    public final Object getHistoryShowItems(Continuation<? super List<HShow>> continuation) {
        return this.service.getTraktService().fetchSyncWatchedShowsList(continuation);
    }

    // The third argument is not passed on.
    public final Object getMediaCredits(String mediaType, String mediaId, String extra, Continuation<? super TraktMediaCredits> continuation) {
        return this.service.getTraktService().getTraktMediaCredits(mediaType, mediaId, "full", continuation);
    }

    public final Object getMediaPeople(String mediaType, String mediaId, Continuation<? super TraktMediaPeople> continuation) {
        // Only call in this class that goes through cachedService; switching it to service would
        // change which client answers it.
        return this.cachedService.getTraktService().fetchPeople(mediaType, mediaId, continuation);
    }

    public final Object getMovieImages(String id, String language, Continuation<? super Images> continuation) {
        // id and language pass through, and "en,null" is sent as a fixed third argument, the same
        // one getShowImages uses.
        return this.service.getTmdbService().getMovieImages(id, language, "en,null", continuation);
    }

    public final Object getMyCollectedMovies(Continuation<? super List<HMovieExtended>> continuation) {
        // Same request as getCollectedMovies without the user id argument.
        return this.service.getTraktService().getMyMovieWatchedListExtended("full", continuation);
    }

    public final Object getMyCollectedShows(Continuation<? super List<HShowExtended>> continuation) {
        return this.service.getTraktService().getMyShowWatchedListExtended("full", continuation);
    }

    public final Object getMyCollectionMovies(Continuation<? super List<TraktCollectionMovieExtended>> continuation) {
        // Same fixed "movies" and "full,metadata" values as getCollectionMovies, without a user
        // id.
        return this.service.getTraktService().getMyTraktMovieCollection("movies", "full,metadata", continuation);
    }

    public final Object getMyCollectionShows(Continuation<? super List<TraktCollectionShowExtended>> continuation) {
        return this.service.getTraktService().getMyTraktShowCollection("shows", "full,metadata", continuation);
    }

    public final Object getMyWatchedMovies(Continuation<? super List<WMovieExtended>> continuation) {
        // Returns WMovieExtended items, unlike getMyCollectedMovies, which returns HMovieExtended
        // items from a different service method.
        return this.service.getTraktService().getMyMovieWatchListExtended("full", continuation);
    }

    public final Object getMyWatchedShows(Continuation<? super List<WShowExtended>> continuation) {
        return this.service.getTraktService().getMyShowWatchListExtended("full", continuation);
    }

    public final Object getShowImages(String id, String language, Continuation<? super Images> continuation) {
        return this.service.getTmdbService().getTVShowImages(id, language, "en,null", continuation);
    }

    public final Object getUpcomingEpisodes(Continuation<? super List<WEpisode>> continuation) {
        // Forwards to fetchWatchlistEpisodes with nothing but the continuation.
        return this.service.getTraktService().fetchWatchlistEpisodes(continuation);
    }

    public final Object getWatchedMovieItems(Continuation<? super List<WMovie>> continuation) {
        return this.service.getTraktService().fetchWatchlistMovies(continuation);
    }

    public final Object getWatchedMovies(String userId, Continuation<? super List<WMovieExtended>> continuation) {
        // User-scoped counterpart of getMyWatchedMovies, with the same "full" level.
        return this.service.getTraktService().getMovieWatchListExtended(userId, "full", continuation);
    }

    public final Object getWatchedSeasonItems(Continuation<? super List<WSeason>> continuation) {
        // The only season-level list here; no parameters besides the continuation.
        return this.service.getTraktService().fetchSyncWatchlistSeasons(continuation);
    }

    public final Object getWatchedShowItems(Continuation<? super List<WShow>> continuation) {
        return this.service.getTraktService().fetchWatchlistShows(continuation);
    }

    public final Object getWatchedShows(String userId, Continuation<? super List<WShowExtended>> continuation) {
        // User-scoped counterpart of getMyWatchedShows, with the same "full" level.
        return this.service.getTraktService().getShowWatchListExtended(userId, "full", continuation);
    }
}
