/*
 * Returns getShowRatings for a nullable showId from the details repository, and hands a null
 * Ratings straight back to the caller.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.Ratings

class GetShowRatingsAction(
    private val viewModel: TvShowViewModel,
    private val showId: Int?
) {
    suspend operator fun invoke(): Ratings? {
        return viewModel.getDetailsRepo().getShowRatings(showId)
    }
}
