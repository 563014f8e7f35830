/*
 * Writes a to-watch arrange-by Long as a DataStore edit transform, and picks the movie or show key
 * from the dataStoreKey of the given FilterPrefs.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetToWatchArrangeBy(
    private val filterPrefs: FilterPrefs,
    private val arrangeBy: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        val dataStoreKey = filterPrefs.dataStoreKey
        // Every store other than the show filters writes the movie key
        val key = if (dataStoreKey == "movie_filters" || dataStoreKey != "show_filters") {
            FilterKeys.instance.toWatchMovieArrangeBy
        } else {
            FilterKeys.instance.toWatchShowArrangeBy
        }

        prefs[key] = arrangeBy
    }
}
