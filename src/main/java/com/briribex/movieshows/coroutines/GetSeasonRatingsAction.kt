/*
 * Passes a nullable season number and the imdbId to getEpisodeRatings and returns its Ratings,
 * which is declared non-null, unlike the show-ratings action.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.Ratings

class GetSeasonRatingsAction(
    private val viewModel: TvShowViewModel,
    private val season: Int?,
    private val imdbId: String
) {
    suspend operator fun invoke(): Ratings {
        return viewModel.getDetailsRepo().getEpisodeRatings(season, imdbId)
    }
}
