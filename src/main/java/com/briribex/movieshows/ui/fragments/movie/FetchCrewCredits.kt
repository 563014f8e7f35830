package com.briribex.movieshows.ui.fragments.movie

import com.briribex.movieshows.models.trakt.traktMedia.people.TraktMediaPeople

/**
 * Adds the first director, writer and producer of the crew to the crew's data list
 * and passes the people to the [MovieDetailsFragment].
 */
suspend fun fetchCrewCredits(people: TraktMediaPeople?, fragment: MovieDetailsFragment) {
    people?.let { peopleMedia ->
        peopleMedia.crew?.let { crew ->

            // Fetch Directors
            val directors = crew.directing?.takeIf { it.isNotEmpty() }?.firstOrNull {
                // Only an exact, case-sensitive "Director" job matches, so the result can be null
                // even when directing has entries.
                it.jobs?.any { job -> job == "Director" } == true
            }
            directors?.let {
                // Appends in place, so a second call on the same object adds duplicates; nothing
                // is added when data is null.
                peopleMedia.crew?.data?.add(it)
            }

            // Fetch Writers
            val writers = crew.writing?.takeIf { it.isNotEmpty() }?.firstOrNull()
            writers?.let {
                peopleMedia.crew?.data?.add(it)
            }

            // Fetch Producers
            val producers = crew.production?.takeIf { it.isNotEmpty() }?.firstOrNull()
            producers?.let {
                peopleMedia.crew?.data?.add(it)
            }
        }
    }

    // Store the people object in the fragment, also when it is null
    fragment.storeMediaPeople(people)
}
