/*
 * Forwards an access token and a list id to unlikeCustomList and ignores whatever it returns.
 */
package com.briribex.movieshows.coroutines

suspend fun RemoveListLikeCoroutine(viewModel:TraktUserRepository,access: String, listId: String){
    TraktUserRepository.getAuthRepository(viewModel).unlikeCustomList(
        access,
        listId
    )
}
