/*
 * Suspend callable that takes no user name and calls the repository's getMyCollectionShows.
 */
package com.briribex.movieshows.mediafetch

class MyShowCollectionFetcher(
    private val viewModel: BaseMediaViewModel
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getMyCollectionShows()
}
