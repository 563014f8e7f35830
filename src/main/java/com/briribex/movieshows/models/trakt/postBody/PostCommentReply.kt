/*
 * Reply body holding only text and a spoiler flag, both required.
 */
package com.briribex.movieshows.models.trakt.postBody

data class PostCommentReply(
    val comment: String,
    val spoiler: Boolean
)
