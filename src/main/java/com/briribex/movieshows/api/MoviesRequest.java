/*
 * Attaches the caller's callbacks for a list of popular movies to a ResponseCallback by installing
 * MoviesResultHandler as the success handler and MoviesErrorHandler as the failure handler. invoke
 * passes its argument to enqueue, and TraktFetcher.fetchMovies passes an instance of this class to
 * CallExtensionsKt.enqueue.
 */
package com.briribex.movieshows.api;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MoviesRequest extends Lambda<Unit> implements Function1<ResponseCallback<List<TraktExtendedMovie>>, Unit> {
   final Function1<List<TraktExtendedMovie>, Unit> onSuccess;
   final Function1<String, Unit> onError;

   MoviesRequest(Function1<? super List<TraktExtendedMovie>, Unit> onSuccess, Function1<? super String, Unit> onError) {
      super(1);
      this.onSuccess = (Function1<List<TraktExtendedMovie>, Unit>) onSuccess;
      this.onError = (Function1<String, Unit>) onError;
   }

   public final void enqueue(ResponseCallback<List<TraktExtendedMovie>> callback) {
      callback.setOnSuccess(new MoviesResultHandler(this.onSuccess, this.onError));
      // onError is shared: MoviesResultHandler calls it for non-success responses, and this
      // handler calls it for thrown failures.
      callback.setOnFailure(new MoviesErrorHandler(this.onError));
   }

   @Override
   public Unit invoke(ResponseCallback<List<TraktExtendedMovie>> callback) {
      enqueue(callback);
      return Unit.INSTANCE;
   }
}
