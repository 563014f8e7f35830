/*
 * Reads the calendar start-date string for the movie or show store from each Preferences snapshot
 * and forwards it to the wrapped collector, defaulting to today's date.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import com.briribex.movieshows.async.DateHelper
import kotlinx.coroutines.flow.FlowCollector

class FilterStringPrefCollector(private val upstream: FlowCollector<String>, private val filterPrefs: FilterPrefs) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // DateHelper.todayDate() sits right of the elvis operator, so it runs only when the chosen
        // key is unset, giving a fresh date on each such snapshot; unknown store keys read the
        // movie key.
        upstream.emit(
            value[when(filterPrefs.dataStoreKey) {
                "movie_filters" -> FilterKeys.instance.calendarMovieMediaStartDate
                "show_filters" -> FilterKeys.instance.calendarShowMediaStartDate
                else -> FilterKeys.instance.calendarMovieMediaStartDate
            }] ?: DateHelper.todayDate())
    }
}
