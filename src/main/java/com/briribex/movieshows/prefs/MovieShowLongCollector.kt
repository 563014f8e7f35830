/*
 * Emits the watched arrange setting for movies or shows, selecting the preference key by the
 * source's dataStoreKey.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MovieShowLongCollector(private val upstream: FlowCollector<Long>, private val source: FilterPrefs) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // dataStoreKey is read on every emit, so each snapshot uses its current value; unmatched
        // names read the movie key and missing values give 5659L.
        upstream.emit(
            when (source.dataStoreKey) {
                "movie_filters"-> value[FilterKeys.instance.watchedMovieArrangeBy] ?: 5659L
                "show_filters" -> value[FilterKeys.instance.watchedShowArrangeBy] ?: 5659L
                else -> value[FilterKeys.instance.watchedMovieArrangeBy] ?: 5659L
            }
        )
    }
}
