/*
 * Adds the given media to the user's history through the auth repository when invoked and returns
 * the items-added response.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postResponse.ResponseItemsAdded

class PostMediaToHistoryCall(private val viewModel: TraktUserRepository, private val media: PostMedia)  {

    suspend operator fun invoke(): ResponseItemsAdded {
        return viewModel.authRepository.addToHistory(media)
    }
}
