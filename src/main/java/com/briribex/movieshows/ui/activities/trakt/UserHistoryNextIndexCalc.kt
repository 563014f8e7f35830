/*
 * Asks the activity for the next valid index, searching from one after the given index.
 */
package com.briribex.movieshows.ui.activities.trakt

class UserHistoryNextIndexCalc(
    private val activity: UserHistoryActivity,
    private val index: Int
) {
    suspend operator fun invoke(): Int {
        return activity.findNextValidIndex(index + 1)
    }
}
