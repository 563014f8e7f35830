/*
 * Copies the auth view model's loaded settings entity into the fragment's userSettings.
 */
package com.briribex.movieshows.trakt.likes

suspend fun LikedMediaAuthCoroutine(fragment: LikedMediaFragment) {
    val authViewModel = fragment.mAuthViewModel
    fragment.userSettings = authViewModel.loadSettingsEntity()
}
