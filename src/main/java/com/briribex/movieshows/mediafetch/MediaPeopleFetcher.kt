/*
 * Suspend callable that passes a user name and media id to the repository's getMediaPeople.
 */
package com.briribex.movieshows.mediafetch

class MediaPeopleFetcher(
    private val viewModel: BaseMediaViewModel,
    private val userName: String,
    private val mediaId: String,
) {
    suspend operator fun invoke() =
        viewModel.baseMediaRepository.getMediaPeople(userName, mediaId)
}
