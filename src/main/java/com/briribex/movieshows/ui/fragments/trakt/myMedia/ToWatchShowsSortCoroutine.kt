/*
 * Sorts a ToWatchFragment's shows with its sort helper and refills showList, the list the fragment
 * displays. When sortField equals 76856, a header show holding the formatted listedAt date in
 * released goes before the first show of each date. Each real show is tagged as current-user or
 * other-user content before it is added.
 */
package com.briribex.movieshows.ui.fragments.trakt.myMedia

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.models.trakt.list.WShowExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

suspend fun ToWatchShowsSortCoroutine(
    fragment: ToWatchFragment,
    shows: List<WShowExtended>
): List<WShowExtended> {
    with(fragment) {
        traktMediaSortHelper.let {
            it.setSortFromCode(sortField, sortOrder)
            it.setItems(shows)
            showList.clear()
            // The sorted items are handed back to the caller
            val sortedShows = it.sortedItems<WShowExtended>()
            val headerList = HashSet<String>()
            for (showWatchedExtended in sortedShows) {
                val header = DateHelper.formatDate(DateHelper.parseOffsetDate(showWatchedExtended.listedAt))
                // The header string is built for every item, but it is added only under code 76856
                // and only once per date string.
                if (!headerList.contains(header) && sortField == 76856) {
                    headerList.add(header)
                    val show = TraktExtendedTVShow()
                    show.contentType = ContentTypes.dateHeader()
                    show.released = header
                    showList.add(show)
                }
                // Setting contentType changes the show objects themselves, so the returned items
                // carry the same tag.
                if(isCurrentUser)
                    showWatchedExtended.show?.contentType = ContentTypes.currentUserShow()
                else
                    showWatchedExtended.show?.contentType = ContentTypes.otherUserShow()
                // Null shows are skipped in showList yet kept in the returned list.
                showWatchedExtended.show?.let { showList.add(it) }
            }
            return sortedShows
        }
    }
}
