package com.briribex.movieshows.workers.listWorkers;

import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity;

import java.util.Comparator;

import kotlin.h0.a_2;

/**
 * Orders list season entities by their show's Trakt id.
 */
public final class ListSeasonComparator<T> implements Comparator<TraktListSeasonEntity> {
    @Override
    public final int compare(TraktListSeasonEntity a, TraktListSeasonEntity b) {
        // Only the show Trakt ids are passed to a_2.c, so season numbers play no part in the
        // order.
        return a_2.c(a.getShowTraktId(), b.getShowTraktId());
    }
}
