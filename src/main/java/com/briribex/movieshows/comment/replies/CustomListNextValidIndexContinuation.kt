package com.briribex.movieshows.comment.replies

/**
 * Searches forward for a valid item, starting one position after index.
 */
internal fun CustomListItemsFragment.customListNextValidIndex(index: Int): Int {
        val checkIndex = index + 1
        return findNextItemAccess(checkIndex)

}
