/*
 * Sorts a WatchedFragment's watched shows with its sort helper and rebuilds its shows list for
 * display. Under sort codes 76858 and 76859, a header show holding the formatted watchedAt or
 * updatedAt date goes before the first show of each date. Other codes list the shows with no
 * headers. Each real show gets a current-user or other-user content type before it is added, and
 * the sorted list is returned.
 */
package com.briribex.movieshows.ui.fragments.trakt.myMedia

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.models.trakt.list.HShowExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

suspend fun WatchedShowsSortCoroutine(
    fragment: WatchedFragment,
    shows: List<HShowExtended>
): List<HShowExtended> {
    with(fragment) {
        traktMediaSortHelper.let {
            it.setSortFromCode(sortOrder, selectedOrder)
            it.setItems(shows)
            // this.shows targets the fragment's list, because the shows parameter shadows it
            // inside with.
            this.shows.clear()
            // The sorted items are handed back to the caller
            val sortedShows = it.sortedItems<HShowExtended>()
            val dateSet = HashSet<String>()
            for (showWatchedExtended in sortedShows) {
                // Codes other than 76858 and 76859 take this branch and never touch dateSet.
                if (sortOrder != (76858) && sortOrder != (76859)) {
                    if(isCurrentUser)
                        showWatchedExtended.show?.contentType = ContentTypes.currentUserShow()
                    else
                        showWatchedExtended.show?.contentType = ContentTypes.otherUserShow()
                    showWatchedExtended.show?.let { this.shows.add(it) }
                } else {
                    var header: String? = null
                    if (sortOrder == 76858) {
                        header = DateHelper.formatDate(DateHelper.parseOffsetDate(showWatchedExtended.watchedAt))
                    } else if (sortOrder == 76859) {
                        header = DateHelper.formatDate(DateHelper.parseOffsetDate(showWatchedExtended.updatedAt))
                    }

                    // Only the first show with each distinct date string gets a header; a later
                    // show with a repeated date adds none.
                    if (header != null && !dateSet.contains(header)) {
                        dateSet.add(header)
                        val show = TraktExtendedTVShow()
                        show.contentType = ContentTypes.dateHeader()
                        show.released = header
                        this.shows.add(show)
                    }
                    // Tagging changes the shared show objects, so the returned items carry the
                    // same contentType.
                    if(isCurrentUser)
                        showWatchedExtended.show?.contentType = ContentTypes.currentUserShow()
                    else
                        showWatchedExtended.show?.contentType = ContentTypes.otherUserShow()
                    // Null shows are left out of this.shows but kept in the returned sortedShows.
                    showWatchedExtended.show?.let { this.shows.add(it) }
                }
            }
            return sortedShows
        }
    }
}
