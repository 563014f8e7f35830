/*
 * Reads the three history strings that SetUserHistoryMediaFilters writes and emits them downstream
 * as one Triple, in the same positional order.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserHistoryFiltersFlow(
    private val downstream: FlowCollector<Triple<String, String, String>>
) : FlowCollector<Preferences> {
    override suspend fun emit(prefs: Preferences) {
        val historyMediaType = prefs[FilterKeys.instance.userMediaHistoryTimeRange] ?: "all"
        val historyFilter = prefs[FilterKeys.instance.userMediaHistoryStartDate] ?: ""
        val historySort = prefs[FilterKeys.instance.userMediaHistoryEndDate] ?: ""
        // With nothing stored, this emits Triple("all", "", ""); only the first slot gets a
        // non-empty default.
        downstream.emit(Triple(historyMediaType, historyFilter, historySort))
    }
}
