package com.briribex.movieshows.ui

import android.widget.TextView
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.R
import com.briribex.movieshows.ScreenTest
import com.briribex.movieshows.ui.activities.movie.DetailActivity
import com.briribex.movieshows.ui.activities.tvShow.TVShowDetailActivity
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The movie and show screens (jobs 12, 13, 18, 19), opened as the app opens them (IntentNavigator)
 * with no backdrop, and filled from the web-API replacement's catalogue.
 */
@RunWith(AppTestRunner::class)
class MovieShowScreensTest : ScreenTest() {
    @Test
    fun movieScreenShowsTheMoviesYearAndItsAboutTabTheOverview() {
        val screen = open(DetailActivity::class.java) {
            navigator.openDetail(61001, "tt8100101", "The Glass Orchard", null, host, null, false, 1001)
        }
        val year = screen.findViewById<TextView>(R.id.collapsing_genre_text_view)
        // The catalogue's movie came out 900 days ago.
        waitFor("the movie's year") { year.text.toString() == LocalDate.now().minusDays(900).year.toString() }
        waitForText(screen, "A widowed botanist restores her late husband's greenhouse")
        waitForText(screen, "The Glass Orchard")
    }

    @Test
    fun showScreenShowsTheShowsOverviewAndNetwork() {
        val screen = open(TVShowDetailActivity::class.java) {
            navigator.openTvShowDetail(62001, "tt8200101", "Lighthouse Keepers", null, host, null, false, 2001)
        }
        waitForText(screen, "On a remote island, a family of lighthouse keepers")
        waitForText(screen, "Harbor One")
    }
}
