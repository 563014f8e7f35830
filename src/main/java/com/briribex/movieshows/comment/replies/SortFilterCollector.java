/*
 * Stores the d() string of each emitted Pair as the sort key of a ShowFilterFragment and derives
 * year, month and day from it. It sets the sort type from c() and adjusts the sort order and
 * selected sort for that type. It then refreshes the menu and the filters.
 */
package com.briribex.movieshows.comment.replies;

import android.app.Activity;

import com.briribex.movieshows.async.DateHelper;

import j$.time.LocalDate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

import kotlinx.coroutines.flow.FlowCollector;

public final class SortFilterCollector implements FlowCollector {
    final ShowFilterFragment fragment;

    public SortFilterCollector(final ShowFilterFragment showFilterFragment) {
        this.fragment = showFilterFragment;
    }

    // Applies the emitted (sort type, start date) pair and refreshes the filters.
    @Override
    public final Object a(final Object o, final Continuation continuation) {
        final Pair pair = (Pair) o;
        ShowFilterFragment.setSortKey(this.fragment, (String) pair.d());
        // The date comes from the emitted start date stored above. When
        // parsing yields null, year, month and day keep their previous values.
        final LocalDate date = DateHelper.INSTANCE.parseLocalDate((String) pair.d());
        if (date != null) {
            ShowFilterFragment.setYear(this.fragment, date.getYear());
            ShowFilterFragment.setMonth(this.fragment, date.getMonthValue());
            ShowFilterFragment.setDay(this.fragment, date.getDayOfMonth());
        }
        ShowFilterFragment.setSortType(this.fragment, ((Number)pair.c()).intValue());
        // 76849 and 76848 set the sort order from getSortField; 76849 takes the selected sort from
        // getSelectedSort, while 76848 switches to getDefaultSort.
        switch (ShowFilterFragment.getSortType(this.fragment)) {
            case 76849: {
                ShowFilterFragment.setSortOrder(fragment, ShowFilterFragment.getSortField(fragment));
                ShowFilterFragment.setSelectedSort(fragment, ShowFilterFragment.getSelectedSort(fragment));
                break;
            }
            case 76848: {
                ShowFilterFragment.setSortOrder(fragment, ShowFilterFragment.getSortField(fragment));
                ShowFilterFragment.setSelectedSort(fragment, ShowFilterFragment.getDefaultSort(fragment));
                break;
            }
            // 76847 and 76845 reassign the sort order from getSortOrder and then fall through, so
            // 76847 ends like 76846 with getSelectedSort and 76845 like 76844 with getDefaultSort.
            case 76847: {
                ShowFilterFragment.setSortOrder(fragment, ShowFilterFragment.getSortOrder(fragment));
            }
            // falls through
            case 76846: {
                ShowFilterFragment.setSelectedSort(fragment, ShowFilterFragment.getSelectedSort(fragment));
                break;
            }
            case 76845: {
                ShowFilterFragment.setSortOrder(fragment, ShowFilterFragment.getSortOrder(fragment));
            }
            // falls through
            case 76844: {
                ShowFilterFragment.setSelectedSort(fragment, ShowFilterFragment.getDefaultSort(fragment));
                break;
            }
        }
        // Any other sort type skips every selection change, but the menu and filters are still
        // refreshed.
        final Activity activity = fragment.a0();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        ShowFilterFragment.refreshFilters(this.fragment);
        return Unit.INSTANCE;
    }
}
