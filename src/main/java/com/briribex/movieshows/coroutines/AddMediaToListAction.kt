/*
 * Holds a user name, list name and media item, and on invoke forwards all three to addMediaToList
 * on the authenticated repository, returning its ResponseItemsAdded unchanged.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postResponse.ResponseItemsAdded

class AddMediaToListAction(
    private val viewModel: TraktUserRepository,
    private val userName: String,
    private val listName: String,
    private val media: PostMedia
) {
    suspend operator fun invoke(): ResponseItemsAdded {
        return viewModel.getAuthRepository().addMediaToList(userName, listName, media)
    }
}
