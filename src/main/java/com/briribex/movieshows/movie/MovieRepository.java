/*
 * Movie data access that passes each request straight to a Trakt, TMDB or OMDB service taken from
 * an API client holder. Each method returns whatever that service call returns for the given
 * continuation. Every method except getReleases goes through the cached client; getReleases uses
 * the plain client. Integer movie ids are turned into strings before being sent.
 */
package com.briribex.movieshows.movie;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TraktService;
import com.briribex.movieshows.models.omdb.OMDBMovie;
import com.briribex.movieshows.models.tmdb.movie.MovieDetail;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRelease;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.repository.TraktListRepository;

import java.util.List;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public final class MovieRepository extends TraktListRepository {
    /**
     * Plain client kept here as well as in the superclass; only getReleases uses it.
     */
    private final ApiClients service2;

    /**
     * Cached client serving every method except getReleases.
     */
    private final CachedApiClients serviceWithCache;

    public MovieRepository(ApiClients service, CachedApiClients serviceWithCache) {
        super(service, serviceWithCache);
        this.service2 = service;
        this.serviceWithCache = serviceWithCache;
    }

    /**
     * String.valueOf on a null Integer yields the text "null", which is then sent as the id;
     * comments are requested with the "full" detail level.
     */
    public final Object getMovieComments(Integer movieId, String sort, int page, int limit, Continuation<? super Response<List<CommentExtended>>> continuation) {
        return this.serviceWithCache.getTraktService().getMovieReviews(String.valueOf(movieId), sort, page, limit, "full", continuation);
    }

    public final Object getMovieDetail(String movieId, String language, Continuation<? super MovieDetail> continuation) {
        return this.serviceWithCache.getTmdbService().getMovieDetails(movieId, language, continuation);
    }

    /**
     * Same id-to-string conversion as getMovieComments.
     */
    public final Object getRatings(Integer movieId, Continuation<? super Ratings> continuation) {
        return this.serviceWithCache.getTraktService().fetchMovieRatings(String.valueOf(movieId), continuation);
    }

    public final Object getOmdbMovie(String imdbId, Continuation<? super OMDBMovie> continuation) {
        return this.serviceWithCache.getOmdbService().getOmdbMovie(imdbId, continuation);
    }

    public final Object getTranslations(String movieId, String country, Continuation<? super List<TraktTranslation>> continuation) {
        // Passes "movies" as the media kind, so the same Trakt translation call can serve other
        // kinds.
        return this.serviceWithCache.getTraktService().fetchTranslations("movies", movieId, country, continuation);
    }

    /**
     * Looks up the Trakt movie by the given id with the "full" detail level.
     */
    public final Object getExtendedMovie(String imdbId, Continuation<? super TraktExtendedMovie> continuation) {
        return this.serviceWithCache.getTraktService().getTraktMovie(imdbId, "full", continuation);
    }

    /**
     * Goes through service2 rather than serviceWithCache, unlike every other method here.
     */
    public final Object getReleases(String movieId,  Continuation<? super List<TraktRelease>> continuation) {
        return this.service2.getTraktService().fetchMovieReleases(movieId, continuation);
    }
}
