/*
 * Sorts CustomList objects by title in reverse alphabetical order, handing the second title to
 * compareValues before the first. Every other method forwards to the j$ Comparator$_CC default
 * helpers with this comparator as the primary order.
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

public final class TitleDescendingComparator<T> implements Comparator, j$.util.Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // With first="Action" and second="Drama", compareValues("Drama", "Action") is positive, so
      // "Drama" sorts first; lowercase titles now rank ahead of uppercase ones, so "apple"
      // precedes "Zoo", and a null title lands last.
      return ComparisonsKt.compareValues(((CustomList)second).getTitle(), ((CustomList)first).getTitle());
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

   /**
    * The supplied comparator decides only between lists whose titles are identical.
    */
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
