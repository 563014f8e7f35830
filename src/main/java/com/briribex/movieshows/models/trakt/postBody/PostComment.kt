/*
 * Comment body with optional movie, show, season, episode or list targets, text defaulting to
 * empty and spoiler to false.
 */
package com.briribex.movieshows.models.trakt.postBody

data class PostComment(

    var movie: PostCommentMedia? = null,
    var show: PostCommentMedia? = null,
    var season: PostCommentMedia? = null,
    var episode: PostCommentMedia? = null,
    var list: PostCommentMedia? = null,
    var comment: String = "",
    var spoiler: Boolean = false
)
