package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.auth.AccessToken

/**
 * Under OAuth, callBackLink must equal the redirect URI used when the code was issued.
 */
suspend fun GetAccessTokenCoroutine(viewModel:TraktUserRepository,code: String, callBackLink: String): AccessToken {
    // client id and secret keep their default values
    return TraktUserRepository.getAuthRepository(viewModel).requestAccessToken(
        code,
        callBackLink
    )
}
