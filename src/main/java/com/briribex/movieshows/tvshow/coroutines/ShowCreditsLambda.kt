/*
 * Adds the first crew member whose jobs include Director, plus the first writer and the first
 * producer, to the crew's data list before handing all the people to the fragment.
 */
package com.briribex.movieshows.tvshow.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.people.TraktMediaPeople

fun showCredits(people: TraktMediaPeople?, fragment: ShowDetailsFragment) {
    people?.crew?.let {
        // Directing
        it.directing?.firstOrNull { it.jobs?.contains("Director") == true }?.let { directing ->
            people.crew?.data?.add(directing)
        }
        // Writing
        it.writing?.firstOrNull()?.let { writing ->
            people.crew?.data?.add(writing)
        }
        // Production
        it.production?.firstOrNull()?.let { producer ->
            people.crew?.data?.add(producer)
        }
    }
    // This call runs even when people is null.
    fragment.setMediaPeople(people)
}
