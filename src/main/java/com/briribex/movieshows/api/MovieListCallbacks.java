/*
 * Configures a ResponseCallback for a Trakt movie list. When invoked with the callback, it
 * installs a MovieListResultHandler for responses and an ErrorHandler for thrown errors, and both
 * report to the same onFailure.
 */
package com.briribex.movieshows.api;

import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryMovieExtended;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MovieListCallbacks extends Lambda implements Function1 {
    final Function1<List<TraktCategoryMovieExtended>, Unit> onSuccess;
    final Function1<String, Unit> onFailure;

    MovieListCallbacks(Function1<? super List<TraktCategoryMovieExtended>, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        super(1);
        this.onSuccess = (Function1<List<TraktCategoryMovieExtended>, Unit>) onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    public final void enqueueRequest(ResponseCallback<List<TraktCategoryMovieExtended>> $this$enqueue) {
        // The success handler also receives onFailure, because non-2xx responses arrive there
        // rather than as thrown errors.
        $this$enqueue.setOnSuccess(new MovieListResultHandler(this.onSuccess, this.onFailure));
        $this$enqueue.setOnFailure(new ErrorHandler(this.onFailure));
    }

    @Override
    public Object invoke(Object callback) {
        // Type erasure means the cast checks only for ResponseCallback; the element type of the
        // list is not checked at runtime.
        this.enqueueRequest((ResponseCallback) callback);
        return Unit.INSTANCE;
    }
}
