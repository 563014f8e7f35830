package com.briribex.movieshows.ui.activities.trakt

import com.briribex.movieshows.models.trakt.postResponse.CustomList

class CustomListSortFifth(
    private val activity: CustomListActivity,
    private val list: List<CustomList>
) {
    suspend operator fun invoke(): List<CustomList> {
        // Only the two known order values sort; any other keeps the list as it is
        return when (activity.getSelectedOrderDirection()) {
            // sortedWith returns a new sorted list and is stable, so ties keep their input order.
            5658L -> list.sortedWith(CustomListSortFifthAscComparator())
            5659L -> list.sortedWith(CustomListSortFifthDescComparator())
            else -> list
        }
    }
}
