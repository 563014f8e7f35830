/*
 * Forwards a comment id to deleteComment on the auth repository and discards any result.
 */
package com.briribex.movieshows.coroutines

suspend fun DeleteCommentCoroutine(viewModel:TraktUserRepository, commentId: String){
    TraktUserRepository.getAuthRepository(viewModel).deleteComment(commentId)
}
