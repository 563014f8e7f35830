package com.briribex.movieshows.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.R
import com.briribex.movieshows.ScreenTest
import com.briribex.movieshows.ui.activities.extras.FullScreenImageActivity
import com.briribex.movieshows.ui.activities.people.PeopleDetailActivity
import com.briribex.movieshows.ui.activities.search.SearchActivity
import com.briribex.movieshows.ui.activities.tvShow.SeasonDetailActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The season and person screens, the image viewer and search (jobs 23, 26, 27, 28, 29), each
 * opened as the app opens it (IntentNavigator, the search toolbar) and filled from the web-API
 * replacement's catalogue.
 */
@RunWith(AppTestRunner::class)
class DetailScreensTest : ScreenTest() {
    @Test
    fun seasonScreenListsTheSeasonsEpisodes() {
        val screen = open(SeasonDetailActivity::class.java) {
            navigator.openSeason(62001, 2001, "tt8200101", "Lighthouse Keepers", 2, host, false)
        }
        val list = screen.findViewById<RecyclerView>(R.id.episodes_recycler)
        waitFor("the five episodes of season 2") { list.adapter?.itemCount == 5 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        waitFor("the first episode's row") { shows(screen, "Return of the Tide") }
    }

    @Test
    fun personScreenShowsTheBiography() {
        val screen = open(PeopleDetailActivity::class.java) {
            navigator.openPeopleDetail(71001, 3001, "nm9300101", "Mara Vellin", null, host, false)
        }
        waitFor("the biography") { shows(screen, "Mara Vellin is a Norwegian actress") }
        // She is alive: no "Died" label.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.activity_people_personal_info_death_day_text).visibility)
    }

    @Test
    fun personImageOpensTheFullScreenViewerOnThatImage() {
        val screen = open(PeopleDetailActivity::class.java) {
            navigator.openPeopleDetail(71001, 3001, "nm9300101", "Mara Vellin", null, host, false)
        }
        val images = screen.findViewById<RecyclerView>(R.id.activity_people_detail_image_recycler_view)
        waitFor("the person's two images") { images.adapter?.itemCount == 2 }
        // Each image fills the row: the user swipes to the second and taps it.
        images.scrollToPosition(1)
        images.measure(0, 0)
        images.layout(0, 0, 1080, 600)
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val viewer = follow(screen) as FullScreenImageActivity
        val pager = viewer.findViewById<ViewPager2>(R.id.activity_fullscreen_view_pager)
        // The images are sorted by votes; the second has the catalogue's second file.
        assertEquals("/p71001i2.jpg", viewer.intent.getStringArrayListExtra("image_path_array")!![pager.currentItem])
    }

    @Test
    fun searchListsTheMatchingMovies() {
        // After a recreation (a rotation) the pager shows its restored tabs; the query must reach them.
        val controller = Robolectric.buildActivity(SearchActivity::class.java)
        launch(controller)
        val screen = controller.recreate().get()
        val field = find(screen.window.decorView, EditText::class.java)!!
        field.setText("Glass Orchard")
        // The query goes out 700 ms after the last keystroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val results = find(screen.window.decorView, RecyclerView::class.java) { it.isShown }!!
        waitFor("the matching movie in the movie tab") {
            results.measure(0, 0)
            results.layout(0, 0, 1080, 4000)
            shows(screen, "The Glass Orchard")
        }
    }
}
