package com.briribex.movieshows.coroutines

import k.s1

/**
 * The positional listId after a named accessToken compiles only while accessToken stays the first
 * parameter.
 */
suspend fun DeleteCustomListCoroutine(viewModel:TraktUserRepository,access:String, listId: String): s1<Void> {
    return TraktUserRepository.getAuthRepository(viewModel).deleteCustomList(
        accessToken = access,
        listId
    )
}
