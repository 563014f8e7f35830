/*
 * Holds the suspended state of one LastUpdateFlow.emit call. When the downstream collector resumes
 * it, emit is entered again with the saved result and label. The DebugMetadata annotation names
 * the owning map step for coroutine debugging.
 */
package com.briribex.movieshows.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.briribex.movieshows.utils.prefs.FilterPrefs$getCustomListArrangeBy$$inlined$map$1$2", f = "FilterPrefs.kt", l = {137}, m = "emit")
public final class CustomListArrangeByContinuation extends ContinuationImpl {
   // Result delivered on resumption, kept here for emit to read.
   Object lastResult;
   int label;
   final LastUpdateFlow outer;

   public CustomListArrangeByContinuation(LastUpdateFlow collector, Continuation completion) {
      super(completion);
      this.outer = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      // marks this call as a resumption of the suspended emit
      this.label |= Integer.MIN_VALUE;
      // The value argument is null here; emit gets this object as its continuation, and with it
      // the saved lastResult and label.
      return this.outer.emit(null, this);
   }
}
