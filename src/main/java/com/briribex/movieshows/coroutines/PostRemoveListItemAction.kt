/*
 * Removes one media item from a user's list, identified by the string listId, through the
 * authenticated repository, and gives the caller no result.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostMedia

class PostRemoveListItemAction(
    private val viewModel: TraktUserRepository,
    private val userName: String,
    private val listId: String,
    private val media: PostMedia
) {
    suspend operator fun invoke() {
        viewModel.getAuthRepository().removeMediaFromList(userName, listId, media)
    }
}
