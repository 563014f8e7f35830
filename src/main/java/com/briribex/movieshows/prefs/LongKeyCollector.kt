package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Long per snapshot, with the key picked by key; a missing entry emits 5659L, so
 * downstream never receives null.
 */
class LongKeyCollector(private val upstream: FlowCollector<Long>, private val key: String) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Unknown content types read the movie key
        upstream.emit(
            when (key) {
                "movie" -> value.b(FilterKeys.movieLongKey()) ?: 5659L
                "show" -> value.b(FilterKeys.showLongKey()) ?: 5659L
                "season" -> value.b(FilterKeys.seasonLongKey()) ?: 5659L
                "episode" -> value.b(FilterKeys.episodeLongKey()) ?: 5659L
                "person" -> value.b(FilterKeys.personLongKey()) ?: 5659L
                else -> value.b(FilterKeys.movieLongKey()) ?: 5659L
            }
        )
    }
}
