/*
 * Exercises MediaActionsFragment on its own, added without a view to a plain FragmentActivity,
 * checking the watch statuses and ratings it reads from the ObjectBox store and the rating it
 * sends to Trakt. Recorder is the MapCallback that keeps copies of the movie maps it receives. The
 * tests poll it, or the store, with idleUntil, which advances the main looper until the result
 * appears or ten seconds pass. The first test fills the store before the fragment exists; the
 * second saves an access token before rating.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.ScreenTest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.base.MapCallback
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.auth.PostBodyAccessToken
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.prefs.AppPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The watch actions and badges of AbstractWatchMediaFragment, through the headless MediaActionsFragment. */
@RunWith(AppTestRunner::class)
class WatchMediaActionsTest : ScreenTest() {
    /**
     * A getter, so each use asks the holder again.
     */
    private val store get() = ObjectBoxHolder.getBoxStore()

    /**
     * Only the two movie callbacks record anything; these tests look at movies alone.
     */
    private class Recorder : MapCallback {
        var movieStatuses: Map<Int, WatchFilter>? = null
        var movieRatings: Map<Int, Int>? = null
        // Copies the map, so later changes to the map the fragment passed in do not alter what was
        // recorded.
        override fun onMovieWatchStatuses(movieWatchStatuses: HashMap<Int, WatchFilter>) { movieStatuses = HashMap(movieWatchStatuses) }
        override fun onMovieRatings(movieRatings: HashMap<Int, Int>) { this.movieRatings = HashMap(movieRatings) }
        override fun onShowWatchStatuses(showWatchStatuses: HashMap<Int, WatchFilter>) {}
        override fun onShowRatings(showRatings: HashMap<Int, Int>) {}
        override fun onSeasonWatchStatuses(seasonWatchStatuses: HashMap<Pair<Int, Int>, WatchFilter>) {}
        override fun onSeasonRatings(seasonRatings: HashMap<Pair<Int, Int>, Int>) {}
        override fun onEpisodeWatchStatuses(episodeWatchStatuses: HashMap<Triple<Int, Int, Int>, WatchFilter>) {}
        override fun onEpisodeRatings(episodeRatings: HashMap<Triple<Int, Int, Int>, Int>) {}
        override fun onItemCountChanged(count: Int) {}
    }

    private fun actions(listener: MapCallback): MediaActionsFragment {
        // setup takes the activity through create, start and resume, so the fragment can be
        // committed at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MediaActionsFragment()
        // Added with a tag and no container, so the fragment has no view; commitNow attaches it
        // before the listener is set.
        activity.supportFragmentManager.beginTransaction().add(fragment, "actions").commitNow()
        fragment.setListener(listener)
        return fragment
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        // A ten-second wall-clock limit: each pass idles the main looper by 50 ms of looper time
        // and sleeps 10 ms so background threads can finish; check throws once the limit passes.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Job 46: a movie's list state and rating are read from the store and reach the screen and the row lookups. */
    @Test
    fun movieBadgesComeFromTheStore() {
        // A watchlist entry and a rating of 8 for movie 1001 are in the store before the fragment
        // is created.
        store.boxFor(TraktListMovieEntity::class.java).put(TraktListMovieEntity(movieTraktId = 1001L, ids = Ids(trakt = 1001), watchState = WatchFilter.WATCHLIST))
        store.boxFor(RatedMovieEntity::class.java).put(RatedMovieEntity(rating = 8, trakt = 1001))
        val recorder = Recorder()
        val actions = actions(recorder)

        // Both calls are made before waiting; the test only requires that both movie maps have
        // arrived afterwards.
        actions.refreshShows()
        actions.clearHistory()
        idleUntil("the badges") { recorder.movieStatuses != null && recorder.movieRatings != null }

        assertEquals(mapOf(1001 to WatchFilter.WATCHLIST), recorder.movieStatuses)
        assertEquals(mapOf(1001 to 8), recorder.movieRatings)
        assertEquals(WatchFilter.WATCHLIST, actions.getWatchStatus(1001))
        // The lookup by id 1001 returns the stored 8 through getEpisodeRating as well.
        assertEquals(8, actions.getEpisodeRating(1001))
    }

    /** Job 45: rating a movie sends it to Trakt, then stores it and shows it as the movie's badge. */
    @Test
    fun ratingAMovieSendsItToTraktAndStoresIt() {
        val context = RuntimeEnvironment.getApplication()
        val api = ApiClients(context)
        // A token is requested from the test server and saved, so rateMedia runs as a signed-in
        // user.
        runBlocking {
            AppPrefs.INSTANCE.saveAccessToken(context, api.traktService.requestAccessToken(PostBodyAccessToken("alice", "id", "secret", "urn:ietf:wg:oauth:2.0:oob")))
        }
        val recorder = Recorder()
        val actions = actions(recorder)

        actions.rateMedia(Ids(trakt = 1003), ContentTypes.movieType, 9, null, null, null, null)
        // Polls until the store holds an entry for movie 1003.
        idleUntil("the stored rating") { store.boxFor(RatedMovieEntity::class.java).all.any { it.trakt == 1003 } }

        assertEquals(9, store.boxFor(RatedMovieEntity::class.java).all.single { it.trakt == 1003 }.rating)
        assertEquals(9, recorder.movieRatings!![1003])
        // The server is asked back for the user's rated movies, showing the rating of 9 reached
        // it.
        val sent = runBlocking { api.traktService.fetchSyncRatedMovies() }
        assertEquals(9, sent.single { it.movie?.ids?.trakt == 1003 }.rating)
    }
}
