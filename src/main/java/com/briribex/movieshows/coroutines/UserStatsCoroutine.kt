/*
 * Returns the named user's UserStats straight from authRepository.getUserStats.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.stats.UserStats

suspend fun TraktUserRepository.userStatsCoroutine(username: String): UserStats {
    return this.authRepository.getUserStats(username)
}
