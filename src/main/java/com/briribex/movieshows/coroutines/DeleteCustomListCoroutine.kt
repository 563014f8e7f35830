/*
 * Forwards an access token and a list id to deleteCustomList and returns its bodiless Retrofit
 * Response.
 */
package com.briribex.movieshows.coroutines

import retrofit2.Response

suspend fun DeleteCustomListCoroutine(viewModel:TraktUserRepository,access:String, listId: String): Response<Void> {
    return TraktUserRepository.getAuthRepository(viewModel).deleteCustomList(
        access,
        listId
    )
}
