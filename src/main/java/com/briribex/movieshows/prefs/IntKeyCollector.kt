/*
 * Turns each Preferences snapshot into the stored sort setting for one content type, chosen by the
 * key string given at construction and forwarded to the upstream collector.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IntKeyCollector(private val upstream: FlowCollector<Int>, private val key: String) :
    FlowCollector<Preferences> {

    /**
     * Every branch falls back to 76856 when its key is unset, so upstream always gets a value;
     * e.g. key "show" with nothing stored emits 76856, and keys match exactly, so "Show" takes the
     * else branch.
     */
    override suspend fun emit(value: Preferences) {
        // Unknown content types read the movie key
        upstream.emit(
            when (key) {
                "movie" -> value[FilterKeys.instance.customListItemSortByMovies] ?: 76856
                "show" -> value[FilterKeys.instance.customListItemSortByShow] ?: 76856
                "season" -> value[FilterKeys.instance.customListItemSortBySeason] ?: 76856
                "episode" -> value[FilterKeys.instance.customListItemSortByEpisode] ?: 76856
                "person" -> value[FilterKeys.instance.customListItemSortByPerson] ?: 76856
                else -> value[FilterKeys.instance.customListItemSortByMovies] ?: 76856
            }
        )
    }
}
