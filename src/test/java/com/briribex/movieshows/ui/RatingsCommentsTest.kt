/*
 * Drives the movie, show, season and episode detail screens under Robolectric and checks what they
 * post to the test server's Trakt rating and comment endpoints. Each test opens a screen through
 * the navigator, waits for its loaded content, then uses the private helpers: traktTab selects the
 * first tab, rate fills the visible rating form and taps its button, and ratingsSent waits for the
 * recorded rating posts and returns them. Every test starts signed in. In every rating test the
 * star count set on the form reaches the server doubled: 3, 4 and 5 stars arrive as 6, 8 and 10.
 */
package com.briribex.movieshows.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.AppHost
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.R
import com.briribex.movieshows.ScreenTest
import com.briribex.movieshows.ui.activities.movie.DetailActivity
import com.briribex.movieshows.ui.activities.tvShow.SeasonDetailActivity
import com.briribex.movieshows.ui.activities.tvShow.TVShowDetailActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Rating and reviewing from the detail screens (jobs 14, 20, 23, 24, 47), signed in as the web-API
 * replacement's user "alice": the rating form and the review dialog as the user reaches them.
 */
@RunWith(AppTestRunner::class)
class RatingsCommentsTest : ScreenTest() {
    /**
     * Runs before every test, so each test starts with a signed-in user; the rating posts and the
     * review dialog below are checked on that basis.
     */
    @Before
    fun signInAsAlice() = signIn()

    /**
     * Opens the same season screen through the navigator each time; three of the tests start here,
     * each with a fresh screen.
     */
    private fun season() = open(SeasonDetailActivity::class.java) {
        navigator.openSeason(62001, 2001, "tt8200101", "Lighthouse Keepers", 2, host, false)
    }

    /** Gives [stars] on the shown rating form inside [root] and taps Rate. */
    private fun rate(root: View, stars: Float) {
        // Only a form that is actually shown counts, so a hidden copy elsewhere in the view tree
        // is skipped; the !! fails the test at once when no visible form exists.
        val form = find(root, View::class.java) { it.id == R.id.rate_movie_item && it.isShown }!!
        // The rating is set on the bar directly, with no touch events; the tests below show that 4
        // stars set here arrive at the server as rating 8.
        form.findViewById<RatingBar>(R.id.ratingBar).rating = stars
        form.findViewById<View>(R.id.btn_rate_it).performClick()
    }

    private fun ratingsSent(): List<String> {
        // Polls until at least one rating post is recorded, then reads the record again, so the
        // returned list holds every post received by that moment; callers use single() to also
        // prove no second post was sent.
        waitFor("the rating sent") { received("POST api.trakt.tv/sync/ratings").isNotEmpty() }
        return received("POST api.trakt.tv/sync/ratings")
    }

    /** Taps the screen's first tab, Trakt. */
    private fun traktTab(screen: Activity) {
        // Takes the first TabLayout in the window; the label check guards the assumption that
        // index 0 is the Trakt tab before it is clicked.
        val tab = find(screen.window.decorView, TabLayout::class.java)!!.getTabAt(0)!!
        assertEquals(app.getString(R.string.trakt), tab.text)
        tab.view.performClick()
        // Runs pending main-looper work left by the tab click before the caller starts looking for
        // text.
        AppHost.idle()
    }

    @Test
    fun job14_theMoviesTraktTabShowsItsScoreAndSendsARating() {
        val screen = open(DetailActivity::class.java) {
            navigator.openDetail(61001, "tt8100101", "The Glass Orchard", null, host, null, false, 1001)
        }
        traktTab(screen)
        // The catalogue's 257 votes and alice's 9: 258 votes, 7.5 on average.
        waitForText(screen, "258")
        waitForText(screen, "7.5")
        rate(screen.window.decorView, 4f)
        // single() also proves that exactly one rating post was sent; 4 stars arrive as rating 8
        // under the movies key.
        assertTrue(ratingsSent().single().contains("{\"movies\":[{\"rating\":8,"))
        waitForText(screen, "Your rating: 8/10")
    }

    @Test
    fun job20_theShowsTraktTabShowsItsScoreAndTopCommentAndSendsARating() {
        val screen = open(TVShowDetailActivity::class.java) {
            navigator.openTvShowDetail(62001, "tt8200101", "Lighthouse Keepers", null, host, null, false, 2001)
        }
        traktTab(screen)
        // The catalogue's 281 votes and alice's 8: 282 votes, 7.9 on average; alice's comment is its only one.
        waitForText(screen, "282")
        waitForText(screen, "7.9")
        waitForText(screen, "The best slow-burn mystery on television right now.")
        rate(screen.window.decorView, 5f)
        // 5 stars arrive as rating 10, this time under the shows key.
        assertTrue(ratingsSent().single().contains("{\"shows\":[{\"rating\":10,"))
        waitForText(screen, "Your rating: 10/10")
    }

    @Test
    fun job23_ratingASeasonSendsItAndShowsTheRating() {
        val screen = season()
        // The season screen shows its rating form only once its content has loaded, so rate is not
        // called until then.
        waitFor("the season's rating form") { screen.findViewById<View>(R.id.rate_movie_item).isShown }
        rate(screen.window.decorView, 4f)
        // Same doubling for a season: 4 stars become rating 8 under the seasons key.
        assertTrue(ratingsSent().single().contains("{\"seasons\":[{\"rating\":8,"))
        waitForText(screen, "Your rating: 8/10")
    }

    @Test
    fun job24_ratingAnEpisodeFromItsPageSendsIt() {
        val screen = season()
        val list = screen.findViewById<RecyclerView>(R.id.episodes_recycler)
        // The list has no real size under Robolectric, so each poll measures it and lays it out by
        // hand at 1080 by 4000 until the first episode row is bound.
        waitFor("the episode rows") {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(0) != null
        }
        // A tap on the first episode opens the episodes' pages over the season.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The episode pages open in a popup window, which is found through the application's
        // shadow rather than in the activity's view tree.
        waitFor("the episode's page") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val page = shadowOf(app).latestPopupWindow.contentView
        waitFor("the episode page's rating form") {
            // The popup's content is measured with exact specs and laid out on every poll, so the
            // pages inside it bind their rows and the rating form can turn up in the tree.
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            page.layout(0, 0, 1080, 4000)
            find(page, View::class.java) { it.id == R.id.rate_movie_item && it.isShown } != null
        }
        assertTrue(AppHost.visibleTexts(page).containsAll(listOf("Rate this episode", "Rate")))
        rate(page, 3f)
        // 3 stars arrive as rating 6 under the episodes key.
        assertTrue(ratingsSent().single().contains("{\"episodes\":[{\"rating\":6,"))
    }

    @Test
    fun job47_aReviewOfFiveWordsOrMoreIsPostedAndShownAndAShorterOneIsNot() {
        val screen = season()
        val addReview = screen.findViewById<View>(R.id.trakt_add_a_review)
        waitFor("the review button") { addReview.isShown }
        addReview.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<EditText>(R.id.reply_edit_text)
        val post = dialog.findViewById<View>(R.id.post_reply_button)

        // Three words, below the five-word minimum: the test expects the warning toast and no
        // comment post at all.
        text.setText("Far too short")
        post.performClick()
        AppHost.idle()
        assertEquals(app.getString(R.string.word_count_less_than_five), ShadowToast.getTextOfLatestToast())
        assertTrue(received("POST api.trakt.tv/comments").isEmpty())

        // Nine words, enough to pass the minimum.
        val review = "The stranger on the beach changes everything this season."
        text.setText(review)
        // Ticking the spoiler box is what the spoiler true check on the posted body relies on.
        dialog.findViewById<View>(R.id.check_box_reply_spoiler_alert).performClick()
        post.performClick()
        // The dialog closing is taken as the sign that the post went through.
        waitFor("the review posted and the dialog closed") { !dialog.isShowing }
        val sent = received("POST api.trakt.tv/comments").single()
        // The body must name the season with an empty title and a Trakt id, hold the full review
        // and carry spoiler true; the body itself is the failure message.
        assertTrue(sent, sent.contains("\"season\":{\"title\":\"\",\"ids\":{\"trakt\":") && sent.contains(review) && sent.contains("\"spoiler\":true"))

        // The season's comments list it behind its spoiler warning (opened from the rating section).
        screen.findViewById<View>(R.id.rate_movie_item).performClick()
        // follow returns the screen that the tap on the rating section started.
        val comments = follow(screen)
        waitForText(comments, "Show anyway")
        // The review stays behind its spoiler warning, so its text is only looked for after Show
        // anyway is tapped.
        clickText(comments.window.decorView, "Show anyway")
        waitForText(comments, review)
    }
}
