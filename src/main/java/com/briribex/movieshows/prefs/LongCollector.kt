/*
 * Maps each Preferences snapshot to the stored custom list sort value, emitting 5644L when that
 * key is absent.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongCollector(private val upstream: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[FilterKeys.instance.customListSortBy] ?: 5644L)
    }
}
