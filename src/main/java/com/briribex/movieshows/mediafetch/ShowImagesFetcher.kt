/*
 * Suspend callable that passes a media key and an optional language, which may be null, unchanged
 * to getShowImages.
 */
package com.briribex.movieshows.mediafetch

class ShowImagesFetcher(
    private val viewModel: BaseMediaViewModel,
    private val mediaKey: String,
    private val language: String?
) {
    suspend operator fun invoke() = viewModel.baseMediaRepository.getShowImages(mediaKey, language)
}
