/*
 * Orders custom lists by like count according to the activity's selectedOrderDirection: 5658 sorts
 * ascending, 5659 descending, and any other value returns the input list unchanged.
 */
package com.briribex.movieshows.ui.activities.trakt

import com.briribex.movieshows.models.trakt.postResponse.CustomList

internal fun sortCustomLists(activity: CustomListActivity, customLists: List<CustomList>): List<CustomList> {
    return when (activity.selectedOrderDirection) {
        5658L -> {
            customLists.sortedBy { it.likeCount }
        }
        5659L -> {
            customLists.sortedByDescending { it.likeCount }
        }
        else -> customLists
    }
}
