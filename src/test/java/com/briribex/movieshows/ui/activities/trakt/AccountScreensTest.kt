/*
 * Robolectric tests that drive the Trakt account screens through the app's navigator and check the
 * results on the screen, in the local ObjectBox store and on the web-API replacement. Each test
 * gets a screen from open, waits for text or adapter contents, then starts a row action, menu item
 * or dialog choice. It then reads the server back through ApiClients' traktService, or checks the
 * requests listed by received. Some screens' actions run as background work, so those tests call
 * runWorkAtOnce before opening the screen. The paged lists sit in private adapter fields, which
 * the tests read by reflection.
 */
package com.briribex.movieshows.ui.activities.trakt

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity
import com.briribex.movieshows.db.entities.user.LastActivityEntity
import com.briribex.movieshows.db.entities.user.UserMediaStatsEntity
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.auth.PostBodyAccessToken
import com.briribex.movieshows.prefs.AppPrefs
import com.briribex.movieshows.ui.activities.movie.MoviesActivity
import com.briribex.movieshows.ui.activities.tvShow.TVShowDetailActivity
import kotlinx.coroutines.runBlocking
import android.content.Intent
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.briribex.movieshows.AppHost
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.ScreenTest
import com.briribex.movieshows.R
import com.briribex.movieshows.api.ApiClients
import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem
import com.briribex.movieshows.paging2.TraktHistoryDataSource
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.postResponse.CustomList
import com.google.gson.Gson
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * The Trakt account screens (jobs 30-44, their row actions, job 45, and the profile's share link, job
 * 48), signing in on the movies screen (job 7) and an episode's show progress (job 66), each opened the way
 * the app opens it (IntentNavigator) after signing in as the web-API replacement's user "alice",
 * whose public list is 4001, private list 4002, liked list bob's 4003, and hidden recommendation
 * the movie 1005.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest : ScreenTest() {
    /**
     * Runs before every test, so each starts signed in; job07 undoes this first by clearing the
     * token and the settings rows.
     */
    @Before
    fun signInAsAlice() = signIn()

    /** Waits without failing; the test's own assertion says what was missing. */
    private fun waitFor(condition: () -> Boolean) = runCatching { waitFor("the change", 10, condition) }

    /**
     * Reads the lists straight from the web API, not from a screen, so tests can check what the
     * server holds after an action.
     */
    private fun aliceLists(): List<CustomList> {
        return runBlocking { ApiClients(app).traktService.fetchUserLists("alice") }
    }

    @Test
    fun job07_signingInOnTheMoviesScreenStoresTheAccountAndRunsTheFullSync() {
        // The same store the app writes to, so the counts below see what the sync stored.
        val store = ObjectBoxHolder.getBoxStore()
        // With the token cleared and the settings rows removed, the movies screen starts signed
        // out, and any settings rows counted later come from the sync this sign-in starts.
        AppPrefs.INSTANCE.clearAccessToken(app)
        store.boxFor(UserSettingsEntity::class.java).removeAll()
        launch(Robolectric.buildActivity(MoviesActivity::class.java))
        // Switched on before the token is saved, so the sync the sign-in enqueues can finish
        // inside the wait below.
        runWorkAtOnce()
        // The token that the OAuth step stores (job 6).
        AppPrefs.INSTANCE.saveAccessToken(app, runBlocking {
            ApiClients(app).traktService.requestAccessToken(PostBodyAccessToken("alice", "id", "secret", "urn:ietf:wg:oauth:2.0:oob"))
        })
        // A lambda rather than a value, so each call asks WorkManager again and sees the tagged
        // work as it changes.
        val sync = { WorkManager.getInstance(app).getWorkInfosByTag("trakt-sync").get() }
        fun count(type: Class<*>) = store.boxFor(type).count()
        val account = listOf(UserSettingsEntity::class.java,
            UserMediaStatsEntity::class.java, LastActivityEntity::class.java)
        // The size check comes first because all on an empty or half-enqueued list is true; only
        // all 7 tagged items finished, with every account box non-empty, ends the wait.
        waitFor("the sign-in's sync", 30) { sync().size == 7 && sync().all { it.state.isFinished } && account.all { count(it) > 0 } }
        // Finished also covers FAILED and CANCELLED, so success is asserted separately.
        assertTrue(sync().all { it.state == WorkInfo.State.SUCCEEDED })
        val rated = runBlocking { ApiClients(app).traktService.fetchSyncRatedMovies() }
        // count returns a Long, hence the conversion; each rating the API returns must be one
        // stored row.
        assertEquals(rated.size.toLong(), count(RatedMovieEntity::class.java))
        // movieTraktId is a Long and the API's trakt id an Int, so both are compared as Int;
        // containsAll lets other stored rows be present too.
        val listed = store.boxFor(TraktListMovieEntity::class.java).all.map { it.movieTraktId?.toInt() }
        assertTrue(listed.containsAll(runBlocking { ApiClients(app).traktService.fetchWatchlistMovies() }.map { it.movie?.ids?.trakt }))
    }

    @Test
    fun job30_myMoviesHubHasTheWatchlistWatchedAndRecommendationTabs() {
        // open returns the started screen; the cast below fails if the navigator opened something
        // other than WatchlistActivity.
        val hub = open { navigator.openWatchlist(host, "movie", "alice", true, "alice", false) }
        assertEquals(app.getString(R.string.my_movies), (hub as WatchlistActivity).supportActionBar?.title)
        // Only that each tab label appears is checked, not their order.
        listOf(R.string.to_watch, R.string.watched, R.string.recommendations).forEach {
            waitForText(hub, app.getString(it))
        }
    }

    @Test
    fun job31_toWatchTabListsTheMoviesOnTheWatchlist() {
        val hub = open { navigator.openWatchlist(host, "movie", "alice", true, "alice", false) }
        waitForText(hub, "Orbit of Small Things")
        waitForText(hub, "Saltwater Saints")
    }

    @Test
    fun job32_watchedTabListsTheWatchedMovies() {
        val hub = open { navigator.openWatchlist(host, "movie", "alice", true, "alice", false) }
        // Index 1 is the second tab; without smooth scrolling the page changes at once, and idling
        // lets its fragment start loading.
        hub.findViewById<ViewPager2>(R.id.activity_fav_view_pager).setCurrentItem(1, false)
        AppHost.idle()
        // Watched, not on the watchlist.
        waitForText(hub, "Paper Lanterns")
    }

    @Test
    fun job33_recommendationsLeaveOutTheHiddenMovieAndHideOneOnRequest() {
        val hub = open { navigator.openWatchlist(host, "movie", "alice", true, "alice", false) } as WatchlistActivity
        // Index 2 is the third, recommendations, tab.
        hub.findViewById<ViewPager2>(R.id.activity_fav_view_pager).setCurrentItem(2, false)
        AppHost.idle()
        // single fails if the pager holds more or fewer than one recommendations fragment.
        val tab = hub.supportFragmentManager.fragments.filterIsInstance<com.briribex.movieshows.ui.fragments.trakt.myMedia.RecommendationsFragment>().single()
        waitFor { tab.movieList.any { it.title == "Harbor of Echoes" } }
        assertTrue(tab.movieList.any { it.title == "Harbor of Echoes" })
        assertFalse(tab.movieList.any { it.ids?.trakt == 1005 })
        // The row's hide button, then Delete in the confirmation (asked by default).
        val position = tab.movieList.indexOfFirst { it.ids?.trakt != null }
        val hidden = tab.movieList[position].ids!!.trakt
        // The fragment's callback is called directly, so the row view need not be laid out.
        tab.onSynced(position)
        choose(app.getString(R.string.label_delete))
        // Success is judged on the server's list, not on the screen.
        waitFor { recommendedMovies().none { it == hidden } }
        assertFalse(recommendedMovies().contains(hidden))
    }

    /**
     * Asks for up to 100 recommendations; entries without ids stay as nulls.
     */
    private fun recommendedMovies(): List<Int?> = runBlocking {
        ApiClients(app).traktService.getMovieRecommendations("full", 100).map { it.ids?.trakt }
    }

    @Test
    fun job34_collectionListsTheCollectedMovies() {
        val collection = open { navigator.openTraktCollection(host, "alice", true, false) }
        waitForText(collection, "The Glass Orchard")
        waitForText(collection, "Midnight Cartographer")
        // The row's info button opens the movie, as a tap on the row does.
        row(collection, "The Glass Orchard").findViewById<View>(R.id.info_media_item).performClick()
        // With a default of 0, a missing extra fails as surely as a wrong id.
        assertEquals(1001, started(collection).getIntExtra("trakt_id", 0))
    }

    @Test
    fun job35_ratedItemsListTheRatingsAndFilterByRating() {
        val rated = open { navigator.openRatedMedia(host, "alice", true, false) } as RatedMediaActivity
        // Newest rating first: Paper Lanterns (8) is on top.
        waitForText(rated, "Paper Lanterns")
        // RoboMenuItem carries only the id, enough for onOptionsItemSelected without an inflated
        // menu.
        rated.onOptionsItemSelected(RoboMenuItem(R.id.action_rating_9))
        // The adapter is private; a renamed field makes getDeclaredField throw.
        val adapter = RatedMediaActivity::class.java.getDeclaredField("adapter")
            .apply { isAccessible = true }.get(rated) as com.briribex.movieshows.liked.adapter.RatedMediaAdapter
        // The paged list can be null and can hold null placeholders, hence orEmpty and mapNotNull.
        fun titles() = adapter.currentList.orEmpty().mapNotNull { it?.movie?.title }
        waitFor { titles() == listOf("The Glass Orchard") }
        assertEquals(listOf("The Glass Orchard"), titles())
        // Rows with a null type are left out; every other row must carry rating 9.
        assertTrue(adapter.currentList.orEmpty().filterNotNull().filter { it.type != null }.all { it.rating == 9 })
    }

    @Test
    fun job36_historyListsPlaysAndRemovingOneRemovesIt() {
        // The removal is background work (job 67).
        runWorkAtOnce()
        // The cast gives access to onFavorited below.
        val history = open { navigator.openUserHistory(host, "alice", true, false) } as UserHistoryActivity
        // Newest play first: the second season's second episode of Lighthouse Keepers; movies too.
        waitForText(history, "Season 2 | Episode 2")
        waitForText(history, "The Glass Orchard")
        val adapter = UserHistoryActivity::class.java.getDeclaredField("adapter")
            .apply { isAccessible = true }.get(history) as com.briribex.movieshows.liked.adapter.HistoryAdapter
        // The first episode row; its play id, not the episode's, is what the removal sends.
        val position = adapter.currentList!!.indexOfFirst { it?.episode != null }
        val play = adapter.currentList!![position]!!.id
        // Precondition: the server has the play before the removal.
        assertTrue(episodePlays().contains(play))
        // The long press on a play offers removing it from the history.
        history.onFavorited(position)
        AppHost.idle()
        // The latest dialog is the sheet the long press opened.
        val sheet = ShadowDialog.getLatestDialog()
        clickText(sheet.window!!.decorView, app.getString(R.string.remove_from_history))
        // Waits on the server first, then on the row disappearing from the screen.
        waitFor { !episodePlays().contains(play) }
        assertFalse(episodePlays().contains(play))
        waitFor { !shows(history, "Season 2 | Episode 2") }
        // The removed row keeps its place, so a second removal from a row posts that row's play.
        val second = adapter.currentList!!.drop(position + 1).first { it?.episode != null }!!.id
        // Season 2 Episode 1's row is expected to be the one whose play was read above.
        row(history, "Season 2 | Episode 1").performLongClick()
        choose(app.getString(R.string.remove_from_history))
        // One removal request per removal, two in all.
        waitFor { received("POST api.trakt.tv/sync/history/remove").size == 2 }
        // The brackets make the check match the second play's id as a whole array entry, not as
        // part of a longer id.
        assertTrue(received("POST api.trakt.tv/sync/history/remove").last().contains("[$second]"))
    }

    /** Taps the row of the shown sheet or dialog with this text. */
    private fun choose(text: String) {
        // Idling first lets the sheet or dialog appear before it is looked up; with none shown,
        // the !! fails.
        AppHost.idle()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, text)
    }

    @Test
    fun job36_aLaterHistoryPageReportsOnTheFooterStateOnly() {
        // Built by hand with fixed lambdas, so a page loads with no screen attached.
        val source = TraktHistoryDataSource(ApiClients(app), false, { "all" }, { "" }, { "" }, { "alice" })
        // Page key 2 with 20 items asks for a later page; the callback ignores the rows because
        // only the states are checked.
        source.loadAfter(PageKeyedDataSource.LoadParams(2, 20), object : PageKeyedDataSource.LoadCallback<Int, TraktHistoryItem>() {
            override fun onResult(data: List<TraktHistoryItem>, adjacentPageKey: Int?) {}
        })
        // The footer state is the one that turns success.
        waitFor("the second page", 15) { source.loadMoreState.value == SyncResult.success }
        // The whole-list state (spinner and error view) stays as the first page left it.
        assertNull(source.initialState.value)
    }

    @Test
    fun job36_tappingTheShowOfAnEpisodePlayOpensTheShow() {
        val history = open { navigator.openUserHistory(host, "alice", true, false) }
        waitForText(history, "Lighthouse Keepers")
        // The show's name is clicked, not the episode row, so its handler must open the show.
        clickText(history.window.decorView, "Lighthouse Keepers")
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(TVShowDetailActivity::class.java.name, opened.component?.className)
        // 2001 is boxed as an Integer, so an extra stored as a Long would not be equal.
        assertEquals(2001, opened.getSerializableExtra("trakt_id"))
    }

    @Test
    fun job36_allInTheMenuListsAnotherUsersMoviesAndEpisodesAgain() {
        // Another user's history, opened as not the signed-in user.
        val history = open { navigator.openUserHistory(host, "bob", false, false) } as UserHistoryActivity
        val adapter = UserHistoryActivity::class.java.getDeclaredField("adapter")
            .apply { isAccessible = true }.get(history) as com.briribex.movieshows.liked.adapter.HistoryAdapter
        // Episode rows must be present first, or the switch to movies only would prove nothing.
        waitFor { adapter.currentList.orEmpty().any { it?.episode != null } }
        val menu = history.findViewById<androidx.appcompat.widget.Toolbar>(R.id.activity_history_item_toolbar).menu
        // Runs the item's action as a tap on it would.
        menu.performIdentifierAction(R.id.action_movies_only, 0)
        // The non-empty check matters because all on an empty list is true.
        waitFor { adapter.currentList.orEmpty().let { l -> l.isNotEmpty() && l.all { it?.movie != null } } }
        // The media type and the time range are two groups: each keeps its own check.
        assertEquals(listOf(app.getString(R.string.label_movies_only), app.getString(R.string.label_all_time)),
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isChecked }.map { it.title.toString() })
        shadowOf(history).clickMenuItem(R.id.action_all)
        waitFor { adapter.currentList.orEmpty().let { l -> l.any { it?.movie != null } && l.any { it?.episode != null } } }
        // Two requests on the all path: the screen's first load and the reload after All.
        assertEquals(2, received("GET api.trakt.tv/users/bob/history/all/").size)
        assertTrue(adapter.currentList.orEmpty().any { it?.movie != null })
    }

    @Test
    fun job66_markingAnEpisodeWatchedFromItsRowUpdatesTheShowsStoredProgress() {
        // Marking watched and the stored progress use background work, so it runs at once.
        runWorkAtOnce()
        val history = open { navigator.openUserHistory(host, "alice", true, false) }
        waitForText(history, "Season 2 | Episode 2")
        row(history, "Season 2 | Episode 2").performLongClick()
        choose(app.getString(R.string.mark_as_watched))
        // When it was watched is asked by default.
        val times = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the dialog's first time choice; performItemClick accepts a null view.
        times.listView.performItemClick(null, 0, 0)
        // Looks up the stored show row by trakt id each time it is called.
        fun stored() = ObjectBoxHolder.getBoxStore().boxFor(TraktListShowEntity::class.java)
            .all.firstOrNull { it.showTraktId == 2001L }
        // completedEpisodes stays null until the progress has been stored.
        waitFor { stored()?.completedEpisodes != null }
        val progress = runBlocking { ApiClients(app).traktService.fetchShowProgress("2001", false, true, true) }
        // The trailing space keeps the prefix from also matching the history removal path; single
        // demands exactly one such post.
        assertTrue(received("POST api.trakt.tv/sync/history ").single().contains("\"episodes\""))
        // The stored counts must equal the server's progress for the show.
        assertEquals(progress.completed, stored()?.completedEpisodes)
        assertEquals(progress.aired, stored()?.airedEpisodes)
    }

    /**
     * Uses a blocking execute on the call instead of runBlocking, and reads at most 100 episode
     * plays from the first page.
     */
    private fun episodePlays(): List<Long?> =
        ApiClients(app).traktService.getUserHistory("alice", "episodes", "", "", "", 1, 100, "full")
            .execute().body().orEmpty().map { it.id }

    @Test
    fun job37_customListsShowTheUsersListsAndCreatingOneAddsIt() {
        val lists = open { navigator.openCustomList(host, "alice", false) } as CustomListActivity
        waitForText(lists, "Rainy Sunday Picks")
        waitForText(lists, "Watch Before Summer")
        // Same menu-id route as the other screens' options.
        lists.onOptionsItemSelected(RoboMenuItem(R.id.create_custom_list))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.list_name).setText("Autumn Queue")
        dialog.findViewById<View>(R.id.btn_create_list_save).performClick()
        // Shown on screen first, then confirmed on the server.
        waitForText(lists, "Autumn Queue")
        assertTrue(aliceLists().any { it.title == "Autumn Queue" })
    }

    @Test
    fun job38_customListItemsListTheMoviesOfTheList() {
        // first throws if list 4001 is not among alice's lists.
        val list = aliceLists().first { it.ids?.trakt == 4001 }
        val items = open { navigator.openCustomListItem(host, list) }
        waitForText(items, "The Glass Orchard")
        waitForText(items, "Paper Lanterns")
    }

    @Test
    fun job38_removingAnItemFromItsRowRemovesItFromTheList() {
        val list = aliceLists().first { it.ids?.trakt == 4001 }
        val items = open { navigator.openCustomListItem(host, list) }
        waitForText(items, "The Glass Orchard")
        // The row's hide button starts the removal.
        row(items, "The Glass Orchard").findViewById<View>(R.id.hide_media_item).performClick()
        // Asked first by default.
        choose(app.getString(R.string.label_delete))
        waitFor { !shows(items, "The Glass Orchard") }
        assertFalse(shows(items, "The Glass Orchard"))
        // Exactly one removal request on this list's items path.
        assertEquals(1, received("POST api.trakt.tv/users/alice/lists/4001/items/remove").size)
        // A fresh screen reloads the list; Paper Lanterns is awaited first so the missing row is
        // only checked once the list has loaded.
        val again = open { navigator.openCustomListItem(host, list) }
        waitForText(again, "Paper Lanterns")
        assertFalse(shows(again, "The Glass Orchard"))
    }

    @Test
    fun job39_likedItemsListTheLikedListAndUnlikeIt() {
        val liked = open { navigator.openLikedItems(host, false) } as LikedItemsActivity
        var bobsList = ""
        runBlocking {
            // The title comes from the API, so the test holds no copy of it.
            bobsList = ApiClients(app).traktService.fetchUserLists("bob").first { it.ids?.trakt == 4003 }.title!!
        }
        waitForText(liked, bobsList)
        assertTrue(likedLists().contains(4003))
        // The list tab's unlike button, then OK in the confirmation.
        val tab = liked.supportFragmentManager.fragments.filterIsInstance<com.briribex.movieshows.trakt.likes.LikedMediaFragment>()
            .first { it.arguments?.getString("type") == "list" }
        // Assumes bob's list is the tab's first row.
        tab.onSynced(0)
        AppHost.idle()
        // The confirmation's OK button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_region_ok).performClick()
        waitFor { !likedLists().contains(4003) }
        assertFalse(likedLists().contains(4003))

        // The same on the comments tab unlikes the comment (and leaves it in place).
        val comments = liked.supportFragmentManager.fragments.filterIsInstance<com.briribex.movieshows.trakt.likes.LikedMediaFragment>()
            .first { it.arguments?.getString("type") == "comment" }
        // The comments tab is the second page; its view exists only once the page is created,
        // hence the wait on comments.view.
        liked.findViewById<ViewPager2>(R.id.activity_fav_view_pager).setCurrentItem(1, false)
        waitFor { likedComments().isNotEmpty() && comments.view != null }
        // The fragment's adapter is private, read by reflection like the activities' adapters.
        val adapter = com.briribex.movieshows.trakt.likes.LikedMediaFragment::class.java.getDeclaredField("adapter")
            .apply { isAccessible = true }.get(comments) as com.briribex.movieshows.liked.adapter.LikedMediaAdapter
        waitFor { adapter.currentList.orEmpty().any { it?.comment != null } }
        val position = adapter.currentList!!.indexOfFirst { it?.comment != null }
        // The comment's id, read before the unlike removes it from the liked rows.
        val comment = adapter.currentList!![position]!!.comment!!.id
        comments.onSynced(position)
        AppHost.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_region_ok).performClick()
        waitFor { !likedComments().contains(comment) }
        assertFalse(likedComments().contains(comment))
        // The replies request still succeeds, showing the comment itself remains.
        assertTrue(runBlocking { ApiClients(app).traktService.getRepliesForComment(comment.toString(), 1, 10, "full") }.isSuccessful)
    }

    /**
     * Only the first 20 liked comments are seen.
     */
    private fun likedComments(): List<Int?> = runBlocking {
        ApiClients(app).traktService.getLikedMedia("comments", 1, 20, "full").body().orEmpty().map { it.comment?.id }
    }

    /**
     * Only the first 20 liked lists are seen.
     */
    private fun likedLists(): List<Int?> = runBlocking {
        ApiClients(app).traktService.getLikedMedia("lists", 1, 20, "full").body().orEmpty().map { it.list?.ids?.trakt }
    }

    @Test
    fun job40_movieCommentsListTheComments() {
        val comments = open {
            // The movie is named by trakt and tmdb ids; the nulls leave the other arguments unset.
            navigator.openTraktMediaComments(host, ContentTypes.movieType(), null, null, Ids(trakt = 1001, tmdb = 61001), null, null)
        }
        waitForText(comments, "A quiet film that trusts its audience.")
    }

    @Test
    fun job41_repliesListTheRepliesToAComment() {
        val comments = open {
            navigator.openTraktMediaComments(host, ContentTypes.movieType(), null, null, Ids(trakt = 1001, tmdb = 61001), null, null)
        } as TraktMediaCommentsActivity
        waitForText(comments, "A quiet film that trusts its audience.")
        val replies = runBlocking {
            // Replies come from the API so the test knows which text to expect.
            ApiClients(app).traktService.getRepliesForComment("5001", 1, 10, "full").body().orEmpty()
        }
        assertTrue(replies.isNotEmpty())
        // A tap on a comment's replies opens them over the list.
        val adapter = TraktMediaCommentsActivity::class.java.getDeclaredField("mAdapter")
            .apply { isAccessible = true }.get(comments) as com.briribex.movieshows.liked.adapter.CommentsAdapter
        // If comment 5001 were missing, indexOfFirst would pass -1.
        comments.onItemRemoved(adapter.currentList!!.indexOfFirst { it?.id == 5001 })
        // Matched on the reply's first 30 characters.
        waitForText(comments, replies.first().comment.take(30))
    }

    @Test
    fun job42_userCommentsListTheUsersComments() {
        val mine = open { navigator.openUserComments(host, "alice") }
        // Gson's tree of the first result yields the text at comment, then comment, without using
        // the model's properties.
        val first = Gson().toJsonTree(runBlocking {
            ApiClients(app).traktService.getUserComments("alice", "all", "all", 1, 10, "full").body().orEmpty()
        }.first()).asJsonObject.getAsJsonObject("comment").get("comment").asString
        waitForText(mine, first.take(30))
    }

    @Test
    fun job42_ownCommentIsEditedAndDeletedFromItsRow() {
        val mine = open { navigator.openUserComments(host, "alice") }
        // An Edit button appears only once an own comment has loaded.
        waitForText(mine, app.getString(R.string.label_edit))
        // find returns the first button whose text matches; null fails at the !!.
        find(mine.window.decorView, Button::class.java) { it.text.toString() == app.getString(R.string.label_edit) }!!.performClick()
        val edit = ShadowDialog.getLatestDialog()
        val text = "Third viewing and the letters still land every single time."
        edit.findViewById<EditText>(R.id.reply_edit_text).setText(text)
        edit.findViewById<View>(R.id.post_reply_button).performClick()
        waitForText(mine, text)
        // Exactly one edit request, carrying the new text.
        assertTrue(received("PUT api.trakt.tv/comments/").single().contains(text))
        find(mine.window.decorView, Button::class.java) { it.text.toString() == app.getString(R.string.label_delete) }!!.performClick()
        // Asked first by default.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_region_ok).performClick()
        waitFor { !shows(mine, text) }
        assertFalse(shows(mine, text))
        // Exactly one delete request.
        assertEquals(1, received("DELETE api.trakt.tv/comments/").size)
    }

    @Test
    fun job43_calendarListsTheUpcomingMoviesAndEpisodesUnderTheirDates() {
        val home = AppHost.launch()
        // With true the drawer fires the item's listener as a tap would; the number is the item's
        // identifier.
        home.findViewById<MaterialDrawerSliderView>(R.id.slider_movies).setSelection(5656L, true)
        // follow gives the screen the selection started.
        val calendar = follow(home)
        waitForText(calendar, "Saltwater Saints")
        // Its release, tomorrow, heads it as a date row.
        waitForText(calendar, LocalDate.now(ZoneOffset.UTC).plusDays(1).format(DateTimeFormatter.ofPattern("dd MMMM yyyy")))
        calendar.findViewById<ViewPager2>(R.id.activity_calendar_view_pager).setCurrentItem(1, false)
        // Alice's watchlisted show, whose first episode airs tomorrow, names its row.
        waitForText(calendar, "Northern Signal")
    }

    @Test
    fun job45_rowActionsAddToTheWatchlistAndRemoveFromTheHistory() {
        // A stored WATCHED row for movie 1002 gives the history removal a local state to clear.
        ObjectBoxHolder.getBoxStore().boxFor(TraktListMovieEntity::class.java)
            .put(TraktListMovieEntity(movieTraktId = 1002L, ids = Ids(trakt = 1002),
                watchState = WatchFilter.WATCHED))
        val collection = open { navigator.openTraktCollection(host, "alice", true, false) }
        waitForText(collection, "The Glass Orchard")
        row(collection, "The Glass Orchard").performLongClick()
        choose(app.getString(R.string.add_to_watchlist))
        // The row's watchlist marker becomes visible once the add is stored.
        waitFor { row(collection, "The Glass Orchard").findViewById<View>(R.id.watchlist_view).isShown }
        assertTrue(row(collection, "The Glass Orchard").findViewById<View>(R.id.watchlist_view).isShown)
        // The trailing space excludes longer watchlist paths; the single post must name movie
        // 1001.
        assertTrue(received("POST api.trakt.tv/sync/watchlist ").single().contains("1001"))
        row(collection, "Midnight Cartographer").performLongClick()
        choose(app.getString(R.string.remove_from_history))
        waitFor { received("POST api.trakt.tv/sync/history/remove").isNotEmpty() }
        // The removal must name 1002, the movie behind the Midnight Cartographer row.
        assertTrue(received("POST api.trakt.tv/sync/history/remove").single().contains("1002"))
        // Still collected: its row stays.
        waitFor { ObjectBoxHolder.getBoxStore().boxFor(TraktListMovieEntity::class.java).all.none { it.watchState == WatchFilter.WATCHED } }
        AppHost.idle()
        // Idling lets the list redraw before checking that the row stayed.
        assertTrue(shows(collection, "Midnight Cartographer"))
    }

    @Test
    fun job44_profileShowsTheUserAndTheirStats() {
        val profile = open { navigator.openUserProfile(host, "alice", true, false) }
        // The user's shown name, then a stats label, mark a loaded profile.
        waitForText(profile, "Alice Example")
        waitForText(profile, app.getString(R.string.movies_watched))
    }

    @Test
    fun job48_profileSharesItsLink() {
        val profile = open { navigator.openUserProfile(host, "alice", true, false) }
        waitForText(profile, "Alice Example")
        // The share item, called by id as on the other screens.
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_people_share))
        var chooser: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the first non-null one is kept
        // across polls.
        waitFor { chooser = chooser ?: shadowOf(profile).nextStartedActivity; chooser != null }
        // The chooser wraps the send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must include the user name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("alice"))
    }
}
