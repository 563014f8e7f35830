/*
 * Posts a comment body through the auth repository when invoked and returns the extended comment
 * that the repository gives back.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostComment
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended

class PostCommentCall(private val viewModel: TraktUserRepository, private val postComment: PostComment)  {

    suspend operator fun invoke(): CommentExtended {
        return viewModel.authRepository.postComment(postComment)
    }
}
