/*
 * Passes the settings entity loaded by authViewModel to the fragment's setUserSettings.
 */
package com.briribex.movieshows.ui

internal fun ConfigureWatchMediaLambda(
    fragment: AbstractWatchMediaFragment
): Unit {
    fragment.setUserSettings(fragment.authViewModel.loadSettingsEntity())
    return Unit
}
