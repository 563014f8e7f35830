package com.briribex.movieshows.workers.auth

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.models.trakt.auth.AccessToken
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.repository.TraktSyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Trades the stored refresh token for a new access token and stores it, before the old one
 * expires. Scheduled every 20 days by WorkScheduler.scheduleRefreshToken.
 */
class RefreshTokenWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A logged-out user has no token to refresh, so the run ends as success.
        val token = AppPrefs.getAccessToken(applicationContext)
        val refreshToken = token.refresh_token
        if (!token.isUserLoggedIn || refreshToken.isNullOrEmpty()) return@withContext Result.success()

        try {
            val repository = TraktSyncRepository(ApiClients(applicationContext), TimeoutApiClients(applicationContext))
            // The app's client credentials and callback, as the sign-in uses them.
            val newToken: AccessToken = repository.refreshAccessToken(
                refreshToken,
                "YOUR_TRAKT_CLIENT_ID",
                "YOUR_TRAKT_CLIENT_SECRET",
                "exampleappoauth://callback"
            )
            // A logout during the request leaves the user logged out.
            if (AppPrefs.getAccessToken(applicationContext).isUserLoggedIn) {
                AppPrefs.saveAccessToken(applicationContext, newToken)
            }
            Result.success()
        } catch (e: Exception) {
            // Network errors are retried with WorkManager's backoff; the old token stays stored.
            Result.retry()
        }
    }
}
