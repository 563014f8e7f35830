/*
 * Adds the given media to the watchlist through the auth repository when invoked and returns the
 * items-added response; media stays publicly readable.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postResponse.ResponseItemsAdded

class PostMediaToWatchListCall(private val viewModel: TraktUserRepository,  val media: PostMedia)  {

    suspend operator fun invoke(): ResponseItemsAdded {
        return viewModel.authRepository.addToWatchlist(media)
    }
}
