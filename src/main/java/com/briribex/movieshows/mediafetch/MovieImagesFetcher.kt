/*
 * Suspend callable that passes a user name and media id to the repository's getMovieImages.
 */
package com.briribex.movieshows.mediafetch

class MovieImagesFetcher(
    private val viewModel: BaseMediaViewModel,
    private val userName: String,
    private val mediaId: String
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getMovieImages(userName, mediaId)
}
