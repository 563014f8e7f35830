/*
 * Suspending extension that passes the given Ids to authRepository.removeRatingsForIds and returns
 * nothing.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.extras.Ids

suspend fun TraktUserRepository.hideMovieRecommendationCoroutine(ids: Ids){
    this.authRepository.removeRatingsForIds(ids)
}
