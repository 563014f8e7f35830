/*
 * Invoking removes the stored media from the collection through the authenticated repository, and
 * returns nothing to the caller.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostMedia

class RemoveCollectionItemAction(
    private val viewModel: TraktUserRepository,
    private val media: PostMedia
) {
    suspend operator fun invoke() {
        viewModel.getAuthRepository().removeFromCollection(media)
    }
}
