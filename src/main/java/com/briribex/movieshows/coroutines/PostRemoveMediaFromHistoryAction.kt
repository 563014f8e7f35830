/*
 * Passes the stored media to removeFromHistory on the authenticated repository and returns its
 * ResponseItemsAdded, the same response type the add-to-list action returns.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postResponse.ResponseItemsAdded

class PostRemoveMediaFromHistoryAction(
    private val viewModel: TraktUserRepository,
    private val media: PostMedia
) {
    suspend operator fun invoke(): ResponseItemsAdded {
        return viewModel.getAuthRepository().removeFromHistory(media)
    }
}
