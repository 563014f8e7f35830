/*
 * Suspend callable that calls the repository's getWatchedMovies for the stored user name.
 */
package com.briribex.movieshows.mediafetch

class MovieWatchListFetcher(
    private val viewModel: BaseMediaViewModel,
    private val userName: String
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getWatchedMovies(userName)
}
