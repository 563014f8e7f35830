/*
 * Posts a reply through the auth repository, passing the user slug alongside the reply body, and
 * returns the resulting extended comment.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.postBody.PostCommentReply
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended

class PostCommentReplyCall(private val viewModel: TraktUserRepository, private val userSlug: String, private val postReply:PostCommentReply) {

    suspend operator fun invoke(): CommentExtended {
        return viewModel.authRepository.replyToComment(userSlug, postReply)
    }
}
