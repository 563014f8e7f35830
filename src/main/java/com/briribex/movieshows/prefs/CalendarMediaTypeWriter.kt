/*
 * Saves a calendar media-type Int under the movie or show key, picked from the FilterPrefs store
 * key, into the MutablePreferences passed to invoke.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CalendarMediaTypeWriter(private val filterPrefs: FilterPrefs, private val mediaType: Int) {
    suspend operator fun invoke(pref: MutablePreferences) {
        // Store keys other than "movie_filters" and "show_filters" write the movie key, so unknown
        // stores overwrite movie settings.
        pref[when(filterPrefs.dataStoreKey) {
            "movie_filters" -> FilterKeys.instance.calendarMovieMediaType
            "show_filters" -> FilterKeys.instance.calendarShowMediaType
            else -> FilterKeys.instance.calendarMovieMediaType
        }] = mediaType
    }
}
