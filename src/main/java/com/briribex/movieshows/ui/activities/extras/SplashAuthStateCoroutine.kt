package com.briribex.movieshows.ui.activities.extras

/**
 * Coroutine work of the splash screen: passes the settings loaded
 * by the auth view model to the activity.
 */
class SplashAuthStateCoroutine(val activity: SplashActivity) {
    suspend fun invokeSuspend() {
        // Suspends until the settings load; only then are they passed on.
        val authState = activity.authViewModel.loadSettingsEntity()
        activity.setUserSettings(authState)
    }
}
