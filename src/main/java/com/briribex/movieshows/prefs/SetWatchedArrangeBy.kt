/*
 * Writes a watched-list arrange-by Long as a DataStore edit transform, and picks the movie or show
 * key from the dataStoreKey of the given FilterPrefs.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetWatchedArrangeBy(
    private val filterPrefs: FilterPrefs,
    private val arrangeBy: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        val dataStoreKey = filterPrefs.dataStoreKey
        // Every store other than the show filters writes the movie key
        val key = if (dataStoreKey == "movie_filters" || dataStoreKey != "show_filters") {
            FilterKeys.instance.watchedMovieArrangeBy
        } else {
            FilterKeys.instance.watchedShowArrangeBy
        }

        prefs[key] = arrangeBy
    }
}
