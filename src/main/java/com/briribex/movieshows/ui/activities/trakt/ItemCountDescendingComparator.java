/*
 * Sorts CustomList objects by item count, largest first, by handing compareValues the two counts
 * in swapped order. The remaining methods delegate to the j$ Comparator$_CC defaults with this
 * comparator as the primary order.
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

public final class ItemCountDescendingComparator<T> implements Comparator, j$.util.Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Swapping the arguments is what makes the order descending: first=3 items and second=10
      // give compareValues(10, 3) > 0, so the 10-item list comes first; by the same swap a null
      // count sorts last instead of first.
      return ComparisonsKt.compareValues(((CustomList)second).getItem_count(), ((CustomList)first).getItem_count());
   }

   @Override
   public Comparator reversed() {
      // Reversing this comparator restores the ascending item order.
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
