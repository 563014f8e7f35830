package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CustomListItemArrangeByWriter(private val itemType: String, private val arrangeBy: Long) {
    suspend operator fun invoke(pref: MutablePreferences) {
        // Matching is exact and case-sensitive; an unknown item type, such as "people" instead of
        // "person", writes the movie key.
        pref[when(itemType) {
            "movie" -> FilterKeys.customListMovieArrangeByKey()
            "show" -> FilterKeys.customListShowArrangeByKey()
            "season" -> FilterKeys.customListSeasonArrangeByKey()
            "episode" -> FilterKeys.customListEpisodeArrangeByKey()
            "person" -> FilterKeys.customListPeopleArrangeByKey()
            else -> FilterKeys.customListMovieArrangeByKey()
        }] = arrangeBy
    }
}
