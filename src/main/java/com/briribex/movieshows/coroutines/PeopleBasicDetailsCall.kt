package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.tmdb.people.PeopleDetail

class PeopleBasicDetailsCall(
    private val viewModel: PeopleViewModel,
    private val personId: String,
    private val language: String,
    private val traktSlug: String
) {

    /**
     * Returns null only when the first lookup returns null. An exception from either lookup
     * switches to the Trakt fallback instead.
     */
    suspend operator fun invoke(): PeopleDetail? {

        return try {
            val peopleDetail = viewModel.peopleRepo.getPeopleDetail(personId, language)
            val needsEnglish = peopleDetail?.biography?.isBlank() ?: true

            if (peopleDetail == null) return null

            if (needsEnglish) {
                val peopleEN = viewModel.peopleRepo.getPeopleDetail(personId, "en-US")
                // A blank biography is replaced by the en-US one, so it is null when that lookup
                // returns null.
                peopleDetail.biography = peopleEN?.biography
            }

            return peopleDetail
        } catch (e: Exception) {

            // Fall back to the Trakt person data when the TMDB lookup fails
            val traktPerson = viewModel.peopleRepo.getTraktPerson(traktSlug)

            // Missing Trakt fields become empty strings. A failure here is not caught.
            PeopleDetail(
                birthday = traktPerson?.birthday ?: "",
                place_of_birth = traktPerson?.birthplace ?: "",
                deathday = traktPerson?.death ?: "",
                known_for_department = traktPerson?.title ?: "",
                biography = traktPerson?.overview ?: ""
            )
        }
    }
}
