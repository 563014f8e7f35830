/*
 * Suspends while the auth view model loads settings, then stores them in the activity's
 * userSettings.
 */
package com.briribex.movieshows.ui.activities.movie

internal class ProfileItemLoader(private val activity: MoviesActivity) {
    suspend operator fun invoke() {
        activity.userSettings = activity.mAuthViewModel.loadSettingsEntity()
    }
}
