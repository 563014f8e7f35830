/*
 * Backs FilterPrefs.getCustomListArrangeBy. Each collect subscribes a new LastUpdateFlow around
 * the downstream collector to the DataStore data flow, giving a Flow<Long>. This flow holds
 * neither a FilterPrefs nor a key.
 */
package com.briribex.movieshows.prefs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CustomListArrangeByFlow implements Flow<Long> {
   final Flow upstream;

   public CustomListArrangeByFlow(Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public Object collect(FlowCollector<? super Long> collector, Continuation<? super Unit> continuation) {
      Object result = this.upstream.collect(new LastUpdateFlow(collector), continuation);
      // A suspended marker is passed through; otherwise the finished collection yields Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
