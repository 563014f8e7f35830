/*
 * Configures the ResponseCallback for a Trakt translation request. When invoked with that
 * callback, it installs a MovieTranslationHandler as the success handler. The handler carries the
 * row position, the adapter, the translation key current at request time and the Trakt id.
 */
package com.briribex.movieshows.adapters.media;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MovieTranslationEnqueueHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final int requestId;
   final MovieListAdapter adapter;
   final String languageKey;
   final Integer traktId;

   MovieTranslationEnqueueHandler(int requestId, MovieListAdapter adapter, String languageKey, Integer traktId) {
      super(1);
      this.requestId = requestId;
      this.adapter = adapter;
      this.languageKey = languageKey;
      this.traktId = traktId;
   }

   public final void enqueueTranslation(ResponseCallback<List<TraktTranslation>> $this$enqueue) {
      Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
      $this$enqueue.setOnSuccess(new MovieTranslationHandler(this.requestId, this.adapter, this.languageKey, this.traktId));
   }

   @Override
   public Object invoke(Object callback) {
      this.enqueueTranslation((ResponseCallback) callback);
      return Unit.INSTANCE;
   }
}
