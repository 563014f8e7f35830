/*
 * Copies each emitted Pair into a CalendarMovieFragment through its static accessors, picks a
 * media type and filter from the filter type, and then refreshes the options menu and reloads the
 * calendar. The order matters: the start date is stored before it is read back and parsed, and the
 * reload runs last, after all the state has been set.
 */
package com.briribex.movieshows.comment.replies;

import android.app.Activity;

import com.briribex.movieshows.async.DateHelper;

import j$.time.LocalDate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

import kotlinx.coroutines.flow.FlowCollector;

public final class DateFilterCollector implements FlowCollector {
    final CalendarMovieFragment fragment;

    public DateFilterCollector(final CalendarMovieFragment calendarMovieFragment) {
        this.fragment = calendarMovieFragment;
    }

    // Applies the emitted (filter type, start date) pair and reloads the calendar.
    @Override
    public final Object a(final Object o, final Continuation continuation) {
        final Pair pair = (Pair) o;
        // The pair's d() value is cast to String and stored before it is read back for parsing; a
        // value of another type throws ClassCastException before any field changes.
        CalendarMovieFragment.setStartDate(this.fragment, (String) pair.d());
        final LocalDate date = DateHelper.INSTANCE.parseLocalDate(CalendarMovieFragment.getStartDate(fragment));
        // An unparsable start date is still stored, but year, month and day keep their earlier
        // values.
        if (date != null) {
            CalendarMovieFragment.setYear(this.fragment, date.getYear());
            CalendarMovieFragment.setMonth(this.fragment, date.getMonthValue());
            CalendarMovieFragment.setDay(this.fragment, date.getDayOfMonth());
        }
        CalendarMovieFragment.setFilterType(this.fragment, ((Number)pair.c()).intValue());
        // 76843 and 76841 select the DVD media type, while 76842 and 76840 select the plain media
        // type. 76843 and 76842 pair it with getMyFilter, and 76841 and 76840 with getAllFilter.
        // Any other value leaves both selections unchanged.
        switch (CalendarMovieFragment.getFilterType(this.fragment)) {
            case 76843: {
                CalendarMovieFragment.setSelectedMediaType(fragment, CalendarMovieFragment.getDvdMediaType(fragment));
                CalendarMovieFragment.setSelectedFilter(fragment, CalendarMovieFragment.getMyFilter(fragment));
                break;
            }
            case 76842: {
                CalendarMovieFragment.setSelectedMediaType(fragment, CalendarMovieFragment.getMediaType(fragment));
                CalendarMovieFragment.setSelectedFilter(fragment, CalendarMovieFragment.getMyFilter(fragment));
                break;
            }
            case 76841: {
                CalendarMovieFragment.setSelectedMediaType(fragment, CalendarMovieFragment.getDvdMediaType(fragment));
                CalendarMovieFragment.setSelectedFilter(fragment, CalendarMovieFragment.getAllFilter(fragment));
                break;
            }
            case 76840: {
                CalendarMovieFragment.setSelectedMediaType(fragment, CalendarMovieFragment.getMediaType(fragment));
                CalendarMovieFragment.setSelectedFilter(fragment, CalendarMovieFragment.getAllFilter(fragment));
                break;
            }
        }
        // The menu is rebuilt from the new state only when a0() yields an Activity; the reload
        // runs either way.
        final Activity activity = fragment.a0();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        CalendarMovieFragment.resetAndReloadFor(this.fragment);
        return Unit.INSTANCE;
    }
}
