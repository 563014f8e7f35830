/*
 * Comparator that orders items by an Integer key in reverse: the selector pulls each key and the
 * wrapped comparator compares them with its operands swapped.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.base.SerializableItem;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class IntegerDescendingComparator<T> implements Comparator<T> {
    final Comparator $comparator;
    final Function1 $selector;

    public IntegerDescendingComparator(Comparator comparator, Function1 function1) {
        this.$comparator = comparator;
        this.$selector = function1;
    }

    // Operands are swapped so the order is reversed.
    public final int compare(T b, T a) {
        // With a natural-order comparator, first key 90 and second 120 compare 120 against 90,
        // giving a positive result, so 120 sorts first.
        return this.$comparator.compare((Integer) this.$selector.invoke((SerializableItem) a), (Integer) this.$selector.invoke((SerializableItem) b));
    }
}
