/*
 * Maps each Preferences snapshot to the to-watch sort Int, which it reads from the movie or show
 * key as chosen by dataStoreKey.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ToWatchSortByFlow(
    private val downstream: FlowCollector<Int>,
    private val filterPrefs: FilterPrefs
) : FlowCollector<Preferences> {
    override suspend fun emit(prefs: Preferences) {
        val dataStoreKey = filterPrefs.dataStoreKey
        // Every store other than the show filters reads the movie key
        val key = if (dataStoreKey == "movie_filters" || dataStoreKey != "show_filters") {
            FilterKeys.instance.toWatchMovieSortBy
        } else {
            FilterKeys.instance.toWatchShowSortBy
        }

        // Reads the same keys that SetToWatchSortBy writes; an unset key emits the fixed default
        // 76856, for example on a fresh "movie_filters" store.
        downstream.emit(prefs[key] ?: 76856)
    }
}
