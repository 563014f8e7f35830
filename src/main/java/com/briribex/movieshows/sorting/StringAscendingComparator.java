/*
 * Comparator that orders items by a String key: the selector pulls each operand's key and the
 * wrapped comparator decides between the two keys.
 */
package com.briribex.movieshows.sorting;

import com.briribex.movieshows.base.SerializableItem;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class StringAscendingComparator<T> implements Comparator<T> {
    final Comparator $comparator;
    final Function1 $selector;

    public StringAscendingComparator(Comparator comparator, Function1 function1) {
        this.$comparator = comparator;
        this.$selector = function1;
    }

    public final int compare(T a, T b) {
        // Both operands must be SerializableItem and the key a String, or the casts throw; null
        // keys go to the wrapped comparator unchanged.
        return this.$comparator.compare((String) this.$selector.invoke((SerializableItem) a), (String) this.$selector.invoke((SerializableItem) b));
    }
}
