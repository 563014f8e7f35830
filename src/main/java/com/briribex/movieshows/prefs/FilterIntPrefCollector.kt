/*
 * Reads the calendar media-type Int for the movie or show store from each Preferences snapshot and
 * forwards it to the wrapped collector, substituting a per-store default when unset.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FilterIntPrefCollector(private val upstream: FlowCollector<Int>, private val filterPrefs: FilterPrefs) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The key and the default are both picked by store key: "movie_filters" reads the movie
        // key or emits 76840, "show_filters" reads the show key or emits 76846, and any other
        // store reads the movie key but emits -1 when it is unset.
        upstream.emit(value[when(filterPrefs.dataStoreKey) {
            "movie_filters" -> FilterKeys.instance.calendarMovieMediaType
            "show_filters" -> FilterKeys.instance.calendarShowMediaType
            else -> FilterKeys.instance.calendarMovieMediaType
            }] ?: when(filterPrefs.dataStoreKey) {
                "movie_filters" -> 76840
                "show_filters" -> 76846
                else -> -1
            })
    }
}
