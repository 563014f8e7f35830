/*
 * Forwards an access token and a PostComment to editComment and returns a Retrofit Response that
 * has no body to read.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostComment
import retrofit2.Response

suspend fun UpdateCommentCoroutine(viewModel:TraktUserRepository,access: String, comment: PostComment): Response<Void> {
    return TraktUserRepository.getAuthRepository(viewModel).editComment(
        access,
        comment
    )
}
