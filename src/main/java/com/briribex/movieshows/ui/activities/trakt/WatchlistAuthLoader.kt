/*
 * Loads user settings through the activity's auth view model and stores them on the watchlist
 * activity.
 */
package com.briribex.movieshows.ui.activities.trakt

class WatchlistAuthLoader(
    private val activity: WatchlistActivity
) {
    suspend operator fun invoke() {
        val authViewModel = activity.authViewModel
        val userSettings = authViewModel.loadSettingsEntity()
        activity.setUserSettings(userSettings)
    }
}
