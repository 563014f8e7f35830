/*
 * Invoking asks the view model's details repository for getOmdbSeason with the stored imdbId and
 * season string, and returns the nullable result as received.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.omdb.OMDBSeason

class GetOmdbSeasonAction(
    private val viewModel: TvShowViewModel,
    private val imdbId: String,
    private val season: String
) {
    suspend operator fun invoke(): OMDBSeason? {
        return viewModel.getDetailsRepo().getOmdbSeason(imdbId, season)
    }
}
