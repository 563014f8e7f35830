/*
 * Orders PeopleImages by vote count, largest first, so it can be passed to standard sorting APIs.
 * compare gets its descending order by handing the two counts to Kotlin's ascending compareValues
 * in swapped order.
 */
package com.briribex.movieshows.ui.activities.people;

import com.briribex.movieshows.models.tmdb.people.PeopleImages;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Each default method below forwards to java.util.Comparator's own implementation.
 */
public final class PeopleImagesVoteCountComparator<T> implements Comparator {
    // Highest vote count first.
    @Override
    public final int compare(Object obj, Object obj2) {
        // Example: obj with 9 votes and obj2 with 5 give compareValues(5, 9) < 0, so the image
        // with 9 comes first. compareValues ranks null below any value, so with the swapped
        // arguments an image whose count is null would sort after all others.
        return ComparisonsKt.compareValues(((PeopleImages) obj2).getVote_count(), ((PeopleImages) obj).getVote_count());
    }

    /**
     * reversed() applies compare with its arguments swapped back, so the resulting order runs from
     * the lowest vote count to the highest.
     */
    @Override
    public java.util.Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public java.util.Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public java.util.Comparator thenComparing(Function function, java.util.Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public java.util.Comparator thenComparing(java.util.Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public java.util.Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    @Override
    public java.util.Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    @Override
    public java.util.Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }
}
