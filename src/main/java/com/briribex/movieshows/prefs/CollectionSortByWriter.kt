/*
 * Saves a collection sort-by Int under the movie or show key, chosen by the FilterPrefs store key,
 * into the MutablePreferences given to invoke.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CollectionSortByWriter(private val filterPrefs: FilterPrefs, private val sortBy: Int) {
    suspend operator fun invoke(pref: MutablePreferences) {
        // Only "show_filters" selects the show key; any other store key writes the movie key.
        pref[when(filterPrefs.dataStoreKey) {
            "movie_filters" -> FilterKeys.instance.collectionSortByMovie
            "show_filters" -> FilterKeys.instance.collectionSortByShow
            else -> FilterKeys.instance.collectionSortByMovie
        }] = sortBy
    }
}
