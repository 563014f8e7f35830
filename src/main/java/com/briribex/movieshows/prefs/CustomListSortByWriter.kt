/*
 * Writes the given Long into the single customListSortBy key, with no per-type split.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CustomListSortByWriter(private val listId: Long) {
    suspend operator fun invoke(pref: MutablePreferences) {
        pref[FilterKeys.instance.customListSortBy] = listId
    }
}
