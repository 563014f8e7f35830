/*
 * Attaches a caller's success and error callbacks for a list of category shows to a
 * ResponseCallback. invoke passes its argument to enqueue, which gives ShowListResponseHandler
 * both callbacks and ShowErrorNotifier only onError, so both handlers report through the same
 * error callback.
 */
package com.briribex.movieshows.api;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryShowExtended;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryShowsRequest extends Lambda<Unit> implements Function1<ResponseCallback<List<TraktCategoryShowExtended>>, Unit> {
   final Function1<List<TraktCategoryShowExtended>, Unit> onSuccess;
   final Function1<String, Unit> onError;

   CategoryShowsRequest(Function1<? super List<TraktCategoryShowExtended>, Unit> onSuccess, Function1<? super String, Unit> onError) {
      super(1);
      this.onSuccess = (Function1<List<TraktCategoryShowExtended>, Unit>) onSuccess;
      this.onError = (Function1<String, Unit>) onError;
   }

   public final void enqueue(ResponseCallback<List<TraktCategoryShowExtended>> callback) {
      callback.setOnSuccess(new ShowListResponseHandler(this.onSuccess, this.onError));
      callback.setOnFailure(new ShowErrorNotifier(this.onError));
   }

   @Override
   public Unit invoke(ResponseCallback<List<TraktCategoryShowExtended>> callback) {
      // Returning Unit.INSTANCE satisfies the Function1 contract, and all of the wiring happens in
      // enqueue.
      enqueue(callback);
      return Unit.INSTANCE;
   }
}
