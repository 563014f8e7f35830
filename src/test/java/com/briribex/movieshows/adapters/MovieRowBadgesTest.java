/*
 * Checks how MovieListAdapter binds movie rows, with its status lookups answered from ObjectBox
 * through a dynamic proxy. The test stores one rating and two list states, then hands the adapter
 * two movies through the synchronous paged list from PagedRowsTest. It creates and binds each
 * row's view holder directly, as a RecyclerView would, and reads the bound views. It runs under
 * AppTestRunner, so the manifest's content providers exist before the adapter is used.
 */
package com.briribex.movieshows.adapters;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.AppTestRunner;
import com.briribex.movieshows.ObjectBoxHolder;
import com.briribex.movieshows.R;
import com.briribex.movieshows.adapters.media.MovieListAdapter;
import com.briribex.movieshows.api.interceptors.ApiAddressInterceptor;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity;
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntityInfo;
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity;
import com.briribex.movieshows.db.entities.rated.RatedMovieEntityInfo;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import io.objectbox.BoxStore;

/**
 * A movie row of the category lists (jobs 11 and 46) shows the movie's title and year, the user's
 * rating from the rated-movies store and the watched or watchlist badge from the list store.
 */
@RunWith(AppTestRunner.class)
public class MovieRowBadgesTest {

    @Test
    public void movieRowBindsTitleYearAndStoredBadges() {
        // Any image or translation request that binding starts goes to this loopback address, not
        // to the network.
        System.setProperty(ApiAddressInterceptor.ADDRESS_PROPERTY, "http://127.0.0.1:9");
        BoxStore store = ObjectBoxHolder.getBoxStore();
        // The movie with Trakt id 101 ("Heat") is rated 8. The proxy finds this row by its trakt
        // property, and the first row shows "8".
        store.boxFor(RatedMovieEntity.class).put(new RatedMovieEntity(null, 8, 101, "tt101", 5101));
        // Movie 101 is watched and movie 102 is on the watchlist. 102 has no rating, so the second
        // row hides its rating layout.
        store.boxFor(TraktListMovieEntity.class).put(new TraktListMovieEntity(null, 101L, null, WatchFilter.WATCHED));
        store.boxFor(TraktListMovieEntity.class).put(new TraktListMovieEntity(null, 102L, null, WatchFilter.WATCHLIST));

        // The click callbacks do nothing. Only the status source matters here, and the row views
        // read it while binding.
        MovieListAdapter adapter = new MovieListAdapter(position -> { }, position -> { }, "en", "en", storeStatus(store), "images", "translations");
        adapter.submitList(PagedRowsTest.pagedList(Arrays.asList(movie("Heat", 1995, 101), movie("Ronin", 1998, 102))));
        // A themed context lets the row layouts resolve their theme attributes when inflated.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        View rated = row(adapter, parent, 0);
        assertEquals("Heat", ((TextView) rated.findViewById(R.id.tvshow_name)).getText().toString());
        assertEquals("1995", ((TextView) rated.findViewById(R.id.tvshow_genre)).getText().toString());
        assertEquals(View.VISIBLE, rated.findViewById(R.id.layout_media_rated).getVisibility());
        assertEquals("8", ((TextView) rated.findViewById(R.id.rating_text)).getText().toString());
        assertEquals(View.VISIBLE, rated.findViewById(R.id.watched_view).getVisibility());
        assertEquals(View.GONE, rated.findViewById(R.id.watchlist_view).getVisibility());

        View listed = row(adapter, parent, 1);
        assertEquals("Ronin", ((TextView) listed.findViewById(R.id.tvshow_name)).getText().toString());
        assertEquals(View.GONE, listed.findViewById(R.id.layout_media_rated).getVisibility());
        assertEquals(View.GONE, listed.findViewById(R.id.watched_view).getVisibility());
        assertEquals(View.VISIBLE, listed.findViewById(R.id.watchlist_view).getVisibility());
    }

    /**
     * Creates the holder for the position's view type and binds it, which is what a RecyclerView
     * does for each visible row.
     */
    private static View row(MovieListAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static TraktMovieEntity movie(String title, int year, int trakt) {
        // Every id is derived from the Trakt id that the lookups receive, e.g. 101 gives
        // "slug-101", "tt101" and 5101.
        return new TraktMovieEntity(null, null, title, year, new Ids(trakt, "slug-" + trakt, null, "tt" + trakt, 5000 + trakt),
                null, null, null, null, null, 0, null);
    }

    /**
     * The lookups the list screens answer from the store: a movie's rating from the rated movies
     * (getEpisodeRating) and its watch state from the list movies (getWatchStatus), by Trakt id.
     */
    private static ListDataSource storeStatus(BoxStore store) {
        // Every method call on the proxy reaches this handler, which picks its answer by method
        // name alone.
        return (ListDataSource) Proxy.newProxyInstance(ListDataSource.class.getClassLoader(), new Class<?>[]{ListDataSource.class}, (proxy, method, args) -> {
            // The rating is looked up by an Integer Trakt id in args[0], widened to long for the
            // query.
            if (method.getName().equals("getEpisodeRating")) {
                RatedMovieEntity rated = store.boxFor(RatedMovieEntity.class).query()
                        .equal(RatedMovieEntityInfo.traktProperty, ((Integer) args[0]).longValue()).build().findFirst();
                // A null rating is what makes the row hide its rating layout, as the second row
                // checks.
                return rated == null ? null : rated.getRating();
            }
            if (method.getName().equals("getWatchStatus")) {
                TraktListMovieEntity listed = store.boxFor(TraktListMovieEntity.class).query()
                        .equal(TraktListMovieEntityInfo.movieTraktIdProperty, ((Integer) args[0]).longValue()).build().findFirst();
                // A null watch state leaves both the watched and the watchlist badges gone.
                return listed == null ? null : listed.getWatchState();
            }
            // Any other method answers null. A method returning a primitive would make the proxy
            // throw NullPointerException, so the adapter must only call methods that return
            // objects here.
            return null;
        });
    }
}
