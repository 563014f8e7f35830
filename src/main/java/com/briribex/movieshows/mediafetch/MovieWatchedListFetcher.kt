/*
 * Suspend callable that calls the repository's getCollectedMovies for the stored user name, called
 * as fetcher().
 */
package com.briribex.movieshows.mediafetch

class MovieWatchedListFetcher(
    private val viewModel: BaseMediaViewModel,
    private val userName: String
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getCollectedMovies(userName)
}
