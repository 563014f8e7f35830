/*
 * Covers the app's entry points and home screens under Robolectric against the test server: links
 * made by share buttons and reopened through the splash, the error screen when the object store is
 * missing, the OAuth redirect that completes sign-in, the drawer's account items, the shows home's
 * tabs and the search rows. Expected data is fetched straight from the server with get, so
 * assertions compare what a screen lists with what the server answers. A shared link travels from
 * started(from) through openShared, which pulls the first https URL out of the share text, to
 * linkOpening, which rebuilds the intent the link service would deliver. The drawer and search
 * tests sign in part-way, so their order of steps matters.
 */
package com.briribex.movieshows.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.AppHost
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.ScreenTest
import com.briribex.movieshows.adapters3.ShowGridAdapter
import com.briribex.movieshows.db.entities.TraktShowEntity
import com.briribex.movieshows.prefs.AppPrefs
import com.briribex.movieshows.search.SearchFragment
import com.briribex.movieshows.tvshow.coroutines.TraktShowsFragment
import com.briribex.movieshows.ui.activities.extras.ErrorActivity
import com.briribex.movieshows.ui.activities.movie.DetailActivity
import com.briribex.movieshows.ui.activities.movie.MoviesActivity
import com.briribex.movieshows.ui.activities.people.PeopleDetailActivity
import com.briribex.movieshows.ui.activities.search.SearchActivity
import com.briribex.movieshows.ui.activities.trakt.CustomListItemActivity
import com.briribex.movieshows.ui.activities.tvShow.SeasonDetailActivity
import com.briribex.movieshows.ui.activities.tvShow.TVShowActivity
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.material.tabs.TabLayout
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The start and the home screens (jobs 3 to 6, 16, 17, 29): shared links handed to the splash, the
 * storage-failure screen, sign-in, the home screens' drawer, the shows home's tabs and search rows.
 */
@RunWith(AppTestRunner::class)
class StartScreensTest : ScreenTest() {
    /**
     * A getter, so every waitFor poll reads the saved token afresh and sees the sign-in as soon as
     * it lands.
     */
    private val loggedIn get() = AppPrefs.INSTANCE.getAccessToken(app).isUserLoggedIn

    /** A GET to the replacement, as the app sends it. */
    private fun get(path: String) = JsonParser.parseString(URL("${server.address()}/$path").openConnection()
        .apply { setRequestProperty("trakt-api-key", "k"); setRequestProperty("trakt-api-version", "2") }
        .getInputStream().reader().readText())

    /** A long link opening the splash, with the link data that the link service hands to the app. */
    private fun linkOpening(long: Uri): Intent {
        // setPackage keeps resolution inside the app; the resolved activity is then set as the
        // explicit class, so start launches the splash rather than a chooser.
        val intent = Intent(Intent.ACTION_VIEW, long).setPackage(app.packageName)
        intent.setClassName(app, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // The long link and its link query parameter are serialized as DynamicLinkData under the
        // extra key that the dynamic links library reads, so the splash receives the deep link as
        // though the library had resolved it.
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(long.toString(), long.getQueryParameter("link"), 0, 0L, Bundle(), null),
            intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        return intent
    }

    /** Opens the long link that the share sheet's text holds, as a user tapping it would. */
    private fun openShared(from: Activity): Activity {
        val text = started(from).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The rebuilt link intent starts the splash, and follow returns whatever screen the splash
        // then starts.
        return follow(start(linkOpening(Uri.parse(Regex("https://\\S+").find(text)!!.value))))
    }

    @Test
    fun anEpisodeLinkFromTheShareButtonOpensThatEpisodeOfItsSeason() {
        val season = open(SeasonDetailActivity::class.java) { navigator.openSeason(62001, 2001, "tt8200101", "Lighthouse Keepers", 2, host, false) }
        val list = season.findViewById<RecyclerView>(R.id.episodes_recycler)
        // Waits for all five episodes, because the third row is tapped below.
        waitFor("the episodes") { list.adapter?.itemCount == 5 }
        // measure(0, 0) and an explicit layout give the list a size, so its view holders get
        // created.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Position 2 is the third episode, which is why the reopened intent must carry episode
        // number 3.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val popup = { shadowOf(app).latestPopupWindow?.contentView }
        waitFor("the episode popup") { popup() != null }
        val pages = find(popup()!!, RecyclerView::class.java)!!
        // The pager list inside the popup needs its own layout pass before its pages exist; page 2
        // is again the third episode, whose share button is tapped.
        pages.measure(0, 0)
        pages.layout(0, 0, 1080, 2000)
        pages.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.episode_share_btn).performClick()

        val opened = openShared(season)

        // The link must bring back the season screen, flagged as a linked episode, with episode 3,
        // season 2 and the Trakt id that openSeason was given.
        assertTrue(opened is SeasonDetailActivity)
        assertTrue(opened.intent.getBooleanExtra("isDynamicEpisode", false))
        assertEquals(3, opened.intent.getIntExtra("dynamicEpisodeNum", 0))
        assertEquals(2, opened.intent.getIntExtra("seasonNum", 0))
        assertEquals(2001, opened.intent.getIntExtra("trakt_id", 0))
    }

    /** Opens the person with [image] as the caller passes it, checks what it [shows], shares it and opens the shared link: that person again. */
    private fun sharedPerson(tmdb: Int, trakt: Int, name: String, image: String?, shows: () -> Unit = {}): Activity {
        val person = open(PeopleDetailActivity::class.java) { navigator.openPeopleDetail(tmdb, trakt, "nm$tmdb", name, image, host, false) }
        // The screen counts as loading once its person request reaches the server; idle then lets
        // the response show before shows() runs its checks.
        waitFor("the details") { received("api.themoviedb.org/3/person/$tmdb").isNotEmpty() }
        AppHost.idle()
        shows()
        // Sharing sits on the options menu, so the item is clicked through the activity's shadow.
        shadowOf(person).clickMenuItem(R.id.action_people_share)
        val opened = openShared(person)
        assertTrue(opened is PeopleDetailActivity)
        // The reopened person is checked both by the Trakt id in its intent and by text that
        // appears once the details have loaded.
        assertEquals(trakt, opened.intent.getIntExtra("trakt_id", 0))
        waitForText(opened, "$name is")
        return opened
    }

    @Test
    fun aPersonOpenedWithoutImageShowsTheProfileImageAndItsSharedLinkOpensThePerson() {
        // A search row passes "" when it found no image: the header and the link take the profile image.
        val image = get("api.themoviedb.org/3/person/71005?api_key=k").asJsonObject["profile_path"].asString
        // The header image counts as shown once the w342 image for that path has been requested.
        val priya = sharedPerson(71005, 3005, "Priya Raman", "") { waitFor("the header image") { received("image.tmdb.org/t/p/w342$image").isNotEmpty() } }
        // The screen opened from the link carries the profile path in its intent, not the empty
        // string passed at first.
        assertEquals(image, priya.intent.getStringExtra("people_image"))
        // TMDB gives Felix Haldane no profile image (null): the link still opens him.
        sharedPerson(71004, 3004, "Felix Haldane", null)
    }

    @Test
    fun withoutTheStoreALinkOpeningEndsOnTheErrorScreenAlone() {
        // The store is saved and then nulled, so the splash finds no store; the finally block puts
        // it back even when an assertion fails, keeping it for later tests.
        val store = ObjectBoxHolder.boxStore
        ObjectBoxHolder.boxStore = null
        try {
            val shown = follow(start(linkOpening(Uri.parse("https://movieshows.example/?link=https%3A%2F%2Fwww.movieshows.example%2F"))))
            assertTrue(shown is ErrorActivity)
            // Both the store button and the bug-report button must be visible.
            assertTrue(shown.findViewById<View>(R.id.btn_playstore).isShown && shown.findViewById<View>(R.id.bug_report).isShown)
            AppHost.idle()
            // After idling, no further activity has been started: the error screen is where the
            // opening ends.
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            ObjectBoxHolder.boxStore = store
        }
    }

    @Test
    fun aLoggedOutTapOnTheShowsHeaderStartsSignInThatItsRedirectCompletes() {
        // The controller is kept, because the redirect is later delivered to this same running
        // screen with newIntent.
        val controller = Robolectric.buildActivity(TVShowActivity::class.java)
        val shows = launch(controller)
        shows.findViewById<View>(R.id.material_drawer_account_header_current).performClick()
        // The header tap starts the authorize page; its redirect_uri must be the app's custom
        // callback scheme.
        val authorize = shadowOf(shows).nextStartedActivity.data!!
        assertEquals("exampleappoauth20://callback", authorize.getQueryParameter("redirect_uri"))

        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("exampleappoauth20://callback?code=alice"))
        // The redirect resolves to the shows home itself, which is why newIntent on the running
        // screen is how it arrives here.
        assertEquals(TVShowActivity::class.java.name, app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        controller.newIntent(redirect)
        waitFor("the sign-in") { loggedIn }
        // Exactly one token exchange is made for the returned code.
        assertEquals(1, received("POST api.trakt.tv/oauth/token").size)
    }

    @Test
    fun aColdStartWithTheRedirectThatTheMoviesHeaderAsksForSignsIn() {
        // Unlike the test above, the app here is cold: the redirect is started as a new activity
        // instead of reaching a running one.
        val movies = AppHost.launch()
        movies.findViewById<View>(R.id.material_drawer_account_header_current).performClick()
        val authorize = shadowOf(movies).nextStartedActivity.data!!
        // The redirect is built from whatever redirect_uri the authorize page asked for, with a
        // code appended.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getQueryParameter("redirect_uri") + "?code=alice"))
        val target = app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name
        assertEquals(MoviesActivity::class.java.name, target)

        // setClassName makes the start explicit, with the same target the resolver picked.
        start(redirect.setClassName(app, target))
        waitFor("the sign-in") { loggedIn }
    }

    /** The account items of a home screen's drawer: each opens its screen once signed in. */
    private val accountScreens = mapOf(5637L to "Watchlist", 5638L to "Watchlist", 5656L to "Calendar", 5657L to "TraktCollection",
        5659L to "UserComments", 5646L to "RatedMedia", 5643L to "CustomList", 5653L to "LikedItems", 5655L to "UserHistory")

    /**
     * Lays out the drawer's list tall enough for every item to be bound, turns the drawer
     * identifier into its adapter position and taps that row; returns the activity the tap
     * started, or null when it started none.
     */
    private fun tapDrawerItem(home: Activity, id: Long): Intent? {
        val slider = find(home.window.decorView, MaterialDrawerSliderView::class.java)!!
        slider.recyclerView.measure(0, 0)
        slider.recyclerView.layout(0, 0, 800, 5000)
        slider.recyclerView.findViewHolderForAdapterPosition(slider.adapter.getPosition(id))!!.itemView.performClick()
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Signed in, each account item must start the activity named after its map value plus
     * Activity, e.g. 5656 gives CalendarActivity; signed out, none may start anything. The
     * header's watched count is then awaited only when signed in.
     */
    private fun checkDrawer(home: Activity, signedIn: Boolean, watched: Int) {
        for ((id, screen) in accountScreens) {
            val started = tapDrawerItem(home, id)
            if (signedIn) assertEquals(screen + "Activity", started!!.component!!.shortClassName.substringAfterLast('.')) else assertNull(started)
        }
        if (signedIn) waitFor("the header's counts") {
            home.findViewById<TextView>(R.id.material_drawer_account_header_watched_items).text.toString() == "$watched"
        }
    }

    /** Opens a home screen, checks its drawer, then closes it, so that one home at a time reacts to the sign-in. */
    private fun home(type: Class<out Activity>, signedIn: Boolean, watched: Int = 0) {
        val controller = Robolectric.buildActivity(type)
        checkDrawer(launch(controller), signedIn, watched)
        controller.pause().stop().destroy()
    }

    @Test
    fun theDrawerOfBothHomesKeepsAccountItemsForTheSignedInUserAndShowsTheirCounts() {
        // Both homes are checked signed out first, then signed in; the expected watched counts
        // come from the server's stats for the same user.
        home(MoviesActivity::class.java, false)
        home(TVShowActivity::class.java, false)

        signIn("alice")
        val stats = get("api.trakt.tv/users/alice/stats").asJsonObject
        home(TVShowActivity::class.java, true, stats["shows"].asJsonObject["watched"].asInt)
        home(MoviesActivity::class.java, true, stats["movies"].asJsonObject["watched"].asInt)
    }

    /**
     * Some list entries wrap the show in a show object and others are bare, so the elvis operator
     * falls back to the entry itself before reading its title.
     */
    private fun titles(path: String) = get("api.trakt.tv/$path").asJsonArray.map { ((it as JsonObject)["show"] ?: it).asJsonObject["title"].asString }

    private fun rows(tab: TraktShowsFragment) = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * The titles the tab's paged adapter holds at this moment; orEmpty gives an empty list before
     * the first page arrives, so early polls simply fail the comparison.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listed(tab: TraktShowsFragment) =
        (rows(tab).adapter as PagedListAdapter<TraktShowEntity, *>).currentList.orEmpty().map { it.title }

    @Test
    fun theShowsHomeListsEachTabAndTakesAPeriodAndAGrid() {
        val shows = open(TVShowActivity::class.java) { navigator.openTvShows(host) } as AppCompatActivity
        val tabs = shows.findViewById<TabLayout>(R.id.activity_tvshow_tab_layout)
        // Tab positions 0 to 3 are expected to hold these content types in this order;
        // forEachIndexed pairs each key with its position.
        val categories = mapOf(1L to "trending", 2L to "popular", 5L to "collected", 6L to "anticipated")
        // A tab's fragment is found by its CONTENT_TYPE argument rather than by position, so the
        // lookup does not depend on fragment order in the manager.
        fun tab(id: Long) = shows.supportFragmentManager.fragments.filterIsInstance<TraktShowsFragment>().firstOrNull { it.requireArguments().getLong("CONTENT_TYPE") == id }
        categories.keys.forEachIndexed { position, id ->
            tabs.getTabAt(position)!!.select()
            val expected = titles("shows/${categories[id]}?extended=full&page=1&limit=20")
            // Each tab must list exactly the first page of 20 from its matching endpoint.
            waitFor("the ${categories[id]} shows") { tab(id)?.let { listed(it) } == expected }
        }

        // Position 2 holds the collected tab, id 5; its menu has to be visible before its items
        // are clicked.
        tabs.getTabAt(2)!!.select()
        waitFor("the collected tab") { tab(5L)!!.isMenuVisible }
        shadowOf(shows).clickMenuItem(R.id.action_monthly)
        // The monthly item must cause a collected request carrying period=monthly.
        waitFor("the monthly request") { received("GET api.trakt.tv/shows/collected").any { it.contains("period=monthly") } }
        val monthly = titles("shows/collected?extended=full&page=1&limit=20&period=monthly")
        waitFor("the monthly collected shows") { listed(tab(5L)!!) == monthly }
        shadowOf(shows).clickMenuItem(R.id.action_grid)
        // Switching to the grid must swap in ShowGridAdapter and keep the same monthly list.
        waitFor("the grid") { rows(tab(5L)!!).adapter is ShowGridAdapter && listed(tab(5L)!!) == monthly }
    }

    private fun search(screen: Activity, query: String) {
        find(screen.window.decorView, EditText::class.java)!!.setText(query)
        // The main looper is advanced 700 ms after each change, so any delayed work posted by
        // typing has run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
    }

    /**
     * Finds the SearchFragment whose item_type matches; rows of type 5605 count as ready only once
     * their like button is bound, any other type once a first row exists.
     */
    private fun firstRow(screen: Activity, type: Int): View {
        val fragment = (screen as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<SearchFragment>()
            .first { it.requireArguments().getInt("item_type") == type }
        val rows = fragment.requireView().findViewById<RecyclerView>(R.id.fragment_search_recycler_view)
        waitFor("a result of type $type") {
            rows.measure(0, 0)
            rows.layout(0, 0, 1080, 4000)
            rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btn_like) != null || (type != 5605 && rows.findViewHolderForAdapterPosition(0) != null)
        }
        return rows.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun searchRowsOpenTheirMoviePersonOrListAndALikeReachesTheReplacement() {
        signIn("alice")
        val screen = launch(Robolectric.buildActivity(SearchActivity::class.java))
        // An empty query must not reach the search endpoint.
        search(screen, "")
        assertTrue(received("api.trakt.tv/search").isEmpty())

        search(screen, "Glass Orchard")
        firstRow(screen, 5600).performClick()
        // The movie row must start DetailActivity with Trakt id 1001.
        assertEquals(1001, shadowOf(screen).nextStartedActivity.also { assertEquals(DetailActivity::class.java.name, it.component!!.className) }.getIntExtra("trakt_id", 0))
        search(screen, "Mara Vellin")
        firstRow(screen, 5604).performClick()
        assertEquals(PeopleDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        search(screen, "Space and Time")
        val list = firstRow(screen, 5605)
        list.performClick()
        assertEquals(CustomListItemActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        list.findViewById<View>(R.id.btn_like).performClick()
        // The like is a POST under the list owner's lists path whose URL contains /like.
        waitFor("the like") { received("POST api.trakt.tv/users/bob/lists/").any { it.contains("/like") } }
        // Checked again at the end: no search request at any point carried an empty query.
        assertFalse(received("api.trakt.tv/search").any { it.contains("query=&") || it.endsWith("query=") })
    }
}
