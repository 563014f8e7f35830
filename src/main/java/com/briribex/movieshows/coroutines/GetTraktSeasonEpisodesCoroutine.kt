/*
 * Forwards the show id, season and language strings to getTraktEpisodes on the TvShowViewModel's
 * details repository and returns the list.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode

suspend fun GetTraktSeasonEpisodesCoroutine(viewModel: TvShowViewModel, showId:String, season:String, language:String): List<TraktExtendedEpisode> {
    return TvShowViewModel.getDetailsRepo(viewModel).getTraktEpisodes(showId, season, language)
}
