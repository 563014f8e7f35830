package com.briribex.movieshows.adapters.media;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.e0;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Sets up an enqueued translation call by installing a MovieTranslationHandler as its success
 * callback. The row position, adapter, translation key and Trakt id are passed through unchanged.
 */
final class MovieTranslationEnqueueHandler extends p implements kotlin.l0.c.l {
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
      o.e($this$enqueue, "$this$enqueue");
      $this$enqueue.setOnSuccess(new MovieTranslationHandler(this.requestId, this.adapter, this.languageKey, this.traktId));
   }

   @Override
   public Object o(Object callback) {
      this.enqueueTranslation((ResponseCallback) callback);
      return e0.a;
   }
}
