/*
 * Same load as LoadProfileItem: the loaded settings entity replaces userSettings.
 */
package com.briribex.movieshows.ui.activities.tvShow

fun TVShowActivity.LoadProfileOnCreate() {
    mAuthViewModel.loadSettingsEntity().also { userSettings = it }
}
