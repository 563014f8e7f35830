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

/**
 * Wraps Trakt and TMDB calls in the Kotlin suspend form: each method takes a Continuation and
 * returns the value or the suspension marker. Only getMediaPeople uses cachedService; every other
 * method goes through service.
 */
public class TraktListRepository {
    private final CachedApiClients cachedService;
    private final ApiClients service;

    public TraktListRepository(ApiClients service, CachedApiClients serviceWithCache) {
        this.service = service;
        this.cachedService = serviceWithCache;
    }

    public final Object getCollectedMovies(String userId, Continuation<? super List<HMovieExtended>> continuation) {
        // The mask has one bit per argument after the service, starting at bit 1. So 2 marks the
        // null after userId, and the callee's default applies there.
        return TraktService.Defaults.fetchCollectedMoviesWithDefaults(this.service.getTraktService(), userId, null, continuation, 2, null);
    }

    public final Object getCollectedShows(String userId, Continuation<? super List<HShowExtended>> continuation) {
        return TraktService.Defaults.fetchCollectedShowsWithDefaults(this.service.getTraktService(), userId, null, continuation, 2, null);
    }

    public final Object getCollectionMovies(String userId, Continuation<? super List<TraktCollectionMovieExtended>> continuation) {
        // Mask 6 is 2 + 4, so both nulls after userId take their defaults.
        return TraktService.Defaults.fetchCollectionMoviesWithDefaults(this.service.getTraktService(), userId, null, null, continuation, 6, null);
    }

    public final Object getCollectionShows(String userId, Continuation<? super List<TraktCollectionShowExtended>> continuation) {
        return TraktService.Defaults.fetchCollectionShowsWithDefaults(this.service.getTraktService(), userId, null, null, continuation, 6, null);
    }

    public final Object getCustomListItems(String userId, String listId, String mediaType, Continuation<? super List<? extends TraktCustomListItemExtended>> continuation) {
        // Mask 48 is 16 + 32, which covers only the last two nulls. The first null, at bit 8, is
        // sent as a real null rather than defaulted.
        return TraktService.Defaults.fetchCustomListItemsWithDefaults(this.service.getTraktService(), userId, listId, mediaType, null, null, null, continuation, 48, null);
    }

    public final Object getCustomLists(String userId, Continuation<? super List<CustomList>> continuation) {
        return this.service.getTraktService().fetchUserLists(userId, continuation);
    }

    public final Object getExtendedMovies(Continuation<? super List<TraktExtendedMovie>> continuation) {
        // Mask 3 is 1 + 2, so both the null and the 0 take the callee's defaults, and 0 is never
        // sent.
        return TraktService.Defaults.fetchExtendedMoviesWithDefaults(this.service.getTraktService(), null, 0, continuation, 3, null);
    }

    public final Object getExtendedShows(Continuation<? super List<TraktExtendedTVShow>> continuation) {
        return TraktService.Defaults.fetchExtendedShowsWithDefaults(this.service.getTraktService(), null, 0, continuation, 3, null);
    }

    public final Object getHistoryMovieItems(Continuation<? super List<HMovie>> continuation) {
        return this.service.getTraktService().fetchSyncWatchedMovies(continuation);
    }

    public final Object getHistoryShowItems(Continuation<? super List<HShow>> continuation) {
        return this.service.getTraktService().fetchSyncWatchedShowsList(continuation);
    }

    // The third argument is not passed on.
    public final Object getMediaCredits(String mediaType, String mediaId, String extra, Continuation<? super TraktMediaCredits> continuation) {
        // Mask 4 makes the null in third place take the callee's default.
        return TraktService.Defaults.fetchMediaCreditsWithDefaults(this.service.getTraktService(), mediaType, mediaId, null, continuation, 4, null);
    }

    public final Object getMediaPeople(String mediaType, String mediaId, Continuation<? super TraktMediaPeople> continuation) {
        // The only call in this class that goes through the cached client.
        return this.cachedService.getTraktService().fetchPeople(mediaType, mediaId, continuation);
    }

    public final Object getMovieImages(String id, String language, Continuation<? super Images> continuation) {
        // Mask 4 defaults the third argument, while id and language are sent as given.
        return TmdbApi.TmdbApiDefaultImpls.fetchMovieImagesWithDefaults(this.service.getTmdbService(), id, language, null, continuation, 4, null);
    }

    public final Object getMyCollectedMovies(Continuation<? super List<HMovieExtended>> continuation) {
        // Mask 1 marks the only optional argument, so the null takes its default.
        return TraktService.Defaults.fetchMyCollectedMoviesWithDefaults(this.service.getTraktService(), null, continuation, 1, null);
    }

    public final Object getMyCollectedShows(Continuation<? super List<HShowExtended>> continuation) {
        return TraktService.Defaults.fetchMyCollectedShowsWithDefaults(this.service.getTraktService(), null, continuation, 1, null);
    }

    public final Object getMyCollectionMovies(Continuation<? super List<TraktCollectionMovieExtended>> continuation) {
        // Mask 3 defaults both nulls.
        return TraktService.Defaults.fetchMyCollectionMoviesWithDefaults(this.service.getTraktService(), null, null, continuation, 3, null);
    }

    public final Object getMyCollectionShows(Continuation<? super List<TraktCollectionShowExtended>> continuation) {
        return TraktService.Defaults.fetchMyCollectionShowsWithDefaults(this.service.getTraktService(), null, null, continuation, 3, null);
    }

    public final Object getMyWatchedMovies(Continuation<? super List<WMovieExtended>> continuation) {
        return TraktService.Defaults.fetchMyWatchedMoviesWithDefaults(this.service.getTraktService(), null, continuation, 1, null);
    }

    public final Object getMyWatchedShows(Continuation<? super List<WShowExtended>> continuation) {
        return TraktService.Defaults.fetchMyWatchedShowsWithDefaults(this.service.getTraktService(), null, continuation, 1, null);
    }

    public final Object getShowImages(String id, String language, Continuation<? super Images> continuation) {
        return TmdbApi.TmdbApiDefaultImpls.fetchShowImagesWithDefaults(this.service.getTmdbService(), id, language, null, continuation, 4, null);
    }

    public final Object getUpcomingEpisodes(Continuation<? super List<WEpisode>> continuation) {
        return this.service.getTraktService().fetchWatchlistEpisodes(continuation);
    }

    public final Object getWatchedMovieItems(Continuation<? super List<WMovie>> continuation) {
        return this.service.getTraktService().fetchWatchlistMovies(continuation);
    }

    public final Object getWatchedMovies(String userId, Continuation<? super List<WMovieExtended>> continuation) {
        return TraktService.Defaults.fetchWatchedMoviesWithDefaults(this.service.getTraktService(), userId, null, continuation, 2, null);
    }

    public final Object getWatchedSeasonItems(Continuation<? super List<WSeason>> continuation) {
        return this.service.getTraktService().fetchWatchlistSeasons(continuation);
    }

    public final Object getWatchedShowItems(Continuation<? super List<WShow>> continuation) {
        return this.service.getTraktService().fetchWatchlistShows(continuation);
    }

    public final Object getWatchedShows(String userId, Continuation<? super List<WShowExtended>> continuation) {
        return TraktService.Defaults.fetchWatchedShowsWithDefaults(this.service.getTraktService(), userId, null, continuation, 2, null);
    }
}
