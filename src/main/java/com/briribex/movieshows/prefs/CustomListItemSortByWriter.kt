package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CustomListItemSortByWriter(private val itemType: String, private val sortBy: Int) {
    suspend operator fun invoke(pref: MutablePreferences) {
        // Item types must match exactly; anything besides the five listed overwrites the movie
        // sort setting.
        pref[when(itemType) {
            "movie" -> FilterKeys.customListMovieSortByKey()
            "show" -> FilterKeys.customListShowSortByKey()
            "season" -> FilterKeys.customListSeasonSortByKey()
            "episode" -> FilterKeys.customListEpisodeSortByKey()
            "person" -> FilterKeys.customListPeopleSortByKey()
            else -> FilterKeys.customListMovieSortByKey()
        }] = sortBy
    }
}
