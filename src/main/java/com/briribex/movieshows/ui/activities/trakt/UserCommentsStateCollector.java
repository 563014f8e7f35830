/*
 * Stores each sort key collected from a flow on UserCommentsActivity and redraws its options menu.
 * The view model's initialized flag picks the path. The first path calls load and subscribes
 * observers to the network state, refresh state, loading and paged-list streams. Later keys go to
 * changeSort, with no new subscriptions.
 */
package com.briribex.movieshows.ui.activities.trakt;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class UserCommentsStateCollector implements FlowCollector {
    final UserCommentsActivity activity;
    public UserCommentsStateCollector(UserCommentsActivity activity) { this.activity = activity; }

    // Applies the new sort; the first time it loads and attaches observers, afterwards it only re-sorts.
    @Override
    public Object emit(Object obj, Continuation continuation) {
        // The emitted value is cast straight to String, so the flow must carry plain sort keys.
        String sortBy = (String) obj;
        UserCommentsActivity.setSortBy(activity, sortBy);
        activity.invalidateOptionsMenu();

        if (!UserCommentsActivity.getUserCommentsViewModel(activity).getInitialized()) {
            UserCommentsActivity.getUserCommentsViewModel(activity).load(UserCommentsActivity.getSortBy(activity));

            // The activity serves as LifecycleOwner for each subscription, so delivery stops once
            // it is destroyed, and a null stream is skipped. initialized is only read from the
            // view model here, never set.
            LiveData mutableLiveData = UserCommentsActivity.getUserCommentsViewModel(activity).getNetworkState();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new UserCommentsActivity.NetworkStateObserver(activity));

            mutableLiveData = UserCommentsActivity.getUserCommentsViewModel(activity).getRefreshState();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new UserCommentsActivity.CommentsStateObserver(activity));

            mutableLiveData = UserCommentsActivity.getUserCommentsViewModel(activity).getLoading();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new UserCommentsActivity.EmptyStateObserver(activity));

            mutableLiveData = UserCommentsActivity.getUserCommentsViewModel(activity).getPagedList();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new UserCommentsActivity.CommentsListObserver(activity));
        } else UserCommentsActivity.getUserCommentsViewModel(activity).changeSort(UserCommentsActivity.getSortBy(activity));
        return Unit.INSTANCE;
    }
}
