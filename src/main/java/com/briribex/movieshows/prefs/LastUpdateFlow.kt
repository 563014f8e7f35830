/*
 * Forwards the Long stored under customListArrangeBy from each Preferences snapshot it collects,
 * and emits the fixed default 5659 when that key is unset.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastUpdateFlow(
    private val downstream: FlowCollector<Long>,
) : FlowCollector<Preferences> {
    override suspend fun emit(prefs: Preferences) {
        downstream.emit(prefs[FilterKeys.instance.customListArrangeBy] ?: 5659L)
    }
}
