/*
 * Gathers the shows behind a person's Trakt credits into the activity's show list and removes
 * repeats. It reads the list, appends the shows from the cast and from each crew department, then
 * writes a deduplicated copy back through setShowList.
 */
package com.briribex.movieshows.ui.activities.people

import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.models.trakt.traktMedia.credits.TraktMediaCredits

// Adds the shows of every cast and crew credit, then keeps one show per Trakt id
internal fun PeopleDetailActivity.loadCombinedCreditsShows(creditsResource: Resource<TraktMediaCredits>) {
    val list = getShowList()
    // Precondition: the resource must be a SuccessResource, or this cast throws
    // ClassCastException; null data or a null department is skipped by the safe calls.
    val creditsResource = creditsResource as SuccessResource<TraktMediaCredits>
    // Filtering out null shows first is what lets the !! in map hold.
    creditsResource.data?.cast?.filter { it.show != null }?.map { it.show!! }?.let { mappedList ->
        list.addAll(mappedList)
    }
    creditsResource.data?.crew?.directing?.filter { it.show != null }?.map { it.show!! }
        ?.let { mappedList -> list.addAll(mappedList) }
    creditsResource.data?.crew?.production?.filter { it.show != null }?.map { it.show!! }
        ?.let { mappedList -> list.addAll(mappedList) }
    creditsResource.data?.crew?.writing?.filter { it.show != null }?.map { it.show!! }
        ?.let { mappedList -> list.addAll(mappedList) }
    creditsResource.data?.crew?.sound?.filter { it.show != null }?.map { it.show!! }
        ?.let { mappedList -> list.addAll(mappedList) }
    creditsResource.data?.crew?.camera?.filter { it.show != null }?.map { it.show!! }
        ?.let { mappedList -> list.addAll(mappedList) }
    creditsResource.data?.crew?.costumeAndMakeup?.filter { it.show != null }?.map { it.show!! }
        ?.let { mappedList -> list.addAll(mappedList) }
    creditsResource.data?.crew?.crew?.filter { it.show != null }?.map { it.show!! }
        ?.let { mappedList -> list.addAll(mappedList) }
    creditsResource.data?.crew?.art?.filter { it.show != null }?.map { it.show!! }
        ?.let { mappedList -> list.addAll(mappedList) }
    creditsResource.data?.cast?.filter { it.show != null }?.map { it.show!! }?.let { mappedList ->
        list.addAll(mappedList)
    }
    // The list is read again here, so the additions reach it only if getShowList returns the same
    // mutable list as before. distinctBy keeps the first show for each trakt id, so shows already
    // in the list win over new ones: ids 5, 7, 5 give 5, 7, and all shows with no trakt id
    // collapse into one.
    setShowList(
        getShowList().distinctBy { it.ids?.trakt }
            .toMutableList()
    )
}
