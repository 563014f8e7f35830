/*
 * Turns each Preferences snapshot into the stored arrange setting for one content type, picked by
 * the key string passed in and forwarded upstream.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongKeyCollector(private val upstream: FlowCollector<Long>, private val key: String) :
    FlowCollector<Preferences> {

    /**
     * Each missing entry falls back to 5659L, so a "person" key with nothing stored emits 5659L;
     * matching is exact, so "Movie" goes to the else branch.
     */
    override suspend fun emit(value: Preferences) {
        // Unknown content types read the movie key
        upstream.emit(
            when (key) {
                "movie" -> value[FilterKeys.instance.customListItemArrangeByMovies] ?: 5659L
                "show" -> value[FilterKeys.instance.customListItemArrangeByShow] ?: 5659L
                "season" -> value[FilterKeys.instance.customListItemArrangeBySeason] ?: 5659L
                "episode" -> value[FilterKeys.instance.customListItemArrangeByEpisode] ?: 5659L
                "person" -> value[FilterKeys.instance.customListItemArrangeByPerson] ?: 5659L
                else -> value[FilterKeys.instance.customListItemArrangeByMovies] ?: 5659L
            }
        )
    }
}
