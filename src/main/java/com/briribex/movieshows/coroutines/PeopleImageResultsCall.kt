/*
 * Invoking it fetches one person's images in the given language from the people repository and
 * returns the result as is.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult

class PeopleImageResultsCall(
    private val viewModel: PeopleViewModel,
    private val personId: String,
    private val language: String
) {

    suspend operator fun invoke(): PeopleImagesResult {
        return viewModel.peopleRepo.getPeopleImages(personId, language)
    }
}
