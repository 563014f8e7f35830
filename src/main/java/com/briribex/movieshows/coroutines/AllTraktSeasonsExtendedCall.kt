/*
 * Invoking it fetches one show's extended Trakt seasons from the details repository; the list and
 * its entries may be null.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason

class AllTraktSeasonsExtendedCall(private val viewModel: TvShowViewModel,private val showId: String) {

    suspend operator fun invoke(): List<TraktExtendedSeason?>? {
        return viewModel.detailsRepo.getTraktSeasons(showId)
    }
}
