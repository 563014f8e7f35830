/*
 * Saves three history strings in one edit transform, so the stored values stay consistent with one
 * another.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetUserHistoryMediaFilters(
    private val historyMediaType: String,
    private val historyFilter: String,
    private val historySort: String
) : suspend (MutablePreferences) -> Unit {
    /**
     * The values go in by position: the first argument goes under the TimeRange key, the second
     * under StartDate, and the third under EndDate.
     */
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[FilterKeys.instance.userMediaHistoryTimeRange] = historyMediaType
        prefs[FilterKeys.instance.userMediaHistoryStartDate] = historyFilter
        prefs[FilterKeys.instance.userMediaHistoryEndDate] = historySort
    }
}
