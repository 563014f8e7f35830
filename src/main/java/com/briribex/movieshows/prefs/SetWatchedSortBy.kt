package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetWatchedSortBy(
    private val filterPrefs: FilterPrefs,
    private val sortBy: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        val dataStoreKey = filterPrefs.dataStoreKey
        // Every store other than the show filters writes the movie key
        val key = if (dataStoreKey == "movie_filters" || dataStoreKey != "show_filters") {
            FilterKeys.movieWatchedSortBy
        } else {
            FilterKeys.showWatchedSortBy
        }

        // Replaces only this media kind's watched sort; the other kind's key is left untouched.
        prefs[key] = sortBy
    }
}
