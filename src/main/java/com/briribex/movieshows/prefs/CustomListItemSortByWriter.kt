/*
 * Saves a sort-by Int under one of five per-item-type keys, picked by matching itemType, into the
 * MutablePreferences given to invoke.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CustomListItemSortByWriter(private val itemType: String, private val sortBy: Int) {
    suspend operator fun invoke(pref: MutablePreferences) {
        // Matching is exact and case-sensitive; any unlisted itemType, such as "tv", writes the
        // movies key.
        pref[when(itemType) {
            "movie" -> FilterKeys.instance.customListItemSortByMovies
            "show" -> FilterKeys.instance.customListItemSortByShow
            "season" -> FilterKeys.instance.customListItemSortBySeason
            "episode" -> FilterKeys.instance.customListItemSortByEpisode
            "person" -> FilterKeys.instance.customListItemSortByPerson
            else -> FilterKeys.instance.customListItemSortByMovies
        }] = sortBy
    }
}
