/*
 * Copies the sort order and selected order from each emitted Pair into a WatchedFragment,
 * refreshes the menu through getActivity, then reloads the data with true.
 */
package com.briribex.movieshows.ui.fragments.trakt.myMedia;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

import kotlinx.coroutines.flow.FlowCollector;

public final class ItemListCollector implements FlowCollector {
    final WatchedFragment fragment;

    public ItemListCollector(final WatchedFragment watchedFragment) {
        this.fragment = watchedFragment;
    }

    // Applies the emitted (sort order, selected order) pair and reloads the data.
    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        final Pair pair = (Pair) o;
        // The first value goes through Number.intValue, so a Long there is narrowed to int, while
        // the second value is kept as a long.
        WatchedFragment.setSortOrder(this.fragment, ((Number)pair.getFirst()).intValue());
        WatchedFragment.setSelectedOrder(this.fragment, ((Number)pair.getSecond()).longValue());
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        WatchedFragment.reloadData(this.fragment, true);
        return Unit.INSTANCE;
    }
}
