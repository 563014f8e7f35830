/*
 * Configures a ResponseCallback for one person-images request by installing, as its success
 * handler, a PeopleImageCallback bound to the same row index and adapter. invoke is the Function1
 * entry point, which casts its argument and returns Unit.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PeopleImagesEnqueueBlock extends Lambda implements Function1 {
   final int position;
   final CustomListAdapter adapter;

   PeopleImagesEnqueueBlock(int position, CustomListAdapter adapter) {
      super(1);
      this.position = position;
      this.adapter = adapter;
   }

   public final void configureEnqueue(ResponseCallback<PeopleImagesResult> callback) {
      callback.setOnSuccess(new PeopleImageCallback(this.position, this.adapter));
   }

   @Override
   public Object invoke(Object callback) {
      this.configureEnqueue((ResponseCallback) callback);
      return Unit.INSTANCE;
   }
}
