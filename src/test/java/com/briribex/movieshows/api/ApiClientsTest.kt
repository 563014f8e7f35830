/*
 * Calls the services that ApiClients builds, without any screen. ScreenTest starts the local web
 * API server before each test and sets the address property that the clients resolve against. The
 * tests cover a TMDb call, an OMDb call made through a private Retrofit, a Trakt list fetched
 * through TraktFetcher's callbacks, and a Trakt user call before and after a token is saved in
 * AppPrefs. It runs under the plain Robolectric runner, so manifest content providers are not
 * created.
 */
package com.briribex.movieshows.api

import com.briribex.movieshows.ScreenTest
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.content.Context
import com.briribex.movieshows.models.trakt.auth.PostBodyAccessToken
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.prefs.AppPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The clients as the app builds them reach the local web-API replacement through movieshows.api.address. */
@RunWith(RobolectricTestRunner::class)
class ApiClientsTest : ScreenTest() {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun tmdbRequestCarriesTheKeyAndParsesIntoMovieDetail() = runBlocking {
        // The suspend call runs inside runBlocking and returns the parsed body directly.
        val movie = ApiClients(context).tmdbService.getMovieDetails("61001", "en-US")
        assertEquals("The Glass Orchard", movie.title)
    }

    @Test
    fun omdbRequestCarriesTheKeyAndParsesIntoOmdbMovie() = runBlocking {
        // ApiClients builds the OMDb client but hands it out only through CachedApiClients.
        val field = ApiClients::class.java.getDeclaredField("omdbRetrofit").apply { isAccessible = true }
        val omdb = (field.get(ApiClients(context)) as Retrofit).create(OmdbApi::class.java)
        assertEquals("The Glass Orchard", omdb.getOmdbMovie("tt8100101").title)
    }

    @Test
    fun traktPopularMoviesArriveThroughTraktFetcherWithTheTraktHeaders() {
        val done = CountDownLatch(1)
        var movies: List<TraktExtendedMovie>? = null
        var error: String? = null
        // Both the success and the error callback count the latch down, so either one ends the
        // wait below.
        TraktFetcher.fetchMovies(ApiClients(context), 1, { movies = it; done.countDown() }, { error = it; done.countDown() })
        // Retrofit delivers the callback on the main looper, as on a device.
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper so the posted callback runs, then waits briefly. The loop gives up
        // after 10 seconds.
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            done.await(10, TimeUnit.MILLISECONDS)
        }
        // A count of 0 means some callback ran before the deadline. The error check then shows it
        // was the success one.
        assertEquals(0L, done.count)
        assertNull(error)
        assertTrue(movies!!.isNotEmpty() && movies!!.all { !it.title.isNullOrEmpty() })
    }

    @Test
    fun traktUserRequestNeedsTheStoredToken() = runBlocking {
        val trakt = ApiClients(context).traktService
        // No token is stored yet, so the server answers 401.
        val withoutToken = trakt.getMyUserRatedMedia("movies", "all")
        assertFalse(withoutToken.isSuccessful)
        assertEquals(401, withoutToken.code())

        // Exchanges the code "alice" for a token and stores it. The same service instance then
        // succeeds, so it reads the stored token on each request.
        val token = trakt.requestAccessToken(PostBodyAccessToken("alice", "id", "secret", "urn:ietf:wg:oauth:2.0:oob"))
        AppPrefs.INSTANCE.saveAccessToken(context, token)
        val withToken = trakt.getMyUserRatedMedia("movies", "all")
        assertTrue(withToken.isSuccessful)
        assertTrue(withToken.body()!!.isNotEmpty())
    }
}
