/*
 * Configures the ResponseCallback used by CallExtensionsKt.enqueue for a movie images request.
 * When invoked with that callback, it installs a MovieImagesHandler as the success handler. The
 * handler carries the row position, the adapter, the image key current at request time and the
 * TMDB id, so the response can be checked and cached later.
 */
package com.briribex.movieshows.adapters.media;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MovieImagesEnqueueHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final int requestId;
   final MovieListAdapter adapter;
   final String languageKey;
   final String movieKey;

   MovieImagesEnqueueHandler(int requestId, MovieListAdapter adapter, String languageKey, String movieKey) {
      super(1);
      this.requestId = requestId;
      this.adapter = adapter;
      this.languageKey = languageKey;
      this.movieKey = movieKey;
   }

   public final void enqueueImages(ResponseCallback<Images> $this$enqueue) {
      Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
      $this$enqueue.setOnSuccess(new MovieImagesHandler(this.requestId, this.adapter, this.languageKey, this.movieKey));
   }

   @Override
   public Object invoke(Object callback) {
      this.enqueueImages((ResponseCallback) callback);
      return Unit.INSTANCE;
   }
}
