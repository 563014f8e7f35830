/*
 * Stores the chosen comment type string under userCommentType, and replaces whatever value was
 * there before.
 */
package com.briribex.movieshows.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetUserCommentsType(
    private val commentsType: String
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[FilterKeys.instance.userCommentType] = commentsType
    }
}
