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
 * The season and person screens and search (jobs 23, 26, 28, 29), each opened as the app opens it
 * (IntentNavigator, the search toolbar) and filled from the web-API replacement's catalogue. The
 * movie and show screens' tests wait in src/test/pending (MovieShowScreensTest).
 */
@RunWith(AppTestRunner::class)
class DetailScreensTest {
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
    fun seasonScreenListsTheSeasonsEpisodes() {
        val screen = open(SeasonDetailActivity::class.java) {
            navigator.openSeason(62001, 2001, "tt8200101", "Lighthouse Keepers", 2, from, false)
        }
        val list = screen.findViewById<RecyclerView>(R.id.episodes_recycler)
        idleUntil("the five episodes of season 2") { list.adapter?.itemCount == 5 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        idleUntil("the first episode's row") { shows(screen, "Return of the Tide") }
    }

    @Test
    fun personScreenShowsTheBiography() {
        val screen = open(PeopleDetailActivity::class.java) {
            navigator.openPeopleDetail(71001, 3001, "nm9300101", "Mara Vellin", null, from, false)
        }
        idleUntil("the biography") { shows(screen, "Mara Vellin is a Norwegian actress") }
    }

    @Test
    fun searchListsTheMatchingMovies() {
        val screen = launch(Robolectric.buildActivity(SearchActivity::class.java))
        val field = find(screen.window.decorView, EditText::class.java) { true }!!
        field.setText("Glass Orchard")
        // The query goes out 700 ms after the last keystroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val results = find(screen.window.decorView, RecyclerView::class.java) { it.isShown }!!
        idleUntil("the matching movie in the movie tab") {
            results.measure(0, 0)
            results.layout(0, 0, 1080, 4000)
            shows(screen, "The Glass Orchard")
        }
    }
}
