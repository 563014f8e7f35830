package com.briribex.movieshows.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.R
import com.briribex.movieshows.ui.activities.movie.DetailActivity
import com.briribex.movieshows.ui.activities.people.PeopleDetailActivity
import com.briribex.movieshows.ui.activities.search.SearchActivity
import com.briribex.movieshows.ui.activities.tvShow.SeasonDetailActivity
import com.briribex.movieshows.ui.activities.tvShow.TVShowDetailActivity
import com.briribex.movieshows.util.IntentNavigator
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import webapi.WebApiServer

/**
 * The movie and show screens (jobs 12, 13, 18, 19), opened as the app opens them (IntentNavigator)
 * and filled from the web-API replacement's catalogue. Waits here: both pass alone and in most
 * runs, but their app bar's offset listener loads the backdrop on every offset change, and the
 * image load lays the bar out again, so under Robolectric (which runs each posted layout pass at
 * once) a run can loop in setup() without end.
 */
@RunWith(AppTestRunner::class)
class MovieShowScreensTest {
    private lateinit var server: WebApiServer
    private val app = RuntimeEnvironment.getApplication()
    private val navigator = IntentNavigator.INSTANCE

    @Before
    fun start() {
        server = WebApiServer.start(0)
        System.setProperty("movieshows.api.address", server.address())
    }

    /** Screens this test started; closed after it, so nothing of theirs runs on into the next. */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        started.asReversed().forEach { it.pause().stop().destroy() }
        System.clearProperty("movieshows.api.address")
        server.stop()
    }

    /** A screen to navigate from, as the app's screens do. */
    private val from: Activity by lazy { launch(Robolectric.buildActivity(Activity::class.java)) }

    private fun <A : Activity> launch(controller: ActivityController<A>): A {
        started.add(controller)
        return controller.setup().get()
    }

    /** Starts the screen that the navigator call asked for, with the intent it built. */
    private fun <A : Activity> open(type: Class<A>, navigate: () -> Unit): A {
        navigate()
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return launch(Robolectric.buildActivity(type, intent))
    }

    /**
     * Runs the main looper's due tasks (LiveData posts, coroutine resumes, answers handed back from
     * the network threads) a bounded number at a time until the condition holds.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            var tasks = 0
            while (!looper.isIdle && tasks++ < 500) looper.runOneTask()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean): T? {
        if (type.isInstance(view) && test(type.cast(view)!!)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, test)?.let { return it }
        return null
    }

    @Test
    fun movieScreenShowsTheMoviesYearAndItsAboutTabTheOverview() {
        val screen = open(DetailActivity::class.java) {
            navigator.openDetail(61001, "tt8100101", "The Glass Orchard", null, from, null, false, 1001)
        }
        val year = screen.findViewById<TextView>(R.id.collapsing_genre_text_view)
        // The catalogue's movie came out 900 days ago.
        idleUntil("the movie's year") { year.text.toString() == LocalDate.now().minusDays(900).year.toString() }
        idleUntil("the overview on the About tab") { shows(screen, "A widowed botanist restores her late husband's greenhouse") }
        assertTrue(shows(screen, "The Glass Orchard"))
    }

    @Test
    fun showScreenShowsTheShowsOverviewAndNetwork() {
        val screen = open(TVShowDetailActivity::class.java) {
            navigator.openTvShowDetail(62001, "tt8200101", "Lighthouse Keepers", null, from, null, false, 2001)
        }
        idleUntil("the overview on the About tab") { shows(screen, "On a remote island, a family of lighthouse keepers") }
        idleUntil("the network") { shows(screen, "Harbor One") }
    }
}
