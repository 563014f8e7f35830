/*
 * Flags the comments as the user's own when the first stored settings' user name equals username.
 */
package com.briribex.movieshows.ui.activities.trakt

import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import kotlinx.coroutines.CoroutineScope

class UserCommentsSettingsLoader(
    private val activity: UserCommentsActivity,
    private val username: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val userSettingsBox = ObjectBoxHolder.getBoxStore()?.boxFor(UserSettingsEntity::class.java)

        // A missing box store or an empty box gives null settings.
        val settingsEntity = try {
            userSettingsBox?.all?.first()
        } catch (e: NoSuchElementException) {
            null
        }

        // Null settings with a null username still count as a match.
        activity.setOwnComments(settingsEntity?.userName == username)
    }
}
