/*
 * Forwards an access token and a PostCreateListBody to createCustomList and returns the resulting
 * CustomList; any exception from that call reaches the caller.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostCreateListBody
import com.briribex.movieshows.models.trakt.postResponse.CustomList

suspend fun CreateCustomListCoroutine(viewModel:TraktUserRepository,access: String, body: PostCreateListBody): CustomList {
    return TraktUserRepository.getAuthRepository(viewModel).createCustomList(
        access,
        body
    )
}
