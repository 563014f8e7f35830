/*
 * Comparator that orders items by a Float key in reverse: the selector pulls each key and the
 * wrapped comparator compares them with its operands swapped.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.base.SerializableItem;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class FloatDescendingComparator<T> implements Comparator<T> {
    final Comparator $comparator;
    final Function1 $selector;

    public FloatDescendingComparator(Comparator comparator, Function1 function1) {
        this.$comparator = comparator;
        this.$selector = function1;
    }

    // Operands are swapped so the order is reversed.
    public final int compare(T b, T a) {
        // With a natural-order comparator, first key 2.5 and second 7.0 compare 7.0 against 2.5,
        // giving a positive result, so 7.0 sorts first.
        return this.$comparator.compare((Float) this.$selector.invoke((SerializableItem) a), (Float) this.$selector.invoke((SerializableItem) b));
    }
}
