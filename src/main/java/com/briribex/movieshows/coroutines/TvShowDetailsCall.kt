/*
 * Fetches TMDB details for one show in the given language from the details repository; callers
 * must handle a null result.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.tmdb.tvShow.TVShowDetail

class TvShowDetailsCall(
    private val viewModel: TvShowViewModel,
    private val showId: String,
    private val language: String
) {

    suspend operator fun invoke(): TVShowDetail? {
        return viewModel.detailsRepo.getTmdbShowDetail(showId, language)
    }

}
