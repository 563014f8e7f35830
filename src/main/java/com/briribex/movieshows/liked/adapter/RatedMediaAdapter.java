/*
 * Shows a paged list of rated Trakt items in a RecyclerView, picking a row layout from each item's
 * type string and adding one trailing status row while the network state is neither null nor
 * success. Binding a movie, show, season or episode row clears its image and starts a TMDB image
 * request while its image path is null, and asks for Trakt translations while the item is not
 * marked translation-fetched. Image refreshes come back as ExtendedInfoLevel.Image payloads. The
 * API client is created in onCreateViewHolder, so fetches need a created holder, and detaching
 * cancels the stored calls.
 */
package com.briribex.movieshows.liked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.base.CommentListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.PlayListener;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.databinding.SingleRecyclerItemDisplayDateBindingBase;
import com.briribex.movieshows.databinding.SingleRecyclerItemEpisodeSeasonBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.lists.SyncResultFactory;
import com.briribex.movieshows.lists.SyncState;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.history.DateItemViewHolder;
import com.briribex.movieshows.history.MediaItemViewHolder2;
import com.briribex.movieshows.history.MediaItemViewHolder3;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import java.util.Iterator;
import java.util.List;

/**
 * Paged adapter for rated movies, shows, seasons and episodes.
 */
public final class RatedMediaAdapter extends PagedListAdapter<TraktRatedMediaExtended, RecyclerView.ViewHolder> {
    public static final StaticHolder Companion = new StaticHolder(null);
    /**
     * One diff callback shared by all instances and handed to PagedListAdapter, which uses it to
     * compare successive PagedLists.
     */
    private static final RatedMediaDiffCallback DIFF_CALLBACK = new RatedMediaDiffCallback();
    /**
     * langCode goes to every TMDB image request; langCodeShort selects the Trakt translation
     * language and disables translation requests when it equals "en".
     */
    private final String langCode;
    private final String langCodeShort;
    private HideListener itemClickListener;
    private FavoriteListener longItemClickListener;
    private CommentListener showClickListener;
    private ListDataSource moreClickListener;
    private SyncListener detailClickListener;
    private final PlayListener retryListener;
    /**
     * context and serviceWithCache are replaced by each onCreateViewHolder call; the fetch methods
     * throw if serviceWithCache is still null.
     */
    private Context context;
    private CachedApiClients serviceWithCache;
    /**
     * Not set in the constructor, so it holds 0 and getItemViewType returns 0 for the loading row.
     */
    private int loadingViewType;
    private final int errorViewType;
    private final int extraViewType;

    /**
     * null and the factory's success value both mean no status row; any other state adds one.
     */
    private SyncResult networkState;
    /**
     * Each image fetch overwrites this, so it holds only the latest image request and only that
     * one is cancelled on detach.
     */
    private Call<Images> imagesCall;
    private Call<PeopleImagesResult> peopleImagesCall;
    private Call<List<TraktTranslation>> translationsCall;

    /**
     * detailClick and moreClick skip the not-null checks that the other listener and language
     * arguments get.
     */
    public RatedMediaAdapter(
            PlayListener retryClick,
            HideListener onItemClick,
            FavoriteListener onLongItemClick,
            SyncListener detailClick,
            CommentListener onShowClicked,
            String langCode,
            String langCodeShort,
            ListDataSource moreClick) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(retryClick, "retryClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onLongItemClick, "onLongItemClick");
        Intrinsics.checkNotNullParameter(onShowClicked, "onShowClicked");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(langCodeShort, "langCodeShort");
        this.retryListener = retryClick;
        this.itemClickListener = onItemClick;
        this.longItemClickListener = onLongItemClick;
        this.detailClickListener = detailClick;
        this.showClickListener = onShowClicked;
        this.langCode = langCode;
        this.langCodeShort = langCodeShort;
        this.moreClickListener = moreClick;
        // The failure status row reports view type 1 from getItemViewType.
        this.errorViewType = 1;
        this.extraViewType = 2;
    }

    /**
     * Retries loading the show images for the given position.
     */
    // The rated items, the row refresh and the show image retry under the names that the
    // response handlers call.
    public final androidx.paging.PagedList<TraktRatedMediaExtended> getItems() {
        return getCurrentList();
    }

    /**
     * getCurrentList is null until a list has been submitted, so callers must handle null.
     */
    public final androidx.paging.PagedList<TraktRatedMediaExtended> getRatedItems() {
        return getCurrentList();
    }

    public final void onExtendedInfoLoaded(int position, ExtendedInfoLevel level) {
        // Passing the level as payload routes the refresh through the three-argument
        // onBindViewHolder, where only ExtendedInfoLevel.Image triggers an image rebind.
        notifyItemChanged(position, level);
    }

    /**
     * Only forwards to retryShowImage.
     */
    public static final void access$loadShowImages(RatedMediaAdapter $this, int position, String tmdbId) {
        retryShowImage($this, position, tmdbId);
    }

    /**
     * Sends a fresh TV show image request whose response goes to a new EnqueueRatedImages for the
     * same position.
     */
    public static final void retryShowImage(RatedMediaAdapter $this, int position, String tmdbId) {
        $this.fetchShowImages(position, tmdbId);
    }

    private final void fetchEpisodeImages(int position, String showId, String seasonNumber, String episodeNumber) {
        CachedApiClients service = this.serviceWithCache;
        Call call;
        // throwUninitializedPropertyAccessException throws, so the null assignment is never
        // reached; calling this before any onCreateViewHolder fails here.
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
            service = null;
        }

        TmdbApi api = service.getTmdbService();
        // All four image requests pass langCode and the same fixed final argument; only the path
        // parameters differ by media type.
        call = api.getShowEpisodeImagesOld(
                showId,
                seasonNumber,
                episodeNumber,
                langCode,
                "en,null");
        // Stored before enqueueing so onDetachedFromRecyclerView can cancel it; it replaces any
        // earlier image call in the field.
        this.imagesCall = call;
        call = this.imagesCall;
        if (call != null) {
            // The episode handler also gets the show's TMDB id string.
            CallExtensionsKt.enqueue(call, new EnqueueCustomImage(position, this, showId));
        }
    }

    private final void fetchMovieDetails(int position, String tmdbId) {
        CachedApiClients service = this.serviceWithCache;
        Call call;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
            service = null;
        }

        TmdbApi api = service.getTmdbService();
        call = api.getMovieImagesOld(
                tmdbId,
                langCode,
                "en,null");
        this.imagesCall = call;
        call = this.imagesCall;
        if (call != null) {
            // Movies share EnqueueRatedImages with shows; only the request differs.
            CallExtensionsKt.enqueue(call, new EnqueueRatedImages(position, this));
        }

    }

    private final void fetchSeasonImages(int position, String showId, String seasonNumber) {
        CachedApiClients service = this.serviceWithCache;
        Call call;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
            service = null;
        }

        TmdbApi api = service.getTmdbService();
        call = api.getShowSeasonImagesOld(
                showId,
                seasonNumber,
                langCode,
                "en,null");
        this.imagesCall = call;
        call = this.imagesCall;
        if (call != null) {
            // Season images get their own handler, which also receives the show's TMDB id string.
            CallExtensionsKt.enqueue(call, new RatedBackdropEnqueuer(position, this, showId));
        }
    }

    private final void fetchShowImages(int position, String tmdbId) {
        CachedApiClients service = this.serviceWithCache;
        Call call;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
            service = null;
        }

        TmdbApi api = service.getTmdbService();
        call = api.getTVShowImagesOld(
                tmdbId,
                langCode,
                "en,null");
        this.imagesCall = call;
        call = this.imagesCall;
        if (call != null) {
            CallExtensionsKt.enqueue(call, new EnqueueRatedImages(position, this));
        }
    }

    private final void fetchTranslations(int position, Integer traktId, String type) {
        Call pendingCall;
        // Example: with langCodeShort "de" and traktId 42 this sends getTranslations(type, "42",
        // "de"); with "en" or a null id no request is made and the item is marked fetched at once,
        // so later binds skip it.
        if (traktId != null && !Intrinsics.areEqual(this.langCodeShort, "en")) {
            CachedApiClients service = this.serviceWithCache;
            Call call;
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
                service = null;
            }

            call = service.getTraktService().getTranslations(type, traktId.toString(), this.langCodeShort);
            // Kept in a field so detaching can cancel it; a newer translation request replaces it.
            this.translationsCall = call;
            pendingCall = this.translationsCall;
            if (pendingCall != null) {
                CallExtensionsKt.enqueue(pendingCall, new TranslationEnqueueAction(position, this));
            }
        } else {
            TraktRatedMediaExtended item;
            PagedList<TraktRatedMediaExtended> list = getCurrentList();
            if (list != null) {
                // PagedList.get returns null for an unloaded placeholder, and a null list leaves
                // item null too; then nothing is marked and the next bind tries again.
                item = list.get(position);
            } else {
                item = null;
            }

            if (item != null) {
                item.setTranslationFetched(true);
            }

        }
    }

    /**
     * Example: null gives false, the success state gives false, a running or failed state gives
     * true; equality goes through equals.
     */
    private final boolean shouldShowNetworkState() {
        SyncResult networkstate = this.networkState;
        boolean result;
        if (networkstate != null && !Intrinsics.areEqual(networkstate, SyncResult.factory.getSuccess())) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * The superclass version, by RecyclerView.Adapter's default, calls the two-argument
     * onBindViewHolder, so each payload bind still does a full bind; each ExtendedInfoLevel.Image
     * payload then also rebinds the image.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.onBindViewHolder(holder, position, payloads);
        Iterator<Object> iterator = payloads.iterator();

        // The outer loop runs once: the inner loop drains the payloads and the method then
        // returns.
        while(true) {
            while(iterator.hasNext()) {
                // Payloads are compared by identity with the enum constant; a list holding Image
                // twice rebinds the image twice.
                if (iterator.next() == ExtendedInfoLevel.Image) {
                    // getItem can be null for a placeholder and is passed on as is.
                    TraktRatedMediaExtended item = this.getItem(position);
                    switch(this.getItemViewType(position)) {
                        case 5613:
                            MediaItemViewHolder2 viewHolder2 = null;
                            // A type check rather than a cast, so a holder of another class is
                            // skipped without a ClassCastException.
                            if (holder instanceof MediaItemViewHolder2) {
                                viewHolder2 = (MediaItemViewHolder2)holder;
                            }

                            if (viewHolder2 != null) {
                                // Movie and show rows refresh through bindPersonImage.
                                viewHolder2.bindPersonImage(item);
                            }
                            break;
                        case 5617:
                            MediaItemViewHolder3 viewHolder3 = null;
                            if (holder instanceof MediaItemViewHolder3) {
                                viewHolder3 = (MediaItemViewHolder3)holder;
                            }

                            if (viewHolder3 != null) {
                                // Season and episode rows refresh their image through
                                // bindSimpleItem.
                                viewHolder3.bindSimpleItem(item);
                            }
                    }
                }
            }

            return;
        }
    }

    /**
     * Every call rebuilds context and serviceWithCache from the parent's context, so fetches
     * always use the client made by the latest holder creation.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        this.context = parentContext;
        Context serviceContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(serviceContext, "parent.context");
        this.serviceWithCache = new CachedApiClients(serviceContext, 0, 0, 6, null);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Object viewHolder;
        // View types 5613 and 5617 come from getItemViewType's type mapping; the date type and
        // loadingViewType are checked next, in this order.
        if (viewType == 5613) {
            SingleRecyclerItemMoreBinding moreBinding = SingleRecyclerItemMoreBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(moreBinding, "inflate(layoutInflater, parent, false)");
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            HideListener itemClick = this.itemClickListener;
            FavoriteListener longItemClick = this.longItemClickListener;
            SyncListener detailClick = this.detailClickListener;
            ListDataSource moreClick = this.moreClickListener;
            viewHolder = new MediaItemViewHolder2(moreBinding, context, itemClick, longItemClick, detailClick, moreClick);
        } else if (viewType == 5617) {
            SingleRecyclerItemEpisodeSeasonBinding episodeSeasonBinding = SingleRecyclerItemEpisodeSeasonBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(episodeSeasonBinding, "inflate(layoutInflater, parent, false)");
            Context context = parent.getContext();
            HideListener itemClick = this.itemClickListener;
            CommentListener showClick = this.showClickListener;
            SyncListener detailClick = this.detailClickListener;
            FavoriteListener longItemClick = this.longItemClickListener;
            ListDataSource moreClick = this.moreClickListener;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Only this episode and season holder receives showClickListener.
            viewHolder = new MediaItemViewHolder3(episodeSeasonBinding, context, showClick, longItemClick, detailClick, itemClick, moreClick);
        } else if (viewType == ContentTypes.INSTANCE.getDateViewType()) {
            SingleRecyclerItemDisplayDateBindingBase dateBinding = SingleRecyclerItemDisplayDateBindingBase.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(dateBinding, "inflate(layoutInflater, parent, false)");
            viewHolder = new DateItemViewHolder(dateBinding);
        } else if (viewType == this.loadingViewType) {
            SingleRecyclerItemProgressBinding progressBinding = SingleRecyclerItemProgressBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(progressBinding, "inflate(layoutInflater, parent, false)");
            viewHolder = new PlaceholderViewHolder(progressBinding);
        } else {
            // Every other view type, errorViewType included, gets the retry row wired to
            // retryListener.
            SingleRecyclerItemErrorRetryBinding errorBinding = SingleRecyclerItemErrorRetryBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(errorBinding, "inflate(layoutInflater, parent, false)");
            PlayListener retryClick = this.retryListener;
            viewHolder = new RetryViewHolder(errorBinding, retryClick);
        }

        return (RecyclerView.ViewHolder)viewHolder;
    }

    /**
     * Cancels whichever calls the three fields still hold; only the latest image and translation
     * calls are reachable, as each fetch overwrites its field.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        Call call = this.imagesCall;
        if (call != null) {
            call.cancel();
        }

        call = this.peopleImagesCall;
        if (call != null) {
            call.cancel();
        }

        call = this.translationsCall;
        if (call != null) {
            call.cancel();
        }

    }

    /**
     * Example with 20 items: null to running inserts the status row at index 20; running to failed
     * keeps it and notifies index 20 as changed; failed to success removes index 20; equal states
     * notify nothing.
     */
    public final void setNetworkState(SyncResult newNetworkState) {
        Intrinsics.checkNotNullParameter(newNetworkState, "newNetworkState");
        SyncResult previousState = this.networkState;
        // Must be read before networkState is replaced, since it depends on the old state.
        boolean previousExtraRow = this.shouldShowNetworkState();
        this.networkState = newNetworkState;
        boolean hasExtraRow = this.shouldShowNetworkState();
        if (previousExtraRow != hasExtraRow) {
            // The status row index is one past the last item. With 20 items, the row is inserted
            // or removed at index 20.
            int total = super.getItemCount();
            // previousExtraRow true means the row existed and is now gone, so it is removed at the
            // old item count.
            if (previousExtraRow) {
                this.notifyItemRemoved(total);
            } else {
                this.notifyItemInserted(total);
            }
        } else {
            if (hasExtraRow && !Intrinsics.areEqual(previousState, newNetworkState)) {
                // getItemCount includes the status row here, so count minus one is that row's
                // index.
                this.notifyItemChanged(this.getItemCount() - 1);
            }

        }
    }

    // The status row comes after the list's items.
    @Override
    public int getItemCount() {
        // Example: 20 items with a failed state returns 21.
        return super.getItemCount() + (shouldShowNetworkState() ? 1 : 0);
    }

    /**
     * Example: type "episode" or "season" gives 5617, "movie" or "show" gives 5613, and any other
     * type, a null type or an index past the list gives the date view type, before the status row
     * override below.
     */
    @Override
    public int getItemViewType(int position) {
        TraktListItem item;
        PagedList<TraktRatedMediaExtended> list = getCurrentList();
        // The status row index equals the list size, so this check keeps list.get within range.
        if (list != null && position < list.size()) {
            item = list.get(position);
        } else {
            item = null;
        }

        String type = item != null ? item.getType() : null;
        int viewType = 5613;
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

        SyncResult currentState = this.networkState;
        if (currentState != null) {
            SyncResultFactory factory = SyncResult.factory;
            if (!Intrinsics.areEqual(currentState, factory.getSuccess())) {
                // While running, the last index is the status row because getItemCount counts it;
                // for 20 items, index 20 becomes the loading type.
                if (Intrinsics.areEqual(this.networkState, factory.getRunning()) && position == this.getItemCount() - 1) {
                    viewType = this.loadingViewType;
                } else {
                    SyncResult state = this.networkState;
                    SyncState status;
                    if (state != null) {
                        status = state.getStatus();
                    } else {
                        status = null;
                    }

                    // A failed state turns that same last index into the error row; other
                    // non-success states leave the type taken from the item.
                    if (status == SyncState.FAILED
                            && (position == this.getItemCount() - 1 || this.getItemCount() == 0)) {
                        viewType = this.errorViewType;
                    }
                }
            }
        }

        return viewType;
    }

    /**
     * Binds data only for positions that ViewExtensionsKt.isValidIndex accepts for the current
     * list; a media row also starts any missing image or translation request.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shared by all branches and left null when no Trakt id is found, which makes
        // fetchTranslations mark the item fetched instead of sending a request.
        Integer traktId = null;
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (ViewExtensionsKt.isValidIndex(position, getCurrentList())) {
            TraktRatedMediaExtended item = this.getItem(position);
            int viewType = this.getItemViewType(position);
            switch(viewType) {
                case 5613:
                    // Plain cast: the holder must be the MediaItemViewHolder2 made for type 5613,
                    // or this throws.
                    MediaItemViewHolder2 mediaItemViewHolder2 = (MediaItemViewHolder2)holder;
                    // Full bind first; the image and translation fetches below only fill in what
                    // is still missing.
                    mediaItemViewHolder2.bind(item);
                    if (Intrinsics.areEqual(item != null ? item.getType() : null, "movie")) {
                        // Only a null path starts a fetch, so an item whose path was set, even to
                        // an empty string, is not requested again.
                        if (item.getImagePath() == null) {
                            MediaUtils mediaUtils = MediaUtils.INSTANCE;
                            ImageView itemMoreImage = mediaItemViewHolder2.getBinding().itemMoreImage;
                            Intrinsics.checkNotNullExpressionValue(itemMoreImage, "viewHolder.binding.itemMoreImage");
                            // Clears the recycled view so it does not keep another row's picture
                            // while the request runs.
                            mediaUtils.clearImage(itemMoreImage);
                            TraktItem movie = item.getMovie();
                            Ids movieIds = movie != null ? movie.getIds() : null;
                            Integer tmdbId = movieIds != null ? movieIds.getTmdb() : null;
                            // String.valueOf turns a missing TMDB id into the text "null", which
                            // is then sent as the id.
                            String tmdbIdText = String.valueOf(tmdbId);
                            this.fetchMovieDetails(position, tmdbIdText);
                        }

                        if (!item.isTranslationFetched()) {
                            TraktItem movie = item.getMovie();
                            if (movie != null) {
                                Ids ids = movie.getIds();
                                if (ids != null) {
                                    traktId = ids.getTrakt();
                                }
                            }

                            // Movies request translations with type "movies"; this runs whether or
                            // not an image was just fetched.
                            this.fetchTranslations(position, traktId, "movies");
                        }
                    } else if (Intrinsics.areEqual(item != null ? item.getType() : null, "show")) {
                        if (item.getImagePath() == null) {
                            MediaUtils mediaUtils = MediaUtils.INSTANCE;
                            ImageView itemMoreImage = mediaItemViewHolder2.getBinding().itemMoreImage;
                            Intrinsics.checkNotNullExpressionValue(itemMoreImage, "viewHolder.binding.itemMoreImage");
                            mediaUtils.clearImage(itemMoreImage);
                            TraktItem show = item.getShow();
                            Ids showIds = show != null ? show.getIds() : null;
                            Integer tmdbId = showIds != null ? showIds.getTmdb() : null;
                            String tmdbIdText = String.valueOf(tmdbId);
                            this.fetchShowImages(position, tmdbIdText);
                        }

                        if (!item.isTranslationFetched()) {
                            Ids ids;
                            TraktItem show = item.getShow();
                            if (show != null) {
                                ids = show.getIds();
                                if (ids != null) {
                                    traktId = ids.getTrakt();
                                }
                            }

                            // Shows use type "shows" with the show's Trakt id.
                            this.fetchTranslations(position, traktId, "shows");
                        }
                    }
                    break;
                case 5617:
                    MediaItemViewHolder3 mediaItemViewHolder3 = (MediaItemViewHolder3)holder;
                    // bindRatedItem fills the season or episode row before any image fetch starts.
                    mediaItemViewHolder3.bindRatedItem(item);
                    if (Intrinsics.areEqual(item != null ? item.getType() : null, "season")) {
                        if (item.getImagePath() == null) {
                            MediaUtils mediaUtils = MediaUtils.INSTANCE;
                            ImageView itemMoreImage = mediaItemViewHolder3.getBinding().itemMoreImage;
                            Intrinsics.checkNotNullExpressionValue(itemMoreImage, "viewHolder.binding.itemMoreImage");
                            mediaUtils.clearImage(itemMoreImage);
                            TraktItem show = item.getShow();
                            Ids showIds = show != null ? show.getIds() : null;
                            Integer tmdbId = showIds != null ? showIds.getTmdb() : null;
                            // Example: TMDB show id 1399 and season 2 become the strings "1399"
                            // and "2".
                            String showId = String.valueOf(tmdbId);
                            TraktExtendedSeason season = item.getSeason();
                            Integer seasonNumber = season != null ? season.getNumber() : null;
                            String seasonNum = String.valueOf(seasonNumber);
                            this.fetchSeasonImages(position, showId, seasonNum);
                        }
                    } else if (Intrinsics.areEqual(item != null ? item.getType() : null, "episode") && item.getImagePath() == null) {
                        MediaUtils mediaUtils = MediaUtils.INSTANCE;
                        ImageView itemMoreImage = mediaItemViewHolder3.getBinding().itemMoreImage;
                        Intrinsics.checkNotNullExpressionValue(itemMoreImage, "viewHolder.binding.itemMoreImage");
                        mediaUtils.clearImage(itemMoreImage);
                        TraktItem show = item.getShow();
                        Ids showIds = show != null ? show.getIds() : null;
                        Integer tmdbId = showIds != null ? showIds.getTmdb() : null;
                        String showId = String.valueOf(tmdbId);
                        TraktExtendedEpisode episode = item.getEpisode();
                        Integer seasonNumber = episode != null ? episode.getSeasonNum() : null;
                        String seasonNum = String.valueOf(seasonNumber);
                        TraktExtendedEpisode episodeInfo = item.getEpisode();
                        Integer episodeNumber = episodeInfo != null ? episodeInfo.getEpisodeNum() : null;
                        String episodeNum = String.valueOf(episodeNumber);
                        this.fetchEpisodeImages(position, showId, seasonNum, episodeNum);
                    }

                    // Seasons and episodes ask for their show's translation, with type "shows" and
                    // the show's Trakt id; unlike the media row above, item is null-checked here.
                    if (item != null && !item.isTranslationFetched()) {
                        Ids ids = null;
                        TraktItem show = item.getShow();
                        if (show != null) {
                            ids = show.getIds();
                            if (ids != null) {
                                traktId = ids.getTrakt();
                            }
                        }

                        this.fetchTranslations(position, traktId, "shows");
                    }
                    break;
                default:
                    // Items whose type is not one of the four known strings, or is null, are bound
                    // as date rows; any other type reports onUnknownViewType.
                    if (viewType == ContentTypes.INSTANCE.getDateViewType()) {
                        DateItemViewHolder dateItemViewHolder = (DateItemViewHolder)holder;
                        dateItemViewHolder.bindRatedItem(item);
                    } else {
                        ContentTypes.INSTANCE.onUnknownViewType();
                    }
            }
        }

    }
}
