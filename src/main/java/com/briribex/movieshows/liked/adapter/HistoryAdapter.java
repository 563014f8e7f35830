/*
 * Pages a history list of movies, shows, seasons and episodes into a RecyclerView, with one extra
 * status row after the items whenever the network state is set and isn't success. getItemViewType
 * maps each item's type string to a poster, episode or date row and turns the last position into a
 * progress or retry row. onBindViewHolder binds the holder and, for items lacking an image path or
 * a fetched translation, starts a TMDB image or Trakt translation request for that position.
 * onCreateViewHolder builds serviceWithCache, which the loaders read, so loads run only after a
 * holder exists. setNetworkState keeps the status row's insert, remove and change notifications in
 * step.
 */
package com.briribex.movieshows.liked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.databinding.SingleRecyclerItemDisplayDateBindingBase;
import com.briribex.movieshows.databinding.SingleRecyclerItemEpisodeSeasonBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding;
import com.briribex.movieshows.base.CommentListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.PlayListener;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.lists.SyncState;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.history.DateItemViewHolder;
import com.briribex.movieshows.history.HistoryViewHolder;
import com.briribex.movieshows.views.holders.MediaItemViewHolder;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class HistoryAdapter extends androidx.paging.PagedListAdapter<TraktHistoryItem, RecyclerView.ViewHolder> {

    /**
     * Holds only the most recent image request; each loader overwrites it, and
     * onDetachedFromRecyclerView cancels whatever it holds at that moment.
     */
    private retrofit2.Call<Images> imageCall;
    /**
     * Likewise holds only the latest translation request.
     */
    private retrofit2.Call<List<TraktTranslation>> translationCall;
    /**
     * Passed as the language argument of every TMDB image request.
     */
    private final String langCode;
    /**
     * Language sent to Trakt for translations; the value "en" skips the request and marks the item
     * fetched instead.
     */
    private final String langCodeShort;
    private final ListDataSource extraClickListener;
    private final PlayListener retryClickListener;
    private HideListener onItemClickListener;
    private FavoriteListener onLongItemClickListener;
    private CommentListener onShowClickListener;
    /**
     * Null or success means no status row; any other value adds one after the items.
     */
    private SyncResult networkState;
    /**
     * View type of the retry row; onCreateViewHolder has no branch for 1, so it falls to the retry
     * holder.
     */
    private final int errorViewType;
    private final int placeholderViewType;
    /**
     * Never assigned, so it stays 0; getItemViewType returns it for the progress row and
     * onCreateViewHolder matches it to a progress holder.
     */
    private int footerViewType;
    private Context context;
    private CachedApiClients serviceWithCache;

    public static final StaticHolder2 Companion = new StaticHolder2(null);

    /**
     * One shared item callback, handed to PagedListAdapter for diffing page updates.
     */
    private static final HistoryItemDiffCallback diffCallback = new HistoryItemDiffCallback();

    public HistoryAdapter(PlayListener retryClick, HideListener onItemClick, FavoriteListener onLongItemClick, CommentListener onShowClicked, String langCode, String langCodeShort, ListDataSource extraClickListener) {
        super(diffCallback);
        this.retryClickListener = retryClick;
        this.onItemClickListener = onItemClick;
        this.onLongItemClickListener = onLongItemClick;
        this.onShowClickListener = onShowClicked;
        this.langCode = langCode;
        this.langCodeShort = langCodeShort;
        this.extraClickListener = extraClickListener;
        this.errorViewType = 1;
        this.placeholderViewType = 2;
    }

    // Static entry point to the private show image loader.
    public static final void retryShowImage(HistoryAdapter adapter, int position, String showId) {
        adapter.loadShowImage(position, showId);
    }

    /**
     * Requests episode images for the row at position; the callback gets the position, this
     * adapter and showId. The request is queued only when the service returned a call.
     */
    private void loadEpisodeImage(int position, String showId, String season, String episode) {
        imageCall = serviceWithCache.getTmdbService().getShowEpisodeImagesOld(showId, season, episode, langCode, "en,null");
        if (imageCall != null) CallExtensionsKt.enqueue(imageCall, new ImageEnqueueAction(position, this, showId));
    }

    /**
     * Movie variant; its callback gets only the position and this adapter.
     */
    private void loadMovieImage(int position, String movieId) {
        imageCall = serviceWithCache.getTmdbService().getMovieImagesOld(movieId, langCode, "en,null");
        if (imageCall != null) CallExtensionsKt.enqueue(imageCall, new HistoryImageEnqueueAction(position, this));
    }

    /**
     * Season variant, keyed by show id and season number.
     */
    private void loadSeasonImage(int position, String showId, String season) {
        imageCall = serviceWithCache.getTmdbService().getShowSeasonImagesOld(showId, season, langCode, "en,null");
        if (imageCall != null) CallExtensionsKt.enqueue(imageCall, new ImageRequestCallback(position, this, showId));
    }

    private void loadShowImage(int position, String id) {
        imageCall = serviceWithCache.getTmdbService().getTVShowImagesOld(id, langCode, "en,null");
        if (imageCall != null) CallExtensionsKt.enqueue(imageCall, new HistoryImageRequestCallback(position, this));
    }

    /**
     * With a Trakt id and a language other than "en", asks Trakt for translations under path
     * ("movies" or "shows"). Otherwise it marks the item's translation as fetched so later binds
     * of the row don't try again; for example langCodeShort "en" never issues a request.
     */
    private void loadTranslation(int position, Integer traktId, String path) {
        if (traktId != null && !Objects.equals(langCodeShort, "en")) {
            translationCall = serviceWithCache.getTraktService().getTranslations(path, traktId.toString(), langCodeShort);
            if (translationCall != null) CallExtensionsKt.enqueue(translationCall, new TranslationsEnqueueCallback(position, this));
        } else {
            androidx.paging.PagedList<TraktHistoryItem> currentList = getCurrentList();
            TraktHistoryItem item = null;
            if (currentList != null) {
                item = currentList.get(position);
            }
            if (item != null) {
                item.setTranslationFetched(true);
            }
        }
    }

    /**
     * True for any set state other than success, such as running or failed; this decides whether
     * getItemCount adds the status row.
     */
    private boolean shouldShowFooter() {
        SyncResult current = networkState;
        return current != null && !Objects.equals(current, SyncResult.Companion.getSuccess());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        Iterator<Object> payloadsIter = payloads.iterator();

        while (payloadsIter.hasNext()) {
            if (payloadsIter.next() == ExtendedInfoLevel.Image) {
                TraktHistoryItem item = this.getItem(position);
                HistoryViewHolder holder1 = null;
                MediaItemViewHolder holder2 = null;
                // The view type is recomputed here, so a row that has since become a status row
                // gets no image bind, and holders of another class are skipped by the instanceof
                // checks.
                switch (this.getItemViewType(position)) {
                    case 5614:
                        if (holder instanceof HistoryViewHolder) {
                            holder1 = (HistoryViewHolder) holder;
                        }

                        if (holder1 != null) {
                            holder1.bindImage(item);
                        }
                        break;
                    case 5617:
                        if (holder instanceof MediaItemViewHolder) {
                            holder2 = (MediaItemViewHolder) holder;
                        }

                        if (holder2 != null) {
                            holder2.bindSimpleItem(item);
                        }
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder creation stores the parent's context and replaces serviceWithCache with a
        // new CachedApiClients; the loaders depend on this having run at least once.
        Context context = parent.getContext();
        this.context = context;
        context = parent.getContext();
        this.serviceWithCache = new CachedApiClients(context, 0, 0, 6, null);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // 5614 is the poster row for movies and shows, 5617 the row for seasons and episodes.
        if (viewType == 5614) {
            SingleRecyclerItemMoreBinding itembinding = SingleRecyclerItemMoreBinding.inflate(layoutInflater, parent, false);
            context = parent.getContext();
            viewHolder = new HistoryViewHolder(itembinding, context, this.onItemClickListener, this.onLongItemClickListener, null, this.extraClickListener);
        } else if (viewType == 5617) {
            SingleRecyclerItemEpisodeSeasonBinding itembinding = SingleRecyclerItemEpisodeSeasonBinding.inflate(layoutInflater, parent, false);
            context = parent.getContext();
            viewHolder = new MediaItemViewHolder(itembinding, context, this.onShowClickListener, this.onLongItemClickListener, null, this.onItemClickListener, this.extraClickListener);
        } else if (viewType == ContentTypes.INSTANCE.getDateViewType()) {
            SingleRecyclerItemDisplayDateBindingBase itembinding = SingleRecyclerItemDisplayDateBindingBase.inflate(layoutInflater, parent, false);
            viewHolder = new DateItemViewHolder(itembinding);
        } else if (viewType == this.footerViewType) {
            SingleRecyclerItemProgressBinding itembinding = SingleRecyclerItemProgressBinding.inflate(layoutInflater, parent, false);
            viewHolder = new PlaceholderViewHolder(itembinding);
        } else {
            SingleRecyclerItemErrorRetryBinding itembinding = SingleRecyclerItemErrorRetryBinding.inflate(layoutInflater, parent, false);
            PlayListener retryListener = this.retryClickListener;
            viewHolder = new RetryViewHolder(itembinding, retryListener);
        }

        return viewHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        retrofit2.Call<Images> pendingImageCall = this.imageCall;
        if (pendingImageCall != null) {
            pendingImageCall.cancel();
        }

        retrofit2.Call<List<TraktTranslation>> pendingTranslationCall = this.translationCall;
        if (pendingTranslationCall != null) {
            pendingTranslationCall.cancel();
        }

    }

    /**
     * Compares status-row visibility before and after the change. Example with 20 items: null to
     * running inserts position 20; running to failed keeps the row and changes position 20 so it
     * rebinds as a retry row; failed to success removes position 20.
     */
    public final void setNetworkState(SyncResult newNetworkState) {
        // Read before the assignment so the changed-state check below can compare old and new
        // values.
        SyncResult previousState = this.networkState;
        boolean previousExtraRow = this.shouldShowFooter();
        this.networkState = newNetworkState;
        boolean newExtraRow = this.shouldShowFooter();
        if (previousExtraRow != newExtraRow) {
            // The row appears or disappears one past the last item.
            int itemCount = super.getItemCount();
            if (previousExtraRow) {
                this.notifyItemRemoved(itemCount);
            } else {
                this.notifyItemInserted(itemCount);
            }
        } else if (newExtraRow && !Objects.equals(previousState, newNetworkState)) {
            // getItemCount already includes the row here, so getItemCount() - 1 is its position.
            this.notifyItemChanged(this.getItemCount() - 1);
        }

    }

    // The status row comes after the list's items.
    @Override
    public int getItemCount() {
        // For example 20 loaded items and a failed state give 21.
        return super.getItemCount() + (shouldShowFooter() ? 1 : 0);
    }

    // Movies and shows use the poster row, seasons and episodes the episode row, anything else a date row;
    // the last row becomes a progress or retry row while loading or after a failure.
    @Override
    public int getItemViewType(int position) {
        // Example with 20 items while running: position 20 has no item, so it first gets the date
        // type, then becomes footerViewType because 20 equals 21 - 1.
        androidx.paging.PagedList<TraktHistoryItem> currentList = this.getCurrentList();
        TraktListItem listItem;
        if (currentList == null) {
            listItem = null;
        } else {
            // The status row's position lies past the list, so it reads as no item instead of
            // calling get out of range.
            listItem = position < currentList.size() ? currentList.get(position) : null;
        }
        String type = listItem != null ? listItem.getType() : null;
        // Shows and movies keep this default.
        int viewType = 5614;
        if (type != null) {
            switch (type) {
                case "episode":
                    viewType = 5617;
                    break;
                case "season":
                    viewType = 5617;
                    break;
                case "show":
                    break;
                case "movie":
                    break;
                default:
                    viewType = ContentTypes.INSTANCE.getDateViewType();
                    break;
            }
        } else {
            viewType = ContentTypes.INSTANCE.getDateViewType();
        }

        SyncResult state = this.networkState;
        if (state != null && !Objects.equals(state, SyncResult.Companion.getSuccess())) {
            // While running, only the last position becomes the progress row. After a failure, the
            // last position becomes the retry row, or any position when getItemCount() is 0. Other
            // non-success states keep the item's own type.
            if (Objects.equals(this.networkState, SyncResult.Companion.getRunning()) && position == this.getItemCount() - 1) {
                viewType = this.footerViewType;
            } else {
                SyncResult currentState = this.networkState;
                if ((currentState != null ? currentState.getStatus() : null) == SyncState.FAILED && (position == this.getItemCount() - 1 || this.getItemCount() == 0)) {
                    viewType = this.errorViewType;
                }
            }
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only positions that isValidIndex accepts for the current list.
        if (ViewExtensionsKt.isValidIndex(position, this.getCurrentList())) {
            TraktHistoryItem item = this.getItem(position);
            int viewType = this.getItemViewType(position);
            Integer traktId = null;
            Ids ids;
            // The casts below rely on onCreateViewHolder having built the matching holder class
            // for each view type.
            if (viewType == 5614) {
                HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
                historyHolder.bindItem(item);
                String type = item != null ? item.getType() : null;
                if (Objects.equals(type, "movie")) {
                    // An item with no image path gets its image view cleared first, so a recycled
                    // view doesn't keep another item's picture while the movie image loads by TMDB
                    // id.
                    if (item.getImagePath() == null) {
                        ImageView imageView = historyHolder.getBinding().itemMoreImage;
                        MediaUtils.INSTANCE.clearImage(imageView);
                        TraktItem movie = item.getMovie();
                        Integer tmdbId;
                        Ids movieIds;
                        if (movie != null && (movieIds = movie.getIds()) != null) {
                            tmdbId = movieIds.getTmdb();
                        } else {
                            tmdbId = null;
                        }
                        this.loadMovieImage(position, String.valueOf(tmdbId));
                    }
                    // Movie translations use the movie's Trakt id under the "movies" path; a
                    // missing id just marks the item fetched.
                    if (!item.isTranslationFetched()) {
                        TraktItem movie = item.getMovie();
                        if (movie != null) {
                            Ids movieIds = movie.getIds();
                            if (movieIds != null) {
                                traktId = movieIds.getTrakt();
                            }
                        }
                        this.loadTranslation(position, traktId, "movies");
                    }
                    return;
                }

                // Only show items go on; they fall through to the shared translation request at
                // the end.
                if (!Objects.equals(type, "show")) {
                    return;
                }

                if (item.getImagePath() == null) {
                    ImageView imageView = historyHolder.getBinding().itemMoreImage;
                    MediaUtils.INSTANCE.clearImage(imageView);
                    TraktItem show = item.getShow();
                    Integer tmdbId;
                    Ids showIds;
                    if (show != null && (showIds = show.getIds()) != null) {
                        tmdbId = showIds.getTmdb();
                    } else {
                        tmdbId = null;
                    }
                    this.loadShowImage(position, String.valueOf(tmdbId));
                }

                if (item.isTranslationFetched()) {
                    return;
                }

                TraktItem show = item.getShow();
                if (show != null) {
                    ids = show.getIds();
                    if (ids != null) {
                        traktId = ids.getTrakt();
                    }
                }
            } else {
                // Neither poster nor episode row: date rows bind and return, and any other type
                // goes to onUnknownViewType.
                if (viewType != 5617) {
                    ContentTypes contentTypes = ContentTypes.INSTANCE;
                    if (viewType == contentTypes.getDateViewType()) {
                        ((DateItemViewHolder) holder).bindHistoryItem(item);
                        return;
                    }
                    contentTypes.onUnknownViewType();
                    return;
                }

                MediaItemViewHolder mediaHolder = (MediaItemViewHolder) holder;
                mediaHolder.bindHistoryItem(item);
                String type = item != null ? item.getType() : null;
                // Season images are requested by the parent show's TMDB id and the season number.
                if (Objects.equals(type, "season")) {
                    if (item.getImagePath() == null) {
                        ImageView imageView = mediaHolder.getBinding().itemMoreImage;
                        MediaUtils.INSTANCE.clearImage(imageView);
                        TraktItem show = item.getShow();
                        Integer tmdbId;
                        Ids showIds;
                        if (show != null && (showIds = show.getIds()) != null) {
                            tmdbId = showIds.getTmdb();
                        } else {
                            tmdbId = null;
                        }
                        String showId = String.valueOf(tmdbId);
                        TraktExtendedSeason season = item.getSeason();
                        this.loadSeasonImage(position, showId, String.valueOf(season == null ? null : Integer.valueOf(season.getNumber())));
                    }
                } else if (Objects.equals(type, "episode") && item.getImagePath() == null) {
                    ImageView imageView = mediaHolder.getBinding().itemMoreImage;
                    MediaUtils.INSTANCE.clearImage(imageView);
                    TraktItem show = item.getShow();
                    Integer tmdbId;
                    Ids showIds;
                    if (show != null && (showIds = show.getIds()) != null) {
                        tmdbId = showIds.getTmdb();
                    } else {
                        tmdbId = null;
                    }
                    String showId = String.valueOf(tmdbId);
                    TraktExtendedEpisode episode = item.getEpisode();
                    String seasonNumber = String.valueOf(episode == null ? null : Integer.valueOf(episode.getSeasonNum()));
                    TraktExtendedEpisode episode1 = item.getEpisode();
                    this.loadEpisodeImage(position, showId, seasonNumber, String.valueOf(episode1 == null ? null : Integer.valueOf(episode1.getEpisodeNum())));
                }

                // Seasons and episodes request the parent show's translation rather than their
                // own.
                if (item == null || item.isTranslationFetched()) {
                    return;
                }

                TraktItem show = item.getShow();
                if (show != null) {
                    ids = show.getIds();
                    if (ids != null) {
                        traktId = ids.getTrakt();
                    }
                }
            }

            // Reached for shows, seasons and episodes, each time with the show's Trakt id under
            // "shows".
            this.loadTranslation(position, traktId, "shows");
        }

    }

}
