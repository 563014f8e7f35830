/*
 * Configures a ResponseCallback for one translation request by installing, as its success handler,
 * a TranslationCallback bound to the same row index and TraktSearchAdapter. invoke is the
 * Function1 entry point, which casts its argument and returns Unit.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TranslationEnqueueBlock extends Lambda implements Function1 {
   final int position;
   final TraktSearchAdapter adapter;

   TranslationEnqueueBlock(int position, TraktSearchAdapter adapter) {
      super(1);
      this.position = position;
      this.adapter = adapter;
   }

   public final void configureEnqueue(ResponseCallback<List<TraktTranslation>> callback) {
      callback.setOnSuccess(new TranslationCallback(this.position, this.adapter));
   }

   @Override
   public Object invoke(Object callback) {
      this.configureEnqueue((ResponseCallback) callback);
      return Unit.INSTANCE;
   }
}
