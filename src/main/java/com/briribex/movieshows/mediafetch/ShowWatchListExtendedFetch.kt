/*
 * Wraps one repository query: invoking the object from a coroutine returns the watched shows for
 * the stored username.
 */
package com.briribex.movieshows.mediafetch

import com.briribex.movieshows.models.trakt.list.WShowExtended

class ShowWatchListExtendedFetch(
    private val viewModel: BaseMediaViewModel,
    private val username: String
) {
    suspend operator fun invoke(): List<WShowExtended> {
        return viewModel.baseMediaRepository.getWatchedShows(username)
    }
}
