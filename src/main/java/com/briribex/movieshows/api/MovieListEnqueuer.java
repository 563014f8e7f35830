/*
 * Configures a ResponseCallback for a Trakt movie list. When invoked with the callback, it
 * installs a MovieListResponseHandler for responses and an ErrorNotifier for thrown errors, and
 * both share one onFailure.
 */
package com.briribex.movieshows.api;

import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryMovieExtended;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MovieListEnqueuer extends Lambda implements Function1 {
    final Function1<List<TraktCategoryMovieExtended>, Unit> onSuccess;
    final Function1<String, Unit> onFailure;

    MovieListEnqueuer(Function1<? super List<TraktCategoryMovieExtended>, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        super(1);
        this.onSuccess = (Function1<List<TraktCategoryMovieExtended>, Unit>) onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    public final void enqueueRequest(ResponseCallback<List<TraktCategoryMovieExtended>> $this$enqueue) {
        // onFailure is passed here as well, because HTTP error responses reach the success handler
        // and not the failure one.
        $this$enqueue.setOnSuccess(new MovieListResponseHandler(this.onSuccess, this.onFailure));
        $this$enqueue.setOnFailure(new ErrorNotifier(this.onFailure));
    }

    @Override
    public Object invoke(Object callback) {
        // Because of erasure, the cast checks only the raw ResponseCallback type and not the type
        // of its list elements.
        this.enqueueRequest((ResponseCallback) callback);
        return Unit.INSTANCE;
    }
}
