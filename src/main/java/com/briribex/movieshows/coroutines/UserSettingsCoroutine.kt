/*
 * Takes no arguments and returns authRepository.getUserSettings() without changing it.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.user.UserSettings

suspend fun TraktUserRepository.userSettingsCoroutine(): UserSettings {
    return this.authRepository.getUserSettings()
}
