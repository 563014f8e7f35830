/*
 * Invoking the object from a coroutine fetches the stored user's collected shows from the view
 * model's repository.
 */
package com.briribex.movieshows.mediafetch

import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended

class TraktShowCollectionFetch(
    private val viewModel: BaseMediaViewModel,
    private val username: String
) {
    suspend operator fun invoke(): List<TraktCollectionShowExtended> {
        return viewModel.baseMediaRepository.getCollectionShows(username)
    }
}
