/*
 * Reacts to each (order, rating) pair collected from a flow by storing both on RatedMediaActivity.
 * The view model's initialized flag decides what happens next. If it is not set, the collector
 * loads the data and wires four LiveData streams (refresh state, network state, initial loading
 * and paged list) to observers on the activity. Otherwise it filters with the new values.
 */
package com.briribex.movieshows.ui.activities.trakt;

import androidx.lifecycle.LiveData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class RatedMediaStateCollector implements FlowCollector {
    final RatedMediaActivity activity;
    public RatedMediaStateCollector(RatedMediaActivity activity) { this.activity = activity; }

    // Applies the new order/rating; the first time it loads and attaches observers, afterwards it only filters.
    @Override
    public Object emit(Object obj, Continuation continuation) {
        Pair pair = (Pair) obj;
        RatedMediaActivity.setSelectedOrder(activity, (String) pair.getFirst());
        RatedMediaActivity.setSelectedRating(activity, (String) pair.getSecond());
        // The menu is redrawn on every emission, first or later, so it always reflects the order
        // and rating just stored.
        activity.invalidateOptionsMenu();

        if (!RatedMediaActivity.getRatedMediaViewModel(activity).getInitialized()) {
            RatedMediaActivity.getRatedMediaViewModel(activity).load(RatedMediaActivity.getSelectedOrder(activity), RatedMediaActivity.getSelectedRating(activity));

            // Each stream is observed with the activity as LifecycleOwner, so updates stop when
            // the activity is destroyed, and a null stream is skipped without error. initialized
            // is only read here, never set, so reaching the filter branch depends on the view
            // model updating it.
            LiveData mutableLiveData = RatedMediaActivity.getRatedMediaViewModel(activity).getRefreshState();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new RatedMediaActivity.LoadStateObserver<>(activity));

            mutableLiveData = RatedMediaActivity.getRatedMediaViewModel(activity).getNetworkState();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new RatedMediaActivity.AdapterRefreshObserver<>(activity));

            mutableLiveData = RatedMediaActivity.getRatedMediaViewModel(activity).getInitialLoading();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new RatedMediaActivity.NoContentObserver<>(activity));

            mutableLiveData = RatedMediaActivity.getRatedMediaViewModel(activity).getPagedList();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new RatedMediaActivity.RatedListObserver<>(activity));
        } else RatedMediaActivity.getRatedMediaViewModel(activity).filter(RatedMediaActivity.getSelectedOrder(activity), RatedMediaActivity.getSelectedRating(activity));
        return Unit.INSTANCE;
    }
}
