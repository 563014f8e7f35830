/*
 * Copies the sort field and order from each emitted Pair into a ToWatchFragment, refreshes the
 * options menu, then reloads the data with true.
 */
package com.briribex.movieshows.ui.fragments.trakt.myMedia;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

import kotlinx.coroutines.flow.FlowCollector;

public final class ItemStateCollector implements FlowCollector {
    final ToWatchFragment fragment;

    public ItemStateCollector(final ToWatchFragment toWatchFragment) {
        this.fragment = toWatchFragment;
    }

    // Applies the emitted (sort field, order) pair and reloads the data.
    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        return a(o, continuation);
    }

    /**
     * Both emit and direct callers reach this body; it returns Unit.INSTANCE without suspending,
     * so emit completes at once.
     */
    public final Object a(final Object o, final Continuation continuation) {
        final Pair pair = (Pair) o;
        ToWatchFragment.setSortField(this.fragment, ((Number)pair.getFirst()).intValue());
        ToWatchFragment.setSortOrder(this.fragment, ((Number)pair.getSecond()).longValue());
        // Without an Activity from a0(), the menu is left alone but the reload still happens.
        final Activity activity = fragment.a0();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        ToWatchFragment.reloadData(this.fragment, true);
        return Unit.INSTANCE;
    }
}
