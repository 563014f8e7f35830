package com.briribex.movieshows.coroutines

import retrofit2.Response

/**
 * Returns the result of revokeAccessToken as is, and any exception it throws reaches the caller.
 */
suspend fun RevokeAccessTokenCoroutine(viewModel:TraktUserRepository,access: String): Response<Void> {
    // client id and secret keep their default values
    return TraktUserRepository.getAuthRepository(viewModel).revokeAccessToken(
        access
    )
}
