/*
 * Reads the to-watch arrange-by Long for the movie or show store from each Preferences snapshot
 * and forwards it to the wrapped collector.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FilterLongPrefCollector(private val upstream: FlowCollector<Long>, private val filterPrefs: FilterPrefs) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Unknown store keys read the movie key; whichever key is read, an unset value emits 5659L
        // regardless of store.
        upstream.emit(value[when(filterPrefs.dataStoreKey) {
            "movie_filters" -> FilterKeys.instance.toWatchMovieArrangeBy
            "show_filters" -> FilterKeys.instance.toWatchShowArrangeBy
            else -> FilterKeys.instance.toWatchMovieArrangeBy
        }] ?: 5659L)
    }
}
