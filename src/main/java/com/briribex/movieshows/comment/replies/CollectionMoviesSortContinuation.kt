/*
 * Builds the display list for collected movies: the receiving sorter is loaded with the movies and
 * sort code, and its sorted result is copied into a new list. Date rows are added only for sort
 * code 76852, and a footer row always closes the list.
 */
package com.briribex.movieshows.comment.replies

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.sorting.MediaSorter
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended

internal fun MediaSorter.sortCollectionMovies(selectedItemIds: HashSet<String>, newMovies: List<TraktCollectionMovieExtended>, sortType: Int, sortOrder: Long): List<TraktCollectionMovieExtended> {
        val movieItems = ArrayList<TraktCollectionMovieExtended>()
        apply {
            // The items and the sort code are both set on the sorter before sortedItems is read.
            setItems(newMovies)
            setSortFromCode(sortType, sortOrder)

            movieItems.clear()
            val sortedItems = sortedItems<TraktCollectionMovieExtended>()
            // Example: movies collected on days A, A, B give [date A, m1, m2, date B, m3, footer];
            // a date that comes back later in the sorted order gets no second row.
            if (sortType == 76852) {
                // A dated item goes in before the first movie of each collected date.
                val seenDates = HashSet<String>()
                sortedItems.forEach {
                    val date = DateHelper.formatDate(DateHelper.parseOffsetDate(it.collectedAt))
                    if (!seenDates.contains(date)) {
                        seenDates.add(date)
                        movieItems.add(TraktCollectionMovieExtended().apply {
                            contentType = ContentTypes.dateType
                            this.date = date
                        })
                    }
                    // Only this branch sets a type on the movies; the other branch leaves whatever
                    // type they already carry.
                    it.contentType = ContentTypes.movieType
                    movieItems.add(it)
                }
            } else {
                movieItems.addAll(sortedItems)
            }

            // Add a boundary item at the bottom of the list.
            movieItems.add(TraktCollectionMovieExtended().apply { contentType = ContentTypes.footerType })
        }
        return movieItems
}
