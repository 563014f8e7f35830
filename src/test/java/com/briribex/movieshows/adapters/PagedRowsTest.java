/*
 * Checks how paged adapters add a trailing row from their network state. A running state adds a
 * loading row after the last item, success removes it, and failure brings it back as a retry row.
 * The pagedList helper, which MovieRowBadgesTest also uses, builds a PagedList over a fixed list
 * that loads entirely during build. The tests create and bind holders by hand, so no RecyclerView
 * or layout pass is involved.
 */
package com.briribex.movieshows.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.AppTestRunner;
import com.briribex.movieshows.R;
import com.briribex.movieshows.api.interceptors.ApiAddressInterceptor;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;
import com.briribex.movieshows.history.TvShowViewHolder;
import com.briribex.movieshows.liked.adapter.HistoryAdapter;
import com.briribex.movieshows.liked.adapter.ShowPagedListAdapter;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.lists.SyncState;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * A paged list (the similar shows of job 22): while the next page loads a loading row follows the
 * last show, once loaded every row is a show, and after a failure a retry row follows, whose
 * button calls the screen back.
 */
@RunWith(AppTestRunner.class)
public class PagedRowsTest {

    @Test
    public void loadingRowThenItemsThenRetryRowThatCallsBack() {
        // Image and translation requests that rows start go to this machine only.
        System.setProperty(ApiAddressInterceptor.ADDRESS_PROPERTY, "http://127.0.0.1:9");
        // A one-element array lets the retry lambda count its calls.
        int[] retries = {0};
        ShowPagedListAdapter adapter = new ShowPagedListAdapter(position -> { }, position -> { },
                position -> retries[0]++, "en", "en", null);
        // Two shows, so the trailing row, when present, sits at position 2.
        adapter.submitList(pagedList(Arrays.asList(show("Dark", 1), show("Severance", 2))));
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        adapter.setNetworkState(SyncResult.factory.getRunning());
        // Two shows plus the loading row give 3.
        assertEquals(3, adapter.getItemCount());
        assertTrue(row(adapter, parent, 1) instanceof TvShowViewHolder);
        assertTrue(row(adapter, parent, 2) instanceof PlaceholderViewHolder);

        // Success drops the trailing row, so the count returns to the two shows.
        adapter.setNetworkState(SyncResult.factory.getSuccess());
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder second = row(adapter, parent, 1);
        assertTrue(second instanceof TvShowViewHolder);
        assertEquals("Severance", ((TvShowViewHolder) second).getBinding().titleText.getText().toString());

        // A failed state restores the trailing row at position 2, now as a retry row.
        adapter.setNetworkState(new SyncResult(SyncState.FAILED, "timeout"));
        RecyclerView.ViewHolder retry = row(adapter, parent, 2);
        assertTrue(retry instanceof RetryViewHolder);
        // Clicking the retry button calls the third lambda passed to the adapter, so the count
        // goes from 0 to 1.
        retry.itemView.findViewById(R.id.retry_btn).performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    public void historyRowsKeepTheirLastPlayWhileTheNextPageLoads() {
        // The history screen's rows (job 36) take their type from the play at that position.
        HistoryAdapter adapter = new HistoryAdapter(null, null, null, null, "en", "en", null);
        // Two movie plays. While the state is running, position 2 is the trailing row and position
        // 1 is still a play.
        adapter.submitList(pagedList(Arrays.asList(play("movie"), play("movie"))));
        adapter.setNetworkState(SyncResult.factory.getRunning());
        assertEquals(3, adapter.getItemCount());
        // Position 1 keeps the view type of its movie play, and the trailing row at 2 gets a
        // different type.
        assertEquals(5614, adapter.getItemViewType(1));
        assertNotEquals(5614, adapter.getItemViewType(2));
    }

    private static TraktHistoryItem play(String type) {
        TraktHistoryItem play = new TraktHistoryItem();
        play.setType(type);
        return play;
    }

    /**
     * Same steps as a RecyclerView takes: create a holder for the view type, then bind it at the
     * position.
     */
    private static RecyclerView.ViewHolder row(ShowPagedListAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static TraktExtendedTVShow show(String title, int trakt) {
        TraktExtendedTVShow show = new TraktExtendedTVShow();
        show.setTitle(title);
        show.setYear(2019);
        show.setIds(new Ids(trakt, "slug-" + trakt, trakt, "tt" + trakt, 1000 + trakt));
        show.setTranslationFetched(true);
        return show;
    }

    /**
     * Builds a PagedList over a fixed list with no background work, so rows exist as soon as build
     * returns.
     */
    static <T> PagedList<T> pagedList(List<T> items) {
        PositionalDataSource<T> source = new PositionalDataSource<T>() {
            @Override
            public void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback) {
                // The initial load hands back every item at position 0 with the list size as the
                // total.
                callback.onResult(items, 0, items.size());
            }

            @Override
            public void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback) {
                // Both ends are clamped to the list size. For example, start 20 with load size 20
                // on two items gives subList(2, 2), an empty page.
                callback.onResult(items.subList(Math.min(params.startPosition, items.size()), Math.min(params.startPosition + params.loadSize, items.size())));
            }
        };
        // Page size 20 with no placeholders. Both executors run inline, so loading and
        // notification happen on the calling thread during build.
        return new PagedList.Builder<>(source, new PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build())
                .setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
    }
}
