/*
 * Applies each history filter emitted by a flow to UserHistoryActivity. The filter is a media type
 * with start and end date strings, plus a time-range string. The collector stores these values and
 * moves the from and to month/year spinners to match the dates. It then turns on the swipe-refresh
 * indicator. Next it either starts the first history fetch and subscribes four observers, or, once
 * the view model reports initialized, reloads history for the new filter.
 */
package com.briribex.movieshows.ui.activities.trakt;

import androidx.lifecycle.LiveData;

import com.briribex.movieshows.async.DateHelper;

import j$.time.LocalDateTime;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class UserHistoryStateCollector implements FlowCollector {
    final UserHistoryActivity activity;
    public UserHistoryStateCollector(UserHistoryActivity activity) { this.activity = activity; }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        Pair timeRangePair = (Pair) obj;
        // The payload is nested: the outer Pair holds a Triple of (media type, start date, end
        // date) and a second string that is stored as the time range.
        Triple datePair = (Triple) timeRangePair.getFirst();

        UserHistoryActivity.setMediaType(activity, (String) datePair.getFirst());
        UserHistoryActivity.setStartDate(activity, (String) datePair.getSecond());
        UserHistoryActivity.setEndDate(activity, (String) datePair.getThird());
        UserHistoryActivity.setTimeRange(activity, (String) timeRangePair.getSecond());

        LocalDateTime tempStartTime = DateHelper.INSTANCE.parseLocalDateTime(UserHistoryActivity.getStartDate(activity));
        // Month values run from 1 to 12 while spinner positions start at 0, hence the minus one:
        // March selects index 2.
        int startMonth = tempStartTime.getMonthValue();
        int startYear = tempStartTime.getYear();
        UserHistoryActivity.getSpinnerMonthFrom(activity).setSelection(startMonth - 1, false);
        // Year positions are counted from 2004, so 2010 selects index 6. Passing false to
        // setSelection asks for the change without animation.
        UserHistoryActivity.getSpinnerYearFrom(activity).setSelection(startYear - 2004, false);
        /* initialise the endTime month/year spinners */
        LocalDateTime tempEndTime = DateHelper.INSTANCE.parseLocalDateTime(UserHistoryActivity.getEndDate(activity));
        int endMonth = tempEndTime.getMonthValue();
        int endYear = tempEndTime.getYear();
        UserHistoryActivity.getSpinnerMonthTo(activity).setSelection(endMonth - 1, false);
        UserHistoryActivity.getSpinnerYearTo(activity).setSelection(endYear - 2004, false);

        activity.invalidateOptionsMenu();
        // The refresh indicator is switched on before the branch, so it shows for both the first
        // fetch and later reloads.
        UserHistoryActivity.getBinding(activity).swipeRefreshLayout.setRefreshing(true);

        if (!UserHistoryActivity.getHistoryViewModel(activity).getInitialized()) {
            // The first emission fetches through updateHistory, and later ones call loadHistory
            // with the same three stored values.
            UserHistoryActivity.getHistoryViewModel(activity).updateHistory(UserHistoryActivity.getMediaType(activity), UserHistoryActivity.getStartDate(activity), UserHistoryActivity.getEndDate(activity));

            LiveData mutableLiveData = UserHistoryActivity.getHistoryViewModel(activity).getRefreshState();
            // Each observer is tied to the activity's lifecycle, and a stream the view model
            // returns as null is simply not observed.
            if (mutableLiveData != null) mutableLiveData.observe(activity, new UserHistoryActivity.HistoryStateObserver<>(activity));

            mutableLiveData = UserHistoryActivity.getHistoryViewModel(activity).getNetworkState();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new UserHistoryActivity.HistoryListObserver<>(activity));

            mutableLiveData = UserHistoryActivity.getHistoryViewModel(activity).getHasData();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new UserHistoryActivity.EmptyStateObserver<>(activity));

            mutableLiveData = UserHistoryActivity.getHistoryViewModel(activity).getPagedList();
            if (mutableLiveData != null) mutableLiveData.observe(activity, new UserHistoryActivity.AdapterListObserver<>(activity));
        } else UserHistoryActivity.getHistoryViewModel(activity).loadHistory(UserHistoryActivity.getMediaType(activity), UserHistoryActivity.getStartDate(activity), UserHistoryActivity.getEndDate(activity));
        return Unit.INSTANCE;
    }
}
