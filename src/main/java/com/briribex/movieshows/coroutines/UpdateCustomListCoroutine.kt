/*
 * Forwards an access token, a list id and a PostCreateListBody to updateCustomList and returns the
 * CustomList it yields; creating a list uses the same body type.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostCreateListBody
import com.briribex.movieshows.models.trakt.postResponse.CustomList

suspend fun UpdateCustomListCoroutine(viewModel:TraktUserRepository,access: String, listId:String, body: PostCreateListBody): CustomList {
    return TraktUserRepository.getAuthRepository(viewModel).updateCustomList(
        access,
        listId,
        body
    )
}
