/*
 * Passes the stored media to removeFromWatchlist on the authenticated repository and returns its
 * ResponseItemsAdded, the same type the history-removal action returns.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postResponse.ResponseItemsAdded

class PostRemoveMediaFromWatchListAction(
    private val viewModel: TraktUserRepository,
    private val media: PostMedia
) {
    suspend operator fun invoke(): ResponseItemsAdded {
        return viewModel.getAuthRepository().removeFromWatchlist(media)
    }
}
