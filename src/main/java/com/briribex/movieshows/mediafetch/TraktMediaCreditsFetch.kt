/*
 * Holds a username, media type and media id, and passes all three to the repository's credits
 * query on each invocation.
 */
package com.briribex.movieshows.mediafetch

import com.briribex.movieshows.models.trakt.traktMedia.credits.TraktMediaCredits

class TraktMediaCreditsFetch(
    private val viewModel: BaseMediaViewModel,
    private val username: String,
    private val mediaType: String,
    private val mediaId: String
) {
    /**
     * Argument order matters: username, then type, then id, matching getMediaCredits.
     */
    suspend operator fun invoke(): TraktMediaCredits {
        return viewModel.baseMediaRepository.getMediaCredits(username, mediaType, mediaId)
    }
}
