/*
 * Maps each collected Preferences snapshot to an arrange-by Long, which it reads from the
 * collectionArrangeBy movie or show key as chosen by dataStoreKey.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ToWatchArrangeByFlow(
    private val downstream: FlowCollector<Long>,
    private val filterPrefs: FilterPrefs
) : FlowCollector<Preferences> {
    override suspend fun emit(prefs: Preferences) {
        val dataStoreKey = filterPrefs.dataStoreKey
        // Every store other than the show filters reads the movie key
        val key = if (dataStoreKey == "movie_filters" || dataStoreKey != "show_filters") {
            FilterKeys.instance.collectionArrangeByMovie
        } else {
            FilterKeys.instance.collectionArrangeByShow
        }

        // A missing value becomes 5659L, the same default LastUpdateFlow emits, so for a store
        // with nothing saved the downstream collector always receives a number.
        downstream.emit(prefs[key] ?: 5659L)
    }
}
