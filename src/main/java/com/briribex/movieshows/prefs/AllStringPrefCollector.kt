/*
 * Forwards each Preferences snapshot's rated-media sort string to the wrapped collector.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AllStringPrefCollector(private val upstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key emits "all", so the downstream value is never null.
        upstream.emit(value[FilterKeys.instance.ratedMediaSortBy] ?: "all")
    }
}
