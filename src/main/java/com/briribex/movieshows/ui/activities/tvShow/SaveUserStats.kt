/*
 * Passes the given stats to the auth view model's cacheUserStats.
 */
package com.briribex.movieshows.ui.activities.tvShow

import com.briribex.movieshows.models.trakt.stats.UserStats

fun TVShowActivity.SaveUserStats(userStats: UserStats) {
    mAuthViewModel.cacheUserStats(userStats)
}
