/*
 * Stores the given history media type string under userMediaHistoryType, and replaces any earlier
 * value in that same edit.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetUserHistoryMediaType(
    private val historyMediaType: String
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[FilterKeys.instance.userMediaHistoryType] = historyMediaType
    }
}
