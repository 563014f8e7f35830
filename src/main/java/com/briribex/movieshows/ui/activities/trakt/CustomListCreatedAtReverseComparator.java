/*
 * Orders Trakt CustomList objects by creation time, newest first, comparing the millisecond values
 * that DateHelper parses from each createdAt string. It mirrors CustomListCreatedAtComparator:
 * compare passes obj2's time before obj's. Every other method hands this comparator to the static
 * defaults in Comparator$_CC.
 */
package com.briribex.movieshows.ui.activities.trakt;

import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.async.DateHelper;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CustomListCreatedAtReverseComparator<T> implements Comparator, j$.util.Comparator {
    // Newest creation date first.
    @Override
    public final int compare(Object obj, Object obj2) {
        // Example: obj created at 2000 ms and obj2 at 1000 ms give compareValues(1000, 2000) < 0,
        // so obj, the newer list, sorts first. Each call parses both date strings again.
        return ComparisonsKt.compareValues(DateHelper.INSTANCE.parseDate(((CustomList) obj2).getCreatedAt()).getTime(), DateHelper.INSTANCE.parseDate(((CustomList) obj).getCreatedAt()).getTime());
    }

    /**
     * reversed() swaps the arguments back, which restores oldest-first order, the same ordering as
     * CustomListCreatedAtComparator.
     */
    @Override
    public java.util.Comparator reversed() {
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
