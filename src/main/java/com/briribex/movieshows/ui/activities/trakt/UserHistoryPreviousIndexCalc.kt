/*
 * Asks the activity for the last valid index, searching from one before the given index.
 */
package com.briribex.movieshows.ui.activities.trakt

class UserHistoryPreviousIndexCalc(
    private val activity: UserHistoryActivity,
    private val index: Int
) {
    suspend operator fun invoke(): Int {
        return activity.findLastValidIndex(index - 1)
    }
}
