/*
 * Comparator that orders items by a String key in reverse: the selector pulls each key and the
 * wrapped comparator compares them with its operands swapped.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.base.SerializableItem;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class StringDescendingComparator<T> implements Comparator<T> {
    final Comparator $comparator;
    final Function1 $selector;

    public StringDescendingComparator(Comparator comparator, Function1 function1) {
        this.$comparator = comparator;
        this.$selector = function1;
    }

    // Operands are swapped so the order is reversed.
    public final int compare(T b, T a) {
        // With a natural-order comparator, first key "apple" and second "pear" compare "pear"
        // against "apple", giving a positive result, so "pear" sorts first.
        return this.$comparator.compare((String) this.$selector.invoke((SerializableItem) a), (String) this.$selector.invoke((SerializableItem) b));
    }
}
