/*
 * Backs FilterPrefs.getUserHistoryFiltersCombined. Each collect subscribes a new
 * UserHistoryFiltersFlow around the downstream collector to the DataStore data flow, giving a flow
 * of string triples. Its wildcard Triple type is why FilterPrefs casts it to a raw Flow.
 */
package com.briribex.movieshows.prefs;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UserHistoryFiltersFlow2 implements Flow<Triple<? extends String, ? extends String, ? extends String>> {
   final Flow upstream;

   public UserHistoryFiltersFlow2(Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public Object collect(FlowCollector<? super Triple<? extends String, ? extends String, ? extends String>> collector, Continuation<? super Unit> continuation) {
      // A suspended marker is passed through unchanged; otherwise the finished collection yields
      // Unit.
      Object result = this.upstream.collect(new UserHistoryFiltersFlow(collector), continuation);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
