/*
 * Holds a user name, list id and slug, and passes all three unchanged to getCustomListItems
 * whenever invoked.
 */
package com.briribex.movieshows.mediafetch

class CustomListItemsFetcher(
    private val viewModel: BaseMediaViewModel,
    private val userName: String,
    private val listId: String,
    private val listSlug: String
) {
    suspend operator fun invoke() =
        viewModel.baseMediaRepository.getCustomListItems(userName, listId, listSlug)
}
