/*
 * Saves a collection arrange-by Long under the movie or show key, chosen by the FilterPrefs store
 * key, into the MutablePreferences given to invoke.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CollectionArrangeByWriter(private val filterPrefs: FilterPrefs, private val arrangeBy: Long) {
    suspend operator fun invoke(pref: MutablePreferences) {
        // Only "show_filters" selects the show key; every other store key, including
        // "movie_filters", writes the movie key.
        pref[when(filterPrefs.dataStoreKey) {
            "movie_filters" -> FilterKeys.instance.collectionArrangeByMovie
            "show_filters" -> FilterKeys.instance.collectionArrangeByShow
            else -> FilterKeys.instance.collectionArrangeByMovie
        }] = arrangeBy
    }
}
