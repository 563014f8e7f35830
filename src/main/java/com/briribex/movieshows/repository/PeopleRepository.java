/*
 * Fetches person data by handing each request straight to an API client: TMDB person details and
 * images, and Trakt person and user records. Each method takes a Kotlin coroutine continuation and
 * returns the client's result object, following Kotlin's suspend-function convention. The first
 * three lookups use the cached client set, and the Trakt user lookup uses the uncached one.
 */
package com.briribex.movieshows.repository;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.api.TraktService;
import com.briribex.movieshows.models.tmdb.people.PeopleDetail;
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedPerson;
import com.briribex.movieshows.models.trakt.user.UserExtended;

import kotlin.coroutines.Continuation;

public final class PeopleRepository {
    private final ApiClients service;
    private final CachedApiClients serviceWithCache;

    public PeopleRepository(ApiClients service, CachedApiClients serviceWithCache) {
        this.service = service;
        this.serviceWithCache = serviceWithCache;
    }

    public final Object getPeopleDetail(String id, String language, Continuation<? super PeopleDetail> continuation) {
        return serviceWithCache.getTmdbService().getPeopleDetails(id, language, continuation);
    }

    public final Object getPeopleImages(String id, String language, Continuation<? super PeopleImagesResult> continuation) {
        // Unlike the detail lookup, this passes a fixed third argument, "en,null", along with the
        // id and language.
        return serviceWithCache.getTmdbService().getPeopleImages(id, language, "en,null", continuation);
    }

    public final Object getTraktPerson(String id, Continuation<? super TraktExtendedPerson> continuation) {
        return serviceWithCache.getTraktService().getTraktPeople(id, "full", continuation);
    }

    public final Object getTraktUser(String username, Continuation<? super UserExtended> continuation) {
        // This is the only method here that uses the uncached client set.
        return service.getTraktService().getUserDetail(username, "full", continuation);
    }
}
