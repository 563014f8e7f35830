/*
 * Collects sort-order and direction pairs for CustomListActivity, stores both as longs and redraws
 * the options menu.
 */
package com.briribex.movieshows.ui.activities.trakt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CustomListStateCollector implements FlowCollector {
    final CustomListActivity activity;
    public CustomListStateCollector(CustomListActivity activity) { this.activity = activity; }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        Pair pair = (Pair) obj;
        // Both values are read as Number and narrowed with longValue, so any numeric boxed type in
        // the pair works.
        CustomListActivity.setSelectedSortOrder(activity, ((Number) pair.getFirst()).longValue());
        CustomListActivity.setSelectedOrderDirection(activity, ((Number) pair.getSecond()).longValue());

        // Only done on the first emission.
        if (!CustomListActivity.isSignedIn(activity)) {
            CustomListActivity.initObservers(activity);
            // The flag is set only after initObservers, so later emissions never attach the
            // observers a second time.
            CustomListActivity.setSignedIn(activity, true);
        }

        activity.invalidateOptionsMenu();
        return Unit.INSTANCE;
    }
}
