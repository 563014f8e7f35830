package com.briribex.movieshows.workers.listWorkers;

import com.briribex.movieshows.models.trakt.list.WSeason;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders seasons by the Trakt id of their show.
 */
public final class SeasonShowIdComparator<T> implements Comparator<WSeason> {
    @Override
    public final int compare(WSeason a, WSeason b) {
        // A season without a show or ids yields a null id, which is passed to ComparisonsKt.compareValues unchanged.
        Integer showIdA = (a.getShow() == null || a.getShow().getIds() == null) ? null : a.getShow().getIds().getTrakt();
        Integer showIdB = (b.getShow() == null || b.getShow().getIds() == null) ? null : b.getShow().getIds().getTrakt();
        return ComparisonsKt.compareValues(showIdA, showIdB);
    }
}
