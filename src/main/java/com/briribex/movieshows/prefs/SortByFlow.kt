/*
 * Maps each collected Preferences snapshot to a collection sort-by Int and picks the movie or show
 * key from the dataStoreKey of the FilterPrefs.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SortByFlow(
    private val downstream: FlowCollector<Int>,
    private val filterPrefs: FilterPrefs
) : FlowCollector<Preferences> {
    override suspend fun emit(prefs: Preferences) {
        // The key is chosen again on every emission, so each snapshot is read with the current
        // dataStoreKey.
        val dataStoreKey = filterPrefs.dataStoreKey
        // Every store other than the show filters reads the movie key
        val key = if (dataStoreKey == "movie_filters" || dataStoreKey != "show_filters") {
            FilterKeys.instance.collectionSortByMovie
        } else {
            FilterKeys.instance.collectionSortByShow
        }

        // An unset key falls back to 76852, so a fresh "show_filters" store emits 76852.
        downstream.emit(prefs[key] ?: 76852)
    }
}
