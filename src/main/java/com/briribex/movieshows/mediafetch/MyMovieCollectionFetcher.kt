/*
 * Suspend callable that takes no user name and calls the repository's getMyCollectionMovies.
 */
package com.briribex.movieshows.mediafetch

class MyMovieCollectionFetcher(
    private val viewModel: BaseMediaViewModel
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getMyCollectionMovies()
}
