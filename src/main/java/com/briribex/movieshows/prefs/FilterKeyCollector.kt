package com.briribex.movieshows.prefs

import app.datastore.preferences.i_2
import kotlinx.coroutines.flow.FlowCollector

class FilterKeyCollector(private val upstream: FlowCollector<String>) : FlowCollector<i_2> {
    override suspend fun emit(value: i_2) {
        // A missing filter string emits "all", so downstream never sees null.
        upstream.emit(value.b(FilterKeys.filterStringKey()) ?: "all")
    }
}
