/*
 * Suspend callable that takes no user name and calls the repository's getMyWatchedMovies.
 */
package com.briribex.movieshows.mediafetch

class MyMovieWatchListFetcher(
    private val viewModel: BaseMediaViewModel
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getMyWatchedMovies()
}
