/*
 * Suspend callable that asks the view model's repository for one user's custom lists.
 */
package com.briribex.movieshows.mediafetch

class CustomListFetcher(
    private val viewModel: BaseMediaViewModel,
    private val userName: String
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getCustomLists(userName)
}
