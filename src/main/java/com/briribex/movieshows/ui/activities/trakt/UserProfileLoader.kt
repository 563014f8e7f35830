/*
 * Loads user settings and stores them first, because the current-user flag compares the activity's
 * user id with the stored settings' slug.
 */
package com.briribex.movieshows.ui.activities.trakt

class UserProfileLoader(
    private val activity: UserProfileActivity
) {
    suspend operator fun invoke() {
        val authViewModel = activity.mAuthViewModel
        val userSettings = authViewModel.loadSettingsEntity()
        activity.setUserSettings(userSettings)
        activity.setCurrentUserFlag(activity.getUserId() == activity.getUserSettings()?.slug)
    }
}
