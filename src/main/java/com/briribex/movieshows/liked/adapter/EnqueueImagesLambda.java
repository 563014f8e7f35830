/*
 * Function object that, given an image-response callback, sets a new ShowImageHandler, built from
 * the stored row position and ShowPagedListAdapter, as that callback's success handler.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EnqueueImagesLambda extends Lambda implements Function1 {
   final int $position;
   final ShowPagedListAdapter adapter;

   EnqueueImagesLambda(int position, ShowPagedListAdapter adapter) {
      super(1);
      this.$position = position;
      this.adapter = adapter;
   }

   public final void enqueueImages(ResponseCallback<Images> $this$enqueue) {
      Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
      $this$enqueue.setOnSuccess(new ShowImageHandler(this.$position, this.adapter));
   }

   /**
    * A null argument fails the not-null check and a non-ResponseCallback one fails the cast; the
    * returned Unit carries no result.
    */
   @Override
   public Object invoke(Object callback) {
      this.enqueueImages((ResponseCallback)callback);
      return Unit.INSTANCE;
   }
}
