/*
 * Rebuilds the fragment's items list in place from new custom list entries, using its
 * traktMediaSortHelper for ordering. With sort code 76856 each entry gets a content type, and a
 * date row goes in before the first entry of each listed date. Any other code copies the sorted
 * entries unchanged, and a footer row is appended in both cases.
 */
package com.briribex.movieshows.comment.replies

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended

internal suspend fun CustomListItemsFragment.customListSort(newItems: List<TraktCustomListItemExtended>) {

    traktMediaSortHelper.apply {
        setItems(newItems)
        setSortFromCode(sortType, order)

        // The fragment's own list is emptied and refilled rather than replaced, and this happens
        // only after the helper has its items and sort code.
        this@customListSort.items.clear()
        val sortedItems = sortedItems<TraktCustomListItemExtended>()
        if (sortType == 76856) {
            // A dated item goes in before the first entry of each listed date.
            sortedItems.forEach {
                val date = DateHelper.formatDate(DateHelper.parseOffsetDate(it.listedAt))
                // deletedIds holds the dates that already have a row, so a date found in it gets
                // no new one.
                if (!deletedIds.contains(date)) {
                    deletedIds.add(date)
                    this@customListSort.items.add(TraktCustomListItemExtended().apply {
                        contentType = ContentTypes.dateType
                        this.date = date
                    })
                }
                // The five listed categories map to their own types, and any other value falls
                // back to the movie type.
                val itemType = when (category) {
                    "movie" -> {
                        ContentTypes.movieType
                    }
                    "show" -> {
                        ContentTypes.showType
                    }
                    "episode" -> {
                        ContentTypes.episodeType
                    }
                    "season" -> {
                        ContentTypes.seasonType
                    }
                    "person" -> {
                        ContentTypes.personType
                    }
                    else -> {
                        ContentTypes.movieType
                    }
                }

                it.contentType = itemType
                this@customListSort.items.add(it)
            }
        } else {
            this@customListSort.items.addAll(sortedItems)
        }

        // Add a boundary item at the bottom of the list.
        this@customListSort.items.add(TraktCustomListItemExtended().apply { this.contentType = ContentTypes.footerType })
    }
}
