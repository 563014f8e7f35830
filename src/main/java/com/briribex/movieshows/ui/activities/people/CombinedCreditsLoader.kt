/*
 * Gathers the movies from a person's cast credits and from the listed crew departments into the
 * detail activity's movie list. It adds to whatever the list already holds, then replaces the list
 * with a copy that keeps one entry per Trakt ID. Sections that are absent and credits without a
 * movie are skipped.
 */
package com.briribex.movieshows.ui.activities.people

import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.models.trakt.traktMedia.credits.TraktMediaCredits

/**
 * The response must be a SuccessResource, because any other Resource subtype makes the casts in
 * invoke throw ClassCastException.
 */
internal class CombinedCreditsLoader(
    private val activity: PeopleDetailActivity,
    private val response: Resource<TraktMediaCredits>
) {
    /**
     * The order of the additions decides which duplicate survives, since distinctBy keeps the
     * first entry per Trakt ID. For example, cast A (7), then directing A (7), then writing B (9)
     * gives [A, B]. Movies whose ids are null share the key null, so only the first of them is
     * kept.
     */
    suspend operator fun invoke() {
        // This is the activity's own list object, so addAll changes it in place until the final
        // reassignment.
        val movies = activity.movieList
        // Add Cast Movies
        (response as SuccessResource<TraktMediaCredits>).data?.cast?.let { casting ->
            movies.addAll(casting.filter { it.movie != null }.map { it.movie!! })
        }

        // Add Crew Movies, Directing
        (response as SuccessResource<TraktMediaCredits>).data?.crew?.directing?.let { crewMovies ->
            movies.addAll(crewMovies.filter { it.movie != null }.map { it.movie!! })
        }

        // Add Crew Movies, Production
        (response as SuccessResource<TraktMediaCredits>).data?.crew?.production?.let { crewMovies ->
            movies.addAll(crewMovies.filter { it.movie != null }.map { it.movie!! })
        }

        // Add Crew Movies, Writing
        (response as SuccessResource<TraktMediaCredits>).data?.crew?.writing?.let { crewMovies ->
            movies.addAll(crewMovies.filter { it.movie != null }.map { it.movie!! })
        }

        // Add Crew Movies, Sound
        (response as SuccessResource<TraktMediaCredits>).data?.crew?.sound?.let { crewMovies ->
            movies.addAll(crewMovies.filter { it.movie != null }.map { it.movie!! })
        }

        // Add Crew Movies, Camera
        (response as SuccessResource<TraktMediaCredits>).data?.crew?.camera?.let { crewMovies ->
            movies.addAll(crewMovies.filter { it.movie != null }.map { it.movie!! })
        }

        // Add Crew Movies, costumeAndMakeup
        (response as SuccessResource<TraktMediaCredits>).data?.crew?.costumeAndMakeup?.let { crewMovies ->
            movies.addAll(crewMovies.filter { it.movie != null }.map { it.movie!! })
        }

        // Add Crew Movies, Crew
        (response as SuccessResource<TraktMediaCredits>).data?.crew?.crew?.let { crewMovies ->
            movies.addAll(crewMovies.filter { it.movie != null }.map { it.movie!! })
        }

        // Add Crew Movies, Art
        (response as SuccessResource<TraktMediaCredits>).data?.crew?.art?.let { crewMovies ->
            movies.addAll(crewMovies.filter { it.movie != null }.map { it.movie!! })
        }
        (response as SuccessResource<TraktMediaCredits>).data?.cast?.let { casting ->
            movies.addAll(casting.filter { it.movie != null }.map { it.movie!! })
        }

        // Remove duplicates by Trakt ID
        activity.movieList = activity.movieList.distinctBy { it.ids?.trakt }.toMutableList()
    }
}
