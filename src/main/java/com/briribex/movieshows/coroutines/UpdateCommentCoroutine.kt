package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostComment
import k.s1

/**
 * No separate comment id is passed, so only the token and PostComment go through.
 */
suspend fun UpdateCommentCoroutine(viewModel:TraktUserRepository,access: String, comment: PostComment): s1<Void> {
    return TraktUserRepository.getAuthRepository(viewModel).editComment(
        accessToken = access,
        comment = comment
    )
}
