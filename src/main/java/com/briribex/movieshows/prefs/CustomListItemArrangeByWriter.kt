/*
 * Saves an arrange-by Long under one of five per-item-type keys, picked by matching itemType, into
 * the MutablePreferences given to invoke.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CustomListItemArrangeByWriter(private val itemType: String, private val arrangeBy: Long) {
    suspend operator fun invoke(pref: MutablePreferences) {
        // Matching is exact and case-sensitive; an unknown or differently cased itemType such as
        // "Movie" falls back to the movies key.
        pref[when(itemType) {
            "movie" -> FilterKeys.instance.customListItemArrangeByMovies
            "show" -> FilterKeys.instance.customListItemArrangeByShow
            "season" -> FilterKeys.instance.customListItemArrangeBySeason
            "episode" -> FilterKeys.instance.customListItemArrangeByEpisode
            "person" -> FilterKeys.instance.customListItemArrangeByPerson
            else -> FilterKeys.instance.customListItemArrangeByMovies
        }] = arrangeBy
    }
}
