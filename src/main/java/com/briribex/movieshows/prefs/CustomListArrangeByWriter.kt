/*
 * Writes the given Long into the single customListArrangeBy key, with no per-type split.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CustomListArrangeByWriter(private val listId: Long) {
    suspend operator fun invoke(pref: MutablePreferences) {
        pref[FilterKeys.instance.customListArrangeBy] = listId
    }
}
