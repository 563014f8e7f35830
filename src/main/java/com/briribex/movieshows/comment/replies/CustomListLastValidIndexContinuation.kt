package com.briribex.movieshows.comment.replies

/**
 * Searches backward for a valid item, starting one position before index.
 */
internal fun CustomListItemsFragment.customListLastValidIndex(index: Int): Int {
        val checkIndex = index - 1
        return findPreviousItemAccess(checkIndex)

}
