/*
 * Stores both rated-media settings in one transform, so a single DataStore edit commits the sort
 * and rating strings together.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetRatedMediaFilter(
    private val ratedMediaFilter: String,
    private val ratedMediaType: String
) : suspend (MutablePreferences) -> Unit {
    /**
     * The constructor values overwrite any earlier ones; neither key is left stale after one
     * invoke.
     */
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[FilterKeys.instance.ratedMediaSortBy] = ratedMediaFilter
        prefs[FilterKeys.instance.ratedMediaRatingBy] = ratedMediaType
    }
}
