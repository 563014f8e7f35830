package com.briribex.movieshows.coroutines

import k.s1

/**
 * Wraps a single repository call; anything it throws reaches the caller unhandled.
 */
class LikeCommentCall(private val viewModel: TraktUserRepository, private val commentId:String) {

    suspend operator fun invoke(): s1<Void> {
        return viewModel.authRepository.unhideItem(commentId)
    }
}
