/*
 * Delegates to the activity's getPreviousValidPosition, starting one before fromIndex; fromIndex 5
 * asks about position 4.
 */
package com.briribex.movieshows.ui.activities.trakt

internal fun lastValidIndex(ratedMediaActivity: RatedMediaActivity, fromIndex: Int): Int {
    return (ratedMediaActivity.getPreviousValidPosition(fromIndex - 1))
}
