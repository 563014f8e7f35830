/*
 * Requests one page of comments for a show identified by both showId and imdbId, hands page and
 * limit to getComments unchanged, and returns the nullable list as received.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended

class GetShowReviewsAction(
    private val viewModel: TvShowViewModel,
    private val showId: Int?,
    private val imdbId: String,
    private val page: Int,
    private val limit: Int
) {
    suspend operator fun invoke(): List<CommentExtended>? {
        return viewModel.getDetailsRepo().getComments(showId, imdbId, page, limit)
    }
}
