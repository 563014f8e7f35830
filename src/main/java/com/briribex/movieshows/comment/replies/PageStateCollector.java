/*
 * Copies the sort type and order from each emitted Pair into a CustomListItemsFragment, refreshes
 * the options menu, then reloads the list items with true.
 */
package com.briribex.movieshows.comment.replies;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

import kotlinx.coroutines.flow.FlowCollector;

public final class PageStateCollector implements FlowCollector {
    final CustomListItemsFragment fragment;

    public PageStateCollector(final CustomListItemsFragment customListItemsFragment) {
        this.fragment = customListItemsFragment;
    }

    // Applies the emitted (sort type, order) pair and reloads the items.
    @Override
    public final Object a(final Object o, final Continuation continuation) {
        final Pair pair = (Pair) o;
        CustomListItemsFragment.setSortType(this.fragment, ((Number)pair.c()).intValue());
        // The value goes through Number.longValue, so any boxed numeric type is accepted; a value
        // that is not a Number throws ClassCastException.
        CustomListItemsFragment.setOrder(this.fragment, ((Number) pair.d()).longValue());
        final Activity activity = fragment.a0();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        CustomListItemsFragment.reloadItemsAccess(this.fragment, true);
        return Unit.INSTANCE;
    }
}
