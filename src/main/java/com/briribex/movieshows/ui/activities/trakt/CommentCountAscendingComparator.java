/*
 * Sorts CustomList objects by comment count, fewest first. compare casts both arguments and passes
 * the counts to Kotlin's compareValues, while every other method forwards to the j$ Comparator$_CC
 * default helpers, so reversal and chaining behave like the standard Comparator defaults.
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

public final class CommentCountAscendingComparator<T> implements Comparator, j$.util.Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Counts 2 and 5 give compareValues(2, 5) < 0, so the 2-comment list sorts first; a null
      // count sorts before any number, and a non-CustomList argument throws ClassCastException.
      return ComparisonsKt.compareValues(((CustomList)first).getCommentCount(), ((CustomList)second).getCommentCount());
   }

   @Override
   public Comparator reversed() {
      return Comparator$_CC.$default$reversed(this);
   }

   /**
    * Ties on comment count fall through to the key taken by the given extractor.
    */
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

   @Override
   public Comparator thenComparingInt(ToIntFunction function) {
      return Comparator$_CC.$default$thenComparingInt(this, function);
   }

   @Override
   public Comparator thenComparingLong(ToLongFunction function) {
      return Comparator$_CC.$default$thenComparingLong(this, function);
   }
}
