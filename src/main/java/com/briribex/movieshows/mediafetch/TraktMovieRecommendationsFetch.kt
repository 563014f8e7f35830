/*
 * Invoking the object returns the repository's extended movie list; unlike the user-scoped
 * fetches, it passes no username.
 */
package com.briribex.movieshows.mediafetch

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie

class TraktMovieRecommendationsFetch(
    private val viewModel: BaseMediaViewModel
) {
    suspend operator fun invoke(): List<TraktExtendedMovie> {
        return viewModel.baseMediaRepository.getExtendedMovies()
    }
}
