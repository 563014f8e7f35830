/*
 * Maps the DataStore data flow to the Flow<Integer> returned by FilterPrefs.getCollectionSortBy.
 * Each collect subscribes a new SortByFlow, built from the downstream collector and this
 * FilterPrefs, to the upstream flow.
 */
package com.briribex.movieshows.prefs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectionSortByFlow implements Flow<Integer> {
   final Flow upstream;
   final FilterPrefs prefs;

   public CollectionSortByFlow(Flow upstream, FilterPrefs prefs) {
      this.upstream = upstream;
      this.prefs = prefs;
   }

   @Override
   public Object collect(FlowCollector<? super Integer> collector, Continuation<? super Unit> continuation) {
      // A new wrapper is built on each collect, so no two collections share one. A suspended
      // marker is passed through; otherwise the result is Unit.
      Object result = this.upstream.collect(new SortByFlow(collector, this.prefs), continuation);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
