/*
 * Builds the display list for collected shows. The receiving sorter gets the shows and the sort
 * code, and its sorted output is copied into a new list. For sort code 76852 the shows are grouped
 * under date rows, and a footer row is always appended last.
 */
package com.briribex.movieshows.comment.replies

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.sorting.MediaSorter
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended

internal fun MediaSorter.sortCollectionShows(selectedItemIds: HashSet<String>, newShows: List<TraktCollectionShowExtended>, sortType: Int, sortOrder: Long): List<TraktCollectionShowExtended> {
        val showItems = ArrayList<TraktCollectionShowExtended>()
        apply {
            // The items go in before the sort code, and both are set before sortedItems is read.
            setItems(newShows)
            setSortFromCode(sortType, sortOrder)

            showItems.clear()
            val sortedItems = sortedItems<TraktCollectionShowExtended>()
            // Example: shows collected on days A, B, B give [date A, s1, date B, s2, s3, footer];
            // each date string gets at most one row per call.
            if (sortType == 76852) {
                val seenDates = HashSet<String>()
                // A dated item goes in before the first show of each collected date.
                sortedItems.forEach {
                    val date = DateHelper.formatDate(DateHelper.parseOffsetDate(it.collectedAt))
                    if (!seenDates.contains(date)) {
                        seenDates.add(date)
                        showItems.add(TraktCollectionShowExtended().apply {
                            contentType = ContentTypes.dateType
                            this.date = date
                        })
                    }
                    // The shows get their type only in this branch; the copy below keeps their
                    // existing types.
                    it.contentType = ContentTypes.showType
                    showItems.add(it)
                }
            } else {
                showItems.addAll(sortedItems)
            }

            // Add a boundary item at the bottom of the list.
            showItems.add(TraktCollectionShowExtended().apply { contentType = ContentTypes.footerType })
        }
        return showItems
}
