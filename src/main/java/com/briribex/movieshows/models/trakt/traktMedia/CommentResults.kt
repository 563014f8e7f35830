/*
 * Pairs a nullable integer id with a nullable list of CommentExtended values.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.models.trakt.CommentExtended

data class CommentResults(
    var traktId: Int? = null,
    var commentList: List<CommentExtended>? = null
)
