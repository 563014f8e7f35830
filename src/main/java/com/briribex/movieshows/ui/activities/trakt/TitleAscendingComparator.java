/*
 * Sorts CustomList objects alphabetically by title through compareValues, which falls back to
 * String.compareTo for two non-null titles. The other methods forward to the j$ Comparator$_CC
 * default helpers, so reversed and chained comparators keep this ordering as their first key.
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

public final class TitleAscendingComparator<T> implements Comparator, j$.util.Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // String.compareTo weighs UTF-16 code units, so the order is case-sensitive: "Zoo" (Z is 90)
      // sorts before "apple" (a is 97), and a null title sorts before every string.
      return ComparisonsKt.compareValues(((CustomList)first).getTitle(), ((CustomList)second).getTitle());
   }

   @Override
   public Comparator reversed() {
      // The reversed form orders titles from Z to A, the same order TitleDescendingComparator
      // produces.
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

   @Override
   public Comparator thenComparingInt(ToIntFunction function) {
      return Comparator$_CC.$default$thenComparingInt(this, function);
   }

   @Override
   public Comparator thenComparingLong(ToLongFunction function) {
      return Comparator$_CC.$default$thenComparingLong(this, function);
   }
}
