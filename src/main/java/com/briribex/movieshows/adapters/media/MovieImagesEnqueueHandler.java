package com.briribex.movieshows.adapters.media;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.e0;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Sets up an enqueued images call by installing a MovieImagesHandler as its success callback. The
 * row position, adapter, image key and movie key are passed through unchanged.
 */
final class MovieImagesEnqueueHandler extends p implements kotlin.l0.c.l {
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
      o.e($this$enqueue, "$this$enqueue");
      $this$enqueue.setOnSuccess(new MovieImagesHandler(this.requestId, this.adapter, this.languageKey, this.movieKey));
   }

   @Override
   public Object o(Object callback) {
      this.enqueueImages((ResponseCallback) callback);
      return e0.a;
   }
}
