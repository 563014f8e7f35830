/*
 * Invoking the object returns the repository's extended show list; like the movie counterpart, it
 * passes no username.
 */
package com.briribex.movieshows.mediafetch

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

class TraktShowRecommendationsFetch(
    private val viewModel: BaseMediaViewModel
) {
    suspend operator fun invoke(): List<TraktExtendedTVShow> {
        return viewModel.baseMediaRepository.getExtendedShows()
    }
}
