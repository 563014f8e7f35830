package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Int per snapshot, with the key picked by key; a missing entry emits 76856, so
 * downstream never receives null.
 */
class IntKeyCollector(private val upstream: FlowCollector<Int>, private val key: String) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Unknown content types read the movie key
        upstream.emit(
            when (key) {
                "movie" -> value.b(FilterKeys.movieIntKey()) ?: 76856
                "show" -> value.b(FilterKeys.showIntKey()) ?: 76856
                "season" -> value.b(FilterKeys.seasonIntKey()) ?: 76856
                "episode" -> value.b(FilterKeys.episodeIntKey()) ?: 76856
                "person" -> value.b(FilterKeys.personIntKey()) ?: 76856
                else -> value.b(FilterKeys.movieIntKey()) ?: 76856
            }
        )
    }
}
