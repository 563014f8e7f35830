/*
 * Forwards the stored comment type from each snapshot, and emits "all" when nothing has been saved
 * yet.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserCommentsTypeFlow(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(prefs: Preferences) {
        downstream.emit(prefs[FilterKeys.instance.userCommentType] ?: "all")
    }
}
