/*
 * Likes one comment through the auth repository and returns the bodiless Retrofit response
 * unchecked.
 */
package com.briribex.movieshows.coroutines

import retrofit2.Response

class LikeCommentCall(private val viewModel: TraktUserRepository, private val commentId:String) {

    suspend operator fun invoke(): Response<Void> {
        return viewModel.authRepository.likeComment(commentId)
    }
}
