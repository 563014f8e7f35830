/*
 * Stores the settings entity loaded by the auth view model in userSettings.
 */
package com.briribex.movieshows.ui.activities.tvShow

fun TVShowActivity.LoadProfileItem() {
    mAuthViewModel.loadSettingsEntity().also { userSettings = it }
}
