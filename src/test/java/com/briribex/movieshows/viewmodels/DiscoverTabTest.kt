/*
 * Builds the movie tab's list view model through ViewModelFactory, observes its paged movie list
 * and sets query id 1, which starts a fetch against the web-API replacement that ScreenTest's
 * @Before starts. It then pumps the main looper until a non-empty page arrives and checks that the
 * list and the ObjectBox store hold the same movies. The store is the only link between the fetch
 * and the assertions, so the test holds only if the store has nothing else in it.
 */
package com.briribex.movieshows.viewmodels

import com.briribex.movieshows.ScreenTest
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.paging.PagedList
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.coroutines.TraktMovieViewModel
import com.briribex.movieshows.db.entities.TraktMovieEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The discover-tab list as the movie tab builds it (ViewModelFactory → TraktMovieViewModel →
 * MovieListingFactory → paging/TraktMovieDataSource). It replaces the hand-wired discover-tab test
 * in PagedListsTest once ViewModelFactory is in the build.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest : ScreenTest() {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theTrendingTabStoresAFetchedPageAndTheStoredListShowsIt() {
        val factory = ViewModelFactory.createMovieCollectionViewModel(context)
        // A fresh ViewModelStore gives this test its own view model instance, separate from any
        // activity.
        val viewModel = ViewModelProvider(ViewModelStore(), factory)[TraktMovieViewModel::class.java]
        var shown: PagedList<TraktMovieEntity>? = null
        // The paged list is built and loaded only while the LiveData has an active observer;
        // observeForever keeps it active for the whole test.
        viewModel.movies.observeForever { shown = it }
        viewModel.setQueryId(1L)

        // The loop stops on the first non-empty list. A null list counts as size 0, and after 10
        // seconds check() fails the test.
        val end = System.currentTimeMillis() + 10_000
        while ((shown?.size ?: 0) == 0) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the stored page" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The store must hold exactly the fetched page: any other stored movie would make the
        // sizes below differ.
        val stored = ObjectBoxHolder.getBoxStore().boxFor(TraktMovieEntity::class.java).all
        assertEquals(stored.size, shown!!.size)
        // Titles are compared as sets, so the order of rows does not matter and repeated titles
        // count once.
        assertEquals(stored.map { it.title }.toSet(), shown!!.map { it!!.title }.toSet())
        // Every stored row must carry type 1 and page 1; one row with another pair would add a
        // second element to the set.
        assertEquals(setOf(1L to 1), stored.map { it.type to it.pageNum }.toSet())
    }
}
