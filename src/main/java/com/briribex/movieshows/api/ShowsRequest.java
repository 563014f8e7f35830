/*
 * Attaches the caller's callbacks for a list of popular shows to a ResponseCallback by installing
 * ShowsResultHandler for responses and ShowsErrorHandler for failures. invoke passes its argument
 * to enqueue, and TraktFetcher.fetchShows passes an instance of this class to
 * CallExtensionsKt.enqueue.
 */
package com.briribex.movieshows.api;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowsRequest extends Lambda<Unit> implements Function1<ResponseCallback<List<TraktExtendedTVShow>>, Unit> {
   final Function1<List<TraktExtendedTVShow>, Unit> onSuccess;
   final Function1<String, Unit> onError;

   ShowsRequest(Function1<? super List<TraktExtendedTVShow>, Unit> onSuccess, Function1<? super String, Unit> onError) {
      super(1);
      this.onSuccess = (Function1<List<TraktExtendedTVShow>, Unit>) onSuccess;
      this.onError = (Function1<String, Unit>) onError;
   }

   public final void enqueue(ResponseCallback<List<TraktExtendedTVShow>> callback) {
      callback.setOnSuccess(new ShowsResultHandler(this.onSuccess, this.onError));
      // onError is shared: ShowsResultHandler calls it for non-success responses, and this handler
      // calls it for thrown failures.
      callback.setOnFailure(new ShowsErrorHandler(this.onError));
   }

   @Override
   public Unit invoke(ResponseCallback<List<TraktExtendedTVShow>> callback) {
      enqueue(callback);
      return Unit.INSTANCE;
   }
}
