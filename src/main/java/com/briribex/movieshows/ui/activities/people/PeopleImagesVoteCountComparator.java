package com.briribex.movieshows.ui.activities.people;

import com.briribex.movieshows.models.tmdb.people.PeopleImages;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Implements both java.util.Comparator and the desugared j$ Comparator, so each default method
 * below forwards to the j$ companion implementation.
 */
public final class PeopleImagesVoteCountComparator<T> implements Comparator, j$.util.Comparator {
    // Highest vote count first.
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped (obj2 before obj) to get descending order. compareValues ranks
        // null below any value, so images with a null vote count sort last.
        return ComparisonsKt.compareValues(((PeopleImages) obj2).getVote_count(), ((PeopleImages) obj).getVote_count());
    }

    @Override
    public java.util.Comparator reversed() {
        // Reversing this comparator gives ascending vote count, with null counts first.
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public java.util.Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public java.util.Comparator thenComparing(Function function, java.util.Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public java.util.Comparator thenComparing(java.util.Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public java.util.Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override
    public java.util.Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override
    public java.util.Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }
}
