/*
 * Suspend callable that takes no user name and calls the repository's getMyWatchedShows.
 */
package com.briribex.movieshows.mediafetch

class MyShowWatchListFetcher(
    private val viewModel: BaseMediaViewModel
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getMyWatchedShows()
}
