/*
 * Saves a calendar start-date string under the movie or show key, picked from the FilterPrefs
 * store key, into whatever MutablePreferences invoke is given.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CalendarMediaStartDateWriter(private val filterPrefs: FilterPrefs, private val startDate: String) {
    suspend operator fun invoke(pref: MutablePreferences) {
        // Any store key other than "movie_filters" or "show_filters" falls back to the movie key,
        // e.g. "x" writes calendarMovieMediaStartDate.
        pref[when(filterPrefs.dataStoreKey) {
            "movie_filters" -> FilterKeys.instance.calendarMovieMediaStartDate
            "show_filters" -> FilterKeys.instance.calendarShowMediaStartDate
            else -> FilterKeys.instance.calendarMovieMediaStartDate
        }] = startDate
    }
}
