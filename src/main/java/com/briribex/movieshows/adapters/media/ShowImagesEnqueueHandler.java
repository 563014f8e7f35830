package com.briribex.movieshows.adapters.media;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.e0;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Sets up an enqueued images call for MovieGridAdapter by installing a ShowImagesHandler as its
 * success callback. The position, adapter and keys are passed through unchanged.
 */
final class ShowImagesEnqueueHandler extends p implements kotlin.l0.c.l {
   final int requestId;
   final MovieGridAdapter adapter;
   final String languageKey;
   final String movieKey;

   ShowImagesEnqueueHandler(int requestId, MovieGridAdapter adapter, String languageKey, String movieKey) {
      super(1);
      this.requestId = requestId;
      this.adapter = adapter;
      this.languageKey = languageKey;
      this.movieKey = movieKey;
   }

   public final void enqueueImages(ResponseCallback<Images> $this$enqueue) {
      o.e($this$enqueue, "$this$enqueue");
      $this$enqueue.setOnSuccess(new ShowImagesHandler(this.requestId, this.adapter, this.languageKey, this.movieKey));
   }

   @Override
   public Object o(Object callback) {
      this.enqueueImages((ResponseCallback) callback);
      return e0.a;
   }
}
