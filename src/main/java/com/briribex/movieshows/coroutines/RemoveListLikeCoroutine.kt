package com.briribex.movieshows.coroutines

/**
 * Mixing a named token with a positional listId compiles only while accessToken stays first.
 */
suspend fun RemoveListLikeCoroutine(viewModel:TraktUserRepository,access: String, listId: String){
    return TraktUserRepository.getAuthRepository(viewModel).removeListLike(
        accessToken = access,
        listId
    )
}
