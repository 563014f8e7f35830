/*
 * Configures the response callback for a Trakt translation request. invoke receives the callback
 * and sets its success handler to a TranslationHandler carrying the same type, adapter and
 * position. Only success is handled here; no failure handler is set.
 */
package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TranslationEnqueueHandler
extends Lambda
implements Function1 {
   final String type;
   final CollectionAdapter adapter;
   final int position;

   TranslationEnqueueHandler(String type, CollectionAdapter adapter, int position) {
      super(1);
      this.type = type;
      this.adapter = adapter;
      this.position = position;
   }

   public final void enqueueTranslation(ResponseCallback<List<TraktTranslation>> $this$enqueue) {
      Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
      $this$enqueue.setOnSuccess(new TranslationHandler(this.type, this.adapter, this.position));
   }

   @Override
   public Object invoke(Object p1) {
      // The argument is cast to ResponseCallback, so any other object fails here.
      this.enqueueTranslation((ResponseCallback) p1);
      return Unit.INSTANCE;
   }
}
