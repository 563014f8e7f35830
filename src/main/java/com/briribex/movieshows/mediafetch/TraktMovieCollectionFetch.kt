/*
 * Invoking the object from a coroutine fetches the stored user's collected movies from the view
 * model's repository.
 */
package com.briribex.movieshows.mediafetch

import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended

class TraktMovieCollectionFetch(
    private val viewModel: BaseMediaViewModel,
    private val username: String
) {
    suspend operator fun invoke(): List<TraktCollectionMovieExtended> {
        return viewModel.baseMediaRepository.getCollectionMovies(username)
    }
}
