/*
 * Turns each Preferences snapshot into the stored media history type string, emitting "all" when
 * that key is unset.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FilterKeyCollector(private val upstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[FilterKeys.instance.userMediaHistoryType] ?: "all")
    }
}
