/*
 * Delegates to the activity's getNextValidPosition, starting one past fromIndex; fromIndex 5 asks
 * about position 6.
 */
package com.briribex.movieshows.ui.activities.trakt

internal fun nextValidIndex(ratedMediaActivity: RatedMediaActivity, fromIndex: Int): Int {
    return ratedMediaActivity.getNextValidPosition(fromIndex + 1)
}
