/*
 * Returns a movie's translations from detailsRepo.getTranslations. It returns null without calling
 * the repository only when language is exactly "en", so codes such as "en-US" still reach the
 * repository.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation

suspend fun MovieDetailViewModel.traktTranslationsCoroutine(
    language: String,
    movieId: String
): List<TraktTranslation>? {
    // No translations are fetched for English
    if (language == "en") return null
    // Arguments follow the repository's order, movieId then language, which is the reverse of this
    // function's parameter order.
    return this.detailsRepo.getTranslations(movieId, language)
}
