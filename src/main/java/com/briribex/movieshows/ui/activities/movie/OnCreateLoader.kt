/*
 * Loads the settings entity through the auth view model into the activity's userSettings.
 */
package com.briribex.movieshows.ui.activities.movie

internal class OnCreateLoader(private val activity: MoviesActivity) {
    suspend operator fun invoke() {
        activity.userSettings = activity.mAuthViewModel.loadSettingsEntity()
    }
}
