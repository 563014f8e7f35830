/*
 * Drives TraktHistoryViewModel's paged history against the web-API replacement, which ScreenTest's
 * @Before starts. Each test observes the view model's LiveData and then pumps the main looper with
 * idleUntil until the awaited state appears. Sign-in here skips the repository: the access token
 * comes straight from the service and goes into AppPrefs before the view model needs it. One test
 * follows the history across a page boundary and checks that the last page gives no next key; the
 * other checks that a failed first load reports FAILED and that refreshHistory recovers once a
 * token is stored.
 */
package com.briribex.movieshows.viewmodels

import com.briribex.movieshows.ScreenTest
import android.content.Context
import android.os.Looper
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.preference.PreferenceManager
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.db.entities.TraktMovieEntity
import com.briribex.movieshows.db.entities.TraktMovieEntityInfo
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.auth.PostBodyAccessToken
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postBody.PostMediaSingleItem
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem
import com.briribex.movieshows.paging.TraktMovieDataSource
import com.briribex.movieshows.prefs.AppPrefs
import io.objectbox.android.ObjectBoxDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Paged Trakt lists through their view models, against the web-API replacement. */
@RunWith(RobolectricTestRunner::class)
class PagedListsTest : ScreenTest() {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Runs the main looper (LiveData posts, paging results) until the condition holds. */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        // Unlike ScreenTest.waitFor, each round runs every due main-looper task at once, with no
        // cap per round, and the deadline is 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * This overloads ScreenTest's signIn by parameter type. runBlocking waits for the token
     * exchange, so the token is saved before the call returns.
     */
    private fun signIn(api: ApiClients) = runBlocking {
        AppPrefs.INSTANCE.saveAccessToken(context, api.traktService.requestAccessToken(PostBodyAccessToken("alice", "id", "secret", "urn:ietf:wg:oauth:2.0:oob")))
    }

    /**
     * Only rows with an id count, so date headers are left out. For example, 3 headers and 20
     * plays give 20. A list that has not arrived yet gives -1, so no count condition can hold
     * early.
     */
    private fun entries(list: PagedList<TraktHistoryItem>?) = list?.count { it.id != null } ?: -1

    @Test
    fun historyLoadsItsFirstPageThenTheNextAndStopsAfterTheLast() {
        val api = ApiClients(context)
        signIn(api)
        // The catalogue gives alice 14 plays; seven more make 21, two pages of 20.
        runBlocking { api.traktService.addToHistory(PostMedia(movies = (1001..1007).map { PostMediaSingleItem(null, Ids(trakt = it)) })) }
        val viewModel = TraktHistoryViewModel(api, false, "alice")
        viewModel.updateHistory("all", "", "")
        var list: PagedList<TraktHistoryItem>? = null
        viewModel.pagedList.observeForever { list = it }

        // The first page is full at 20 entries, and its headers are not counted.
        idleUntil("the first page") { entries(list) == 20 }
        // Date headers come before the first play of each day.
        assertEquals(null, list!![0]!!.id)
        // Touching the last loaded index makes the PagedList ask for the following page, as
        // scrolling to the end would.
        list!!.loadAround(list!!.size - 1)
        idleUntil("the second page") { entries(list) == 21 }

        // The last page hands the list no next key, so nothing more is asked for.
        val source = TraktHistoryViewModel.dataFactoryOf(viewModel).sourceLiveData.value!!
        // -1 marks that no callback has run yet, because null is the answer under test.
        var nextKey: Int? = -1
        // The data source is called directly with key 2 and size 20, so the answer reaches this
        // callback instead of the PagedList.
        source.loadAfter(PageKeyedDataSource.LoadParams(2, 20), object : PageKeyedDataSource.LoadCallback<Int, TraktHistoryItem>() {
            override fun onResult(data: List<TraktHistoryItem>, adjacentPageKey: Int?) {
                nextKey = adjacentPageKey
            }
        })
        idleUntil("the last page again") { nextKey != -1 }
        // A null adjacent key after the second page means the list asks for no third page.
        assertNull(nextKey)
    }

    @Test
    fun aFailedPageShowsTheErrorStateAndRetryLoadsIt() {
        val api = ApiClients(context)
        // Signed out, the own history answers 401.
        val viewModel = TraktHistoryViewModel(api, true, "alice")
        viewModel.updateHistory("episode", "", "")
        var list: PagedList<TraktHistoryItem>? = null
        var state: SyncResult? = null
        viewModel.pagedList.observeForever { list = it }
        viewModel.refreshState.observeForever { state = it }
        idleUntil("the error") { state?.status == SyncState.FAILED }
        // The failed load leaves the list empty rather than holding partial rows.
        assertEquals(0, list!!.size)

        signIn(api)
        // The refresh hands a new PagedList to the same observer, so list and state are the fresh
        // ones when the next wait ends.
        viewModel.refreshHistory()
        idleUntil("the retried page") { entries(list) > 0 }
        assertEquals(SyncState.SUCCESS, state!!.status)
    }
}
