/*
 * Sorts CustomList objects by like count, most first, by passing the second argument's likes to
 * compareValues ahead of the first's. Reversal and chaining go through the j$ Comparator$_CC
 * default helpers with this comparator as the primary order.
 */
package com.briribex.movieshows.ui.activities.trakt;

import com.briribex.movieshows.models.trakt.postResponse.CustomList;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LikesDescendingComparator<T> implements Comparator, j$.util.Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // For first=3 likes and second=7, compareValues(7, 3) > 0 ranks the 7-like list ahead; equal
      // counts return 0 and leave the tie to any thenComparing step.
      return ComparisonsKt.compareValues(((CustomList)second).getLikes(), ((CustomList)first).getLikes());
   }

   @Override
   public Comparator reversed() {
      return Comparator$_CC.$default$reversed(this);
   }

   @Override
   public Comparator thenComparing(Function function) {
      return Comparator$_CC.$default$thenComparing(this, function);
   }

   @Override
   public Comparator thenComparing(Function function, Comparator comparator) {
      return Comparator$_CC.$default$thenComparing(this, function, comparator);
   }

   @Override
   public Comparator thenComparing(Comparator comparator) {
      return Comparator$_CC.$default$thenComparing(this, comparator);
   }

   @Override
   public Comparator thenComparingDouble(ToDoubleFunction function) {
      return Comparator$_CC.$default$thenComparingDouble(this, function);
   }

   /**
    * When chained with an int key, lists with equal likes are then ordered by that key, smallest
    * first.
    */
   @Override
   public Comparator thenComparingInt(ToIntFunction function) {
      return Comparator$_CC.$default$thenComparingInt(this, function);
   }

   @Override
   public Comparator thenComparingLong(ToLongFunction function) {
      return Comparator$_CC.$default$thenComparingLong(this, function);
   }
}
