/*
 * Suspend callable that takes no user name and calls the repository's getMyCollectedMovies.
 */
package com.briribex.movieshows.mediafetch

class MyMovieWatchedListFetcher(
    private val viewModel: BaseMediaViewModel
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getMyCollectedMovies()
}
