/*
 * Copies the sort type and sort order from each emitted Pair into a CollectionFragment, refreshes
 * the options menu, then refreshes its data with true.
 */
package com.briribex.movieshows.comment.replies;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

import kotlinx.coroutines.flow.FlowCollector;

public final class PairStateCollector implements FlowCollector {
    final CollectionFragment fragment;

    public PairStateCollector(final CollectionFragment collectionFragment) {
        this.fragment = collectionFragment;
    }

    // Applies the emitted (sort type, order) pair and refreshes the data.
    @Override
    public final Object a(final Object o, final Continuation continuation) {
        final Pair pair = (Pair) o;
        CollectionFragment.setSortType(this.fragment, ((Number)pair.c()).intValue());
        CollectionFragment.setSortOrder(this.fragment, ((Number)pair.d()).longValue());
        // The menu is invalidated only while a0() yields an Activity; refreshData runs regardless.
        final Activity activity = fragment.a0();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        CollectionFragment.refreshData(this.fragment, true);
        return Unit.INSTANCE;
    }
}
