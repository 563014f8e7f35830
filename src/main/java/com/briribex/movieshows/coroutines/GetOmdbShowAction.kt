/*
 * Invoking returns getOmdbShow for the stored imdbId from the view model's details repository,
 * with null passed through.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.omdb.OMDBTVShow

class GetOmdbShowAction(
    private val viewModel: TvShowViewModel,
    private val imdbId: String
) {
    suspend operator fun invoke(): OMDBTVShow? {
        return viewModel.getDetailsRepo().getOmdbShow(imdbId)
    }
}
