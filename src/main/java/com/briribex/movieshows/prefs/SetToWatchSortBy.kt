/*
 * Writes a to-watch sort-by Int as a DataStore edit transform, and picks the movie or show key
 * from the dataStoreKey of the given FilterPrefs.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetToWatchSortBy(
    private val filterPrefs: FilterPrefs,
    private val sortBy: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        val dataStoreKey = filterPrefs.dataStoreKey
        // Every store other than the show filters writes the movie key
        val key = if (dataStoreKey == "movie_filters" || dataStoreKey != "show_filters") {
            FilterKeys.instance.toWatchMovieSortBy
        } else {
            FilterKeys.instance.toWatchShowSortBy
        }

        prefs[key] = sortBy
    }
}
