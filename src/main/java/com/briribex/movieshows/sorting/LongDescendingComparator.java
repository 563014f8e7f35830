/*
 * Comparator that orders items by a Long key in reverse: the selector pulls each key and the
 * wrapped comparator compares them with its operands swapped.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.base.SerializableItem;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class LongDescendingComparator<T> implements Comparator<T> {
    final Comparator $comparator;
    final Function1 $selector;

    public LongDescendingComparator(Comparator comparator, Function1 function1) {
        this.$comparator = comparator;
        this.$selector = function1;
    }

    // Operands are swapped so the order is reversed.
    public final int compare(T b, T a) {
        // With a natural-order comparator, first key 100 and second 500 compare 500 against 100,
        // giving a positive result, so 500 sorts first.
        return this.$comparator.compare((Long) this.$selector.invoke((SerializableItem) a), (Long) this.$selector.invoke((SerializableItem) b));
    }
}
