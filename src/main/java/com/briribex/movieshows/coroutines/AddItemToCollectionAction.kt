/*
 * Invoking the action suspends while the stored body is passed to addToCollection on the
 * authenticated repository, and it returns nothing.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostCollectionMediaListBody

class AddItemToCollectionAction(
    private val viewModel: TraktUserRepository,
    private val body: PostCollectionMediaListBody
) {
    suspend operator fun invoke() {
        viewModel.getAuthRepository().addToCollection(body)
    }
}
