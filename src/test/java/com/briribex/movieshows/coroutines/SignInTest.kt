/*
 * Checks sign-in through TraktUserRepository with TraktAuth handling the result, using the
 * ScreenTest server and the AppTestRunner providers. The first test pumps the main looper until
 * the code exchange succeeds, then compares the token with what AppPrefs holds. The second test
 * makes WorkManager run inline while online, then opens the movies screen. It waits for an
 * unbadged row, signs in, and waits for the watched badge and rating that the sign-in's sync
 * stores.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.ScreenTest
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.R
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.models.trakt.auth.AccessToken
import com.briribex.movieshows.prefs.AppPrefs
import com.briribex.movieshows.repository.TraktSyncRepository
import com.briribex.movieshows.ui.activities.movie.MoviesActivity
import com.briribex.movieshows.util.TraktAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing in with Trakt stores the session that the rest of the app reads from AppPrefs. */
@RunWith(AppTestRunner::class)
class SignInTest : ScreenTest() {

    @Test
    fun theTokenFromTheCodeExchangeIsStoredAsTheSession() {
        val context = RuntimeEnvironment.getApplication()
        val repository = TraktUserRepository(TraktSyncRepository(ApiClients(context), TimeoutApiClients(context)))
        // Precondition: no session is stored before the exchange.
        assertFalse(AppPrefs.INSTANCE.getAccessToken(context).isUserLoggedIn())

        // As the home screens do with the code from the OAuth callback.
        var result: Resource<AccessToken>? = null
        // observeForever needs no lifecycle owner. Each emission reaches handleAuthResult, which
        // is what writes the session that is checked below.
        repository.requestAccessToken("alice", "exampleappoauth://callback").observeForever {
            result = it
            TraktAuth.INSTANCE.handleAuthResult(context, it)
        }
        val deadline = System.currentTimeMillis() + 10_000
        // The LiveData value arrives through the main looper, so it is idled until success or for
        // up to 10 seconds.
        while (result !is SuccessResource && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // If the loop timed out without success, this cast throws instead of the asserts running.
        val token = (result as SuccessResource<AccessToken>).data
        val stored = AppPrefs.INSTANCE.getAccessToken(context)
        assertTrue(stored.isUserLoggedIn())
        assertEquals(token.access_token, stored.access_token)
        assertEquals(token.refresh_token, stored.refresh_token)
    }

    /** Job 46: the rows on the open movies screen get their badges once the sign-in's sync has stored them. */
    @Test
    fun theOpenMoviesScreensRowsShowTheBadgesThatTheSignInSyncStored() {
        // Must come before the screen starts, so the work that sign-in schedules runs at once and
        // sees a network.
        runWorkAtOnce()
        val movies = launch(Robolectric.buildActivity(MoviesActivity::class.java))
        // A missing row becomes null rather than an error, so the wait can keep polling.
        fun watched(title: String) = runCatching { row(movies, title).findViewById<View>(R.id.watched_view).isShown }.getOrNull()
        // Waiting for an unbadged row first proves the badge comes from the sign-in and is not
        // already present.
        waitFor("the row") { watched("The Glass Orchard") == false }
        signIn()
        // alice rated it 9.
        fun rating(title: String) = runCatching { row(movies, title).findViewById<TextView>(R.id.rating_text).takeIf { it.isShown }?.text?.toString() }.getOrNull()
        // A timeout is swallowed here, so the asserts below report the actual badge and rating.
        runCatching { waitFor("the badges") { watched("The Glass Orchard") == true && rating("The Glass Orchard") == "9" } }
        assertEquals(true, watched("The Glass Orchard"))
        assertEquals("9", rating("The Glass Orchard"))
    }
}
