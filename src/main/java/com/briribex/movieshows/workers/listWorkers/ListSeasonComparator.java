package com.briribex.movieshows.workers.listWorkers;

import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders list season entities by their show's Trakt id.
 */
public final class ListSeasonComparator<T> implements Comparator<TraktListSeasonEntity> {
    @Override
    public final int compare(TraktListSeasonEntity a, TraktListSeasonEntity b) {
        // Only the show Trakt ids are passed to ComparisonsKt.compareValues, so season numbers play no part in the
        // order.
        return ComparisonsKt.compareValues(a.getShowTraktId(), b.getShowTraktId());
    }
}
