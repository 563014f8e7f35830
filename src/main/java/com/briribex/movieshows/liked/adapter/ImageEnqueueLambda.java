/*
 * Attaches an ImagesCallback, built from the captured position, adapter and id, as the success
 * handler of a ResponseCallback for Images. The generic invoke casts its argument and returns
 * Unit, so the object can be passed wherever a one-argument Kotlin function is expected.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

final class ImageEnqueueLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   final int position;
   final CustomListAdapter adapter;
   final String id;

   ImageEnqueueLambda(int position, CustomListAdapter adapter, String id) {
      super(1);
      this.position = position;
      this.adapter = adapter;
      this.id = id;
   }

   public final void invoke(ResponseCallback<Images> callback) {
      callback.setOnSuccess(new ImagesCallback(this.position, this.adapter, this.id));
   }

   @Override
   @SuppressWarnings("unchecked")
   public Object invoke(Object value) {
      invoke((ResponseCallback<Images>) value);
      return kotlin.Unit.INSTANCE;
   }
}
