/*
 * Emits the watched sort setting for movies or shows, choosing the preference key by the
 * FilterPrefs store name.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MovieShowIntCollector(private val upstream: FlowCollector<Int>, private val source: FilterPrefs) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Any store name other than "show_filters" reads the movie key, and an absent value gives
        // 76858.
        upstream.emit(when (source.dataStoreKey) {
            "movie_filters" -> value[FilterKeys.instance.watchedMovieSortBy] ?: 76858
            "show_filters" -> value[FilterKeys.instance.watchedShowSortBy] ?: 76858
            else -> value[FilterKeys.instance.watchedMovieSortBy] ?: 76858
        })
    }
}
