/*
 * Keeps one UserStats value and, when invoked, passes it to the auth view model for caching.
 */
package com.briribex.movieshows.ui.activities.movie

import com.briribex.movieshows.models.trakt.stats.UserStats

internal class UserStatsSetter(
    private val activity: MoviesActivity,
    private val stats: UserStats
) {
    suspend operator fun invoke() {
        activity.mAuthViewModel.cacheUserStats(stats)
    }
}
