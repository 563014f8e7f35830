/*
 * Opens the movie and show detail screens through the inherited navigator and checks what they
 * display once the server's data arrives. The checks cover the year, the backdrop request, the
 * overview, the network and the crew. In the Similar and Seasons tabs, tapping a row must start
 * the matching screen. Helpers pick a tab by its text, tap the list row that holds a given text,
 * and read a crew list's visible texts. The last test starts a show from a watched-season intent
 * and checks the episode pop-up that appears.
 */
package com.briribex.movieshows.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briribex.movieshows.AppHost
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.R
import com.briribex.movieshows.ScreenTest
import com.briribex.movieshows.ui.activities.movie.DetailActivity
import com.briribex.movieshows.ui.activities.tvShow.SeasonDetailActivity
import com.briribex.movieshows.ui.activities.tvShow.TVShowDetailActivity
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The movie and show screens and their tabs (jobs 12, 13, 15, 18, 19, 21, 22) and a show opened at
 * an episode (job 25), opened as the app opens them (IntentNavigator) with no backdrop, and filled
 * from the web-API replacement's catalogue.
 */
@RunWith(AppTestRunner::class)
class MovieShowScreensTest : ScreenTest() {
    private fun openMovie() = open(DetailActivity::class.java) {
        navigator.openDetail(61001, "tt8100101", "The Glass Orchard", null, host, null, false, 1001)
    }

    private fun openShow() = open(TVShowDetailActivity::class.java) {
        navigator.openTvShowDetail(62001, "tt8200101", "Lighthouse Keepers", null, host, null, false, 2001)
    }

    private fun selectTab(screen: Activity, name: String) {
        // first throws if no tab's text equals the given name, so a renamed tab fails here. The
        // click goes to the tab's view, as a user's tap would.
        val tabs = find(screen.window.decorView, TabLayout::class.java)!!
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.view.performClick()
    }

    /** Taps the list row that shows [text], once it shows, and starts the screen that the tap asked for. */
    private fun tapRow(screen: Activity, text: String): Activity {
        waitForText(screen, text)
        var row: View = find(screen.window.decorView, TextView::class.java) { it.isShown && it.text.toString() == text }!!
        // Climbs from the matched TextView to the direct child of the RecyclerView, so the click
        // lands on the row itself rather than on the text inside it. The text must sit inside a
        // RecyclerView row for this climb to stop.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        return follow(screen)
    }

    /**
     * Texts come back flattened in display order, so a crew list reads as name, job, name, job.
     */
    private fun crew(screen: Activity, list: Int) = AppHost.visibleTexts(screen.findViewById(list))

    @Test
    fun movieScreenShowsTheMoviesYearAndItsAboutTabTheOverviewAndCrew() {
        val screen = openMovie()
        val year = screen.findViewById<TextView>(R.id.collapsing_genre_text_view)
        // The catalogue's movie came out 900 days ago.
        waitFor("the movie's year") { year.text.toString() == LocalDate.now().minusDays(900).year.toString() }
        // Opened with no backdrop, the screen loads the one that the detail response names.
        waitFor("the movie's backdrop") { received("image.tmdb.org/t/p/w780/m61001b").isNotEmpty() }
        // No image request may contain w780null: the missing backdrop must not be sent as the
        // literal text null.
        assertEquals(emptyList<String>(), received("w780null"))
        waitForText(screen, "A widowed botanist restores her late husband's greenhouse")
        waitForText(screen, "The Glass Orchard")
        waitFor("the director and writer with their jobs") {
            crew(screen, R.id.activity_detail_crew_recycler_view) == listOf("Ines Okafor", "Director", "Felix Haldane", "Screenplay")
        }
    }

    @Test
    fun showScreenShowsTheShowsOverviewNetworkAndCrew() {
        val screen = openShow()
        waitForText(screen, "On a remote island, a family of lighthouse keepers")
        waitForText(screen, "Harbor One")
        waitFor("the director, writer and producer with their jobs") {
            // The same person can appear once per job, as the director here is also listed as
            // creator.
            crew(screen, R.id.activity_detail_show_crew_recycler_view) ==
                listOf("Lotte Vries", "Director", "Felix Haldane", "Writer", "Lotte Vries", "Creator")
        }
    }

    @Test
    fun similarMoviesTabListsTheRelatedMoviesAndATapOpensOne() {
        val screen = openMovie()
        selectTab(screen, "Similar")
        val movie = tapRow(screen, "Saltwater Saints")
        assertEquals(DetailActivity::class.java, movie.javaClass)
        waitForText(movie, "Saltwater Saints")
    }

    @Test
    fun similarShowsTabListsTheRelatedShowsAndATapOpensOne() {
        val screen = openShow()
        selectTab(screen, "Similar")
        val show = tapRow(screen, "Northern Signal")
        assertEquals(TVShowDetailActivity::class.java, show.javaClass)
        waitForText(show, "Northern Signal")
    }

    @Test
    fun seasonsTabListsTheSeasonsAndATapOpensOne() {
        val screen = openShow()
        selectTab(screen, "Seasons")
        // Season 1 is checked first, so the list is known to hold both seasons before the tap.
        waitForText(screen, "Season 1")
        val season = tapRow(screen, "Season 2")
        assertEquals(SeasonDetailActivity::class.java, season.javaClass)
        val episodes = season.findViewById<RecyclerView>(R.id.episodes_recycler)
        waitFor("season 2's first episode") {
            // Measure and layout are repeated on every poll. The list only creates rows for its
            // items during layout, and the items may arrive after the first try.
            episodes.measure(0, 0)
            episodes.layout(0, 0, 1080, 4000)
            shows(season, "Return of the Tide")
        }
    }

    @Test
    fun aShowOpenedAtAnEpisodeShowsThatEpisode() {
        start(navigator.createWatchedSeasonIntent(62001, "tt8200101", 2001, "Lighthouse Keepers", 2, 3, host, true))
        // The episode opens in a pop-up window, which is polled through Robolectric's record of
        // the last pop-up shown.
        waitFor("the episode pop-up") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val episode = shadowOf(app).latestPopupWindow.contentView
        val pager = episode.findViewById<ViewPager2>(R.id.fragment_episode_detail_view_pager)
        // Episode 3, as asked for in the intent, sits at pager index 2 because pages count from
        // zero.
        assertEquals(2, pager.currentItem)
        waitFor("episode 3's title") { AppHost.visibleTexts(episode).contains("The Logbook") }
    }
}
