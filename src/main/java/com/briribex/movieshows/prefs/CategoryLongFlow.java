/*
 * Turns the DataStore data flow into a Flow<Long> for one category string. Each collect wraps the
 * downstream collector in a new LongKeyCollector that carries that category, then subscribes it to
 * the upstream flow.
 */
package com.briribex.movieshows.prefs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CategoryLongFlow implements Flow<Long> {
   /**
    * Handed to each LongKeyCollector built in collect; FilterPrefs rejects a null category before
    * it builds this flow.
    */
   final String category;
   final Flow upstream;

   public CategoryLongFlow(Flow upstream, String category) {
      this.upstream = upstream;
      this.category = category;
   }

   @Override
   public Object collect(FlowCollector<? super Long> collector, Continuation<? super Unit> continuation) {
      Object result = this.upstream.collect(new LongKeyCollector(collector, this.category), continuation);
      // COROUTINE_SUSPENDED has to be returned unchanged so the caller suspends; any other return
      // means the upstream collection finished, which is reported as Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
