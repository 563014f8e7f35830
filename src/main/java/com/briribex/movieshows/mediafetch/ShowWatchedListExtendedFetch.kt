/*
 * Invoking the object from a coroutine returns the repository's collected-shows list for the
 * stored username, as HShowExtended items.
 */
package com.briribex.movieshows.mediafetch

import com.briribex.movieshows.models.trakt.list.HShowExtended

class ShowWatchedListExtendedFetch(
    private val viewModel: BaseMediaViewModel,
    private val username: String
) {
    suspend operator fun invoke(): List<HShowExtended> {
        return viewModel.baseMediaRepository.getCollectedShows(username)
    }
}
