package com.briribex.movieshows.prefs

import app.datastore.preferences.i_2
import kotlinx.coroutines.flow.FlowCollector

class LongCollector(private val upstream: FlowCollector<Long>) : FlowCollector<i_2> {
    override suspend fun emit(value: i_2) {
        // An absent entry emits 5644L, not the 5659L used by other Long collectors.
        upstream.emit(value.b(FilterKeys.generalLongKey()) ?: 5644L)
    }
}
