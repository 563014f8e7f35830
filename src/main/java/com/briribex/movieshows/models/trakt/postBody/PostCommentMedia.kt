/*
 * Names a comment target by title, empty by default, and optional ids.
 */
package com.briribex.movieshows.models.trakt.postBody

import com.briribex.movieshows.models.trakt.extras.Ids

data class PostCommentMedia(
    var title: String = "",
    var ids: Ids? = null,
)
