/*
 * Returns the nullable show that getTraktShow yields for showId from the TvShowViewModel's details
 * repository.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

suspend fun GetTraktTVShowCoroutine(viewModel: TvShowViewModel, showId: String):TraktExtendedTVShow?{
    return TvShowViewModel.getDetailsRepo(viewModel).getTraktShow(showId)
}
