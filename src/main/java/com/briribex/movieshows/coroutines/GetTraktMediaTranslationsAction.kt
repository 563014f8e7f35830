/*
 * Fetches translations of the stored imdbId into the given language, and skips the repository call
 * when no translation is needed.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation

class GetTraktMediaTranslationsAction(
    private val language: String,
    private val viewModel: TvShowViewModel,
    private val imdbId: String
) {
    suspend operator fun invoke(): List<TraktTranslation>? {
        // Only the exact string "en" returns null, so "EN" or "en-US" still send a request.
        return if (language != "en") {
            viewModel.getDetailsRepo().getTranslations(imdbId, language)
        } else {
            null
        }
    }
}
