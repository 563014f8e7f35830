/*
 * Copies the settings entity loaded by the activity's mAuthViewModel into its userSettings field.
 */
package com.briribex.movieshows.ui.activities.trakt

internal fun loadUserSettings(
    customListItemActivity: CustomListItemActivity
) {
    customListItemActivity.userSettings = customListItemActivity.mAuthViewModel.loadSettingsEntity()
}
