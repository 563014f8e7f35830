/*
 * Suspending extension that takes no arguments and returns authRepository.getLastActivities() as
 * it comes.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.lastActivities.LastActivity

suspend fun TraktUserRepository.lastActivityCoroutine(): LastActivity {
    return this.authRepository.getLastActivities()
}
