/*
 * Suspend callable that takes no user name and calls the repository's getMyCollectedShows.
 */
package com.briribex.movieshows.mediafetch

class MyShowWatchedListFetcher(
    private val viewModel: BaseMediaViewModel
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getMyCollectedShows()
}
