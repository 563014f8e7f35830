/*
 * Shows a PagedList of movies, diffed by MovieDiffCallback, plus one status row after them
 * whenever networkState is set and is not success. The view type picks the holder: MovieViewHolder
 * for items, PlaceholderViewHolder for loading and RetryViewHolder for anything else. Binding a
 * movie without an image path clears its image and enqueues a TMDB images request whose
 * EnqueueMovieImages handler gets the position and this adapter; results come back through
 * getItems and onExtendedInfoLoaded, whose Image payload rebinds only the poster. Each bind uses
 * the CachedApiClients set in onCreateViewHolder, so a holder must be created before any bind.
 */
package com.briribex.movieshows.liked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.PlayListener;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding;
import com.briribex.movieshows.history.MovieViewHolder;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.lists.SyncState;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.util.MediaUtils;

import java.util.List;
import java.util.Objects;

/**
 * Paged similar movies: the movie twin of ShowPagedListAdapter. While the network state is running
 * the last position is the loading row, and when it failed the last position is the retry row.
 * Rows without an image path fetch their TMDB images through EnqueueMovieImages.
 */
public final class MoviePagingAdapter extends PagedListAdapter<TraktExtendedMovie, RecyclerView.ViewHolder> {
    private static final MovieDiffCallback DIFF_CALLBACK = new MovieDiffCallback();
    /**
     * View type codes; getItemViewType returns one of them and onCreateViewHolder switches on it.
     */
    private final int loadingType = 0;
    private final int errorType = 1;
    private final int itemType = 2;
    private final HideListener onItemClick;
    private final FavoriteListener onLongItemClick;
    private final PlayListener retryClick;
    private final String langCode;
    private final String langCodeShort;
    private final ListDataSource listener;
    /**
     * Null or success means no status row; any other state adds one.
     */
    private SyncResult networkState;
    private CachedApiClients service;
    /**
     * Only the most recently enqueued images call is kept, and that is the one cancelled on
     * detach.
     */
    private retrofit2.Call<Images> imagesCall;

    public MoviePagingAdapter(HideListener onItemClick, FavoriteListener onLongItemClick, PlayListener retryClick, String langCode, String langCodeShort, ListDataSource listener) {
        super(DIFF_CALLBACK);
        this.onItemClick = onItemClick;
        this.onLongItemClick = onLongItemClick;
        this.retryClick = retryClick;
        this.langCode = langCode;
        this.langCodeShort = langCodeShort;
        this.listener = listener;
    }

    // The image response handler reads the movies and reports a fetched image through these.
    public final PagedList<TraktExtendedMovie> getItems() {
        return getCurrentList();
    }

    public final void onExtendedInfoLoaded(int position, ExtendedInfoLevel level) {
        // The level becomes the payload of the rebind; an Image level reaches the three-argument
        // onBindViewHolder and rebinds the poster.
        notifyItemChanged(position, level);
    }

    private boolean hasFooter() {
        return this.networkState != null && !Objects.equals(this.networkState, SyncResult.factory.getSuccess());
    }

    public final void setNetworkState(SyncResult newNetworkState) {
        SyncResult previousState = this.networkState;
        // Whether the status row exists before and after the change decides the notification. With
        // 20 items, running to success removes position 20, null to running inserts it, and
        // running to failed keeps the row and changes position 20.
        boolean hadExtraRow = hasFooter();
        this.networkState = newNetworkState;
        boolean hasExtraRow = hasFooter();
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() is the item count without the status row, which is also the
                // status row's position.
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasExtraRow && !Objects.equals(previousState, newNetworkState)) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    // The status row comes after the list's items.
    @Override
    public int getItemCount() {
        // 20 items while running gives 21, and the last position is the status row.
        return super.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter()) {
            // A running state puts the loading row last; a failed state puts the retry row last.
            if (Objects.equals(this.networkState, SyncResult.factory.getRunning()) && position == getItemCount() - 1) {
                return this.loadingType;
            }
            if (this.networkState.getStatus() == SyncState.FAILED && (position == getItemCount() - 1 || getItemCount() == 0)) {
                return this.errorType;
            }
        }
        return this.itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // A new client is made for every holder created, and it replaces the previous one for all
        // later binds.
        this.service = new CachedApiClients(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == this.loadingType) {
            return new PlaceholderViewHolder(SingleRecyclerItemProgressBinding.inflate(inflater, parent, false));
        }
        if (viewType == this.itemType) {
            return new MovieViewHolder(SingleRecyclerItemMoreBinding.inflate(inflater, parent, false), context, this.onItemClick, this.onLongItemClick, null, this.listener);
        }
        // Any view type other than loading and item gets the retry row, which receives retryClick.
        return new RetryViewHolder(SingleRecyclerItemErrorRetryBinding.inflate(inflater, parent, false), this.retryClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            TraktExtendedMovie movie = getItem(position);
            MovieViewHolder movieHolder = (MovieViewHolder) holder;
            movieHolder.bindMovie(movie);
            // Only rows whose movie has no image path yet fetch images. The old image is cleared
            // first, so a recycled row shows no other movie's picture.
            if (movie != null && movie.getImagePath() == null) {
                MediaUtils.INSTANCE.clearImage(movieHolder.getBinding().itemMoreImage);
                Ids ids = movie.getIds();
                // The request carries the movie's TMDB id and langCode; the position and this
                // adapter go to EnqueueMovieImages along with it.
                this.imagesCall = this.service.getTmdbService().getMovieImagesOld(String.valueOf(ids == null ? null : ids.getTmdb()), this.langCode, "en,null");
                CallExtensionsKt.enqueue(this.imagesCall, new EnqueueMovieImages(position, this));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base three-argument method calls the two-argument one, so a payload bind runs the
        // full bind first and then the poster bind.
        super.onBindViewHolder(holder, position, payloads);
        for (Object payload : payloads) {
            if (payload == ExtendedInfoLevel.Image && holder instanceof MovieViewHolder) {
                ((MovieViewHolder) holder).bindPoster(getItem(position));
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.imagesCall != null) {
            // Cancels the last enqueued images call when the adapter leaves its RecyclerView.
            this.imagesCall.cancel();
        }
    }
}
