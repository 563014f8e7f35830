/*
 * Shows a paged list of TV shows in a RecyclerView, followed by one optional status row that shows
 * progress or a retry button, chosen by the state passed to setNetworkState. Binding a show row
 * may start two network lookups: a TMDB image request when the show has no image path, and a Trakt
 * translation request when its translation is not yet fetched. Their callbacks write into the
 * PagedList item at the bound position and call notifyItemChanged on this adapter.
 * onCreateViewHolder must run before any bind, because it builds the API client that both lookups
 * read.
 */
package com.briribex.movieshows.liked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.PlayListener;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;
import com.briribex.movieshows.history.TvShowViewHolder;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.lists.SyncResultFactory;
import com.briribex.movieshows.lists.SyncState;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.util.MediaUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPagedListAdapter extends androidx.paging.PagedListAdapter<TraktExtendedTVShow, RecyclerView.ViewHolder> {
    /**
     * View type of the progress row. It is never assigned, so it holds the int default 0, which
     * differs from errorType 1 and itemType 2.
     */
    private int loadingType;
    private final int errorType;
    private final int itemType;
    private final ListDataSource listener;
    private final HideListener onItemClick;
    private final FavoriteListener onLongItemClick;
    private final PlayListener retryClick;
    private final String langCode;
    private final String langCodeShort;
    /**
     * Current load state. Null or the factory's success value means there is no status row.
     */
    private SyncResult networkState;
    private Context context;
    /**
     * Both context and service are replaced on every onCreateViewHolder call. fetchImages and
     * fetchTranslation throw if service is still null.
     */
    private CachedApiClients service;
    public static final ConstructorMarker companion = new ConstructorMarker(null);
    private static final CustomListSortModeFComparator DIFF_CALLBACK = new CustomListSortModeFComparator();
    /**
     * Each fetch overwrites its field, so only the latest translation call and the latest image
     * call are kept.
     */
    private retrofit2.Call<List<TraktTranslation>> translationCall;
    private retrofit2.Call<Images> imagesCall;

    /**
     * Sets errorType to 1 and itemType to 2. listener is handed unchanged to every
     * TvShowViewHolder.
     */
    public ShowPagedListAdapter(HideListener onItemClick, FavoriteListener onLongItemClick,
            PlayListener retryClick, String langCode, String langCodeShort,
            ListDataSource listener) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onLongItemClick, "onLongItemClick");
        Intrinsics.checkNotNullParameter(retryClick, "retryClick");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(langCodeShort, "langCodeShort");
        this.onItemClick = onItemClick;
        this.onLongItemClick = onLongItemClick;
        this.retryClick = retryClick;
        this.langCode = langCode;
        this.langCodeShort = langCodeShort;
        this.listener = listener;
        this.errorType = 1;
        this.itemType = 2;
    }

    /**
     * Example: a running or failed state gives one extra row, while null or the success state
     * gives none.
     */
    private boolean hasFooter() {
        SyncResult state = this.networkState;
        boolean hasFooter;
        if (state != null && !Intrinsics.areEqual(state, SyncResult.factory.getSuccess())) {
            hasFooter = true;
        } else {
            hasFooter = false;
        }

        return hasFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        this.context = parentContext;
        parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // A new client is built for every created holder, from the parent's context.
        this.service = new CachedApiClients(parentContext, 0, 0, 6, null);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 0 and 2 get their own layouts. Any other value, including errorType 1, falls
        // through to the retry row.
        if (viewType == this.loadingType) {
            SingleRecyclerItemProgressBinding progressBinding = SingleRecyclerItemProgressBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(progressBinding, "inflate(layoutInflater, parent, false)");
            holder = new PlaceholderViewHolder(progressBinding);
        } else if (viewType == this.itemType) {
            SingleRecyclerItemMoreBinding moreBinding = SingleRecyclerItemMoreBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(moreBinding, "inflate(layoutInflater, parent, false)");
            parentContext = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
            holder = new TvShowViewHolder(moreBinding, parentContext, this.onItemClick, this.onLongItemClick, null, this.listener);
        } else {
            SingleRecyclerItemErrorRetryBinding errorBinding = SingleRecyclerItemErrorRetryBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(errorBinding, "inflate(layoutInflater, parent, false)");
            holder = new RetryViewHolder(errorBinding, this.retryClick);
        }

        return holder;
    }

    /**
     * previousState and both hasFooter() calls must bracket the assignment. If footer presence
     * toggles, it is removed or inserted at super.getItemCount(). If it stays present but the state
     * changed, the last position is refreshed, for example 10 for 10 items.
     */
    public final void setNetworkState(SyncResult newNetworkState) {
        Intrinsics.checkNotNullParameter(newNetworkState, "newNetworkState");
        SyncResult previousState = this.networkState;
        boolean hadExtraRow = this.hasFooter();
        this.networkState = newNetworkState;
        boolean hasExtraRow = this.hasFooter();
        if (hadExtraRow != hasExtraRow) {
            int itemCount = super.getItemCount();
            if (hadExtraRow) {
                this.notifyItemRemoved(itemCount);
            } else {
                this.notifyItemInserted(itemCount);
            }
        } else if (hasExtraRow && !Intrinsics.areEqual(previousState, newNetworkState)) {
            this.notifyItemChanged(this.getItemCount() - 1);
        }

    }

    // The status row comes after the list's items.
    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Status-row types apply only while a non-success state is set, and only at the last
        // position. The running state is matched by equality with the factory value, while failure
        // is matched by its FAILED status. Example: with 10 items and a running state,
        // getItemCount() is 11, so position 10 gives loadingType and positions 0 to 9 give
        // itemType.
        label43: {
            SyncResult state = this.networkState;
            if (state != null) {
                SyncResultFactory factory = SyncResult.factory;
                if (!Intrinsics.areEqual(state, factory.getSuccess())) {
                    if (Intrinsics.areEqual(this.networkState, factory.getRunning()) && position == this.getItemCount() - 1) {
                        return this.loadingType;
                    }

                    state = this.networkState;
                    if ((state == null ? null : state.getStatus()) != SyncState.FAILED || position != this.getItemCount() - 1 && this.getItemCount() != 0) {
                        break label43;
                    }

                    return this.errorType;
                }
            }
        }

        return this.itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int needsTranslation;
        if (holder instanceof TvShowViewHolder) {
            // getItem returns null for an unloaded placeholder, and bind receives it as is.
            TraktExtendedTVShow show = this.getItem(position);
            TvShowViewHolder tvShowHolder = (TvShowViewHolder) holder;
            tvShowHolder.bind(show);
            // A null path means no image lookup has stored a result yet. The view is cleared first
            // so a recycled holder does not keep showing the previous show's image while the
            // request runs.
            if ((show == null ? null : show.getImagePath()) == null) {
                MediaUtils mediaUtils = MediaUtils.INSTANCE;
                ImageView imageView = tvShowHolder.getBinding().itemMoreImage;
                Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.itemMoreImage");
                mediaUtils.clearImage(imageView);
                Integer tmdbId;
                if (show == null) {
                    tmdbId = null;
                } else {
                    Ids ids = show.getIds();
                    if (ids == null) {
                        tmdbId = null;
                    } else {
                        tmdbId = ids.getTmdb();
                    }
                }

                // String.valueOf turns a null show or a missing TMDB id into the text "null",
                // which is then sent as the id.
                this.fetchImages(position, String.valueOf(tmdbId));
            }

            // Only a loaded show that is not yet marked fetched is requested. A successful
            // translation response marks it, so later binds of that item skip the request.
            if (show != null && !show.isTranslationFetched()) {
                needsTranslation = 1;
            } else {
                needsTranslation = 0;
            }

            if (needsTranslation != 0) {
                Ids ids = show.getIds();
                Integer traktId;
                if (ids == null) {
                    traktId = null;
                } else {
                    traktId = ids.getTrakt();
                }

                // traktId may be null here, in which case fetchTranslation only marks the item as
                // fetched.
                fetchTranslation(position, traktId, "shows");
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The base class forwards to the two-argument bind, so a payload change still does a full
        // bind. The loop then rebinds only the image, once for each Image payload.
        super.onBindViewHolder(holder, position, payloads);
        for (Object payload : payloads) {
            if (payload == ExtendedInfoLevel.Image) {
                TraktExtendedTVShow show = this.getItem(position);
                TvShowViewHolder tvShowHolder;
                if (holder instanceof TvShowViewHolder) {
                    tvShowHolder = (TvShowViewHolder) holder;
                } else {
                    tvShowHolder = null;
                }

                if (tvShowHolder == null) {
                    continue;
                }

                tvShowHolder.bindImage(show);
            }
        }
    }

    private void fetchImages(int index, String mediaId) {
        CachedApiClients apiClients = this.service;
        if (apiClients == null) {
            // service is set only in onCreateViewHolder. RecyclerView creates a holder before
            // binding it, so this path is reached only if that order is broken.
            Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
            apiClients = null;
        }

        retrofit2.Call call = apiClients.getTmdbService().getTVShowImagesOld(mediaId, this.langCode, "en,null");
        this.imagesCall = call;
        if (call != null) {
            // EnqueueImagesLambda receives the row position and this adapter so that the result
            // can be written back to the same item.
            CallExtensionsKt.enqueue(call, new EnqueueImagesLambda(index, this));
        }

    }

    private void fetchTranslation(int index, Integer mediaId, String mediaType) {
        // No translation is requested without a Trakt id or for English
        boolean canFetch = true;
        // Example: with langCodeShort "en", or for a show without a Trakt id, the item is marked
        // fetched at once, and onBindViewHolder stops asking for it.
        if (mediaId == null || Intrinsics.areEqual(this.langCodeShort, "en")) {
            canFetch = false;
        }

        if (!canFetch) {
            androidx.paging.PagedList<TraktExtendedTVShow> currentList = this.getCurrentList();
            TraktExtendedTVShow show;
            if (currentList == null) {
                show = null;
            } else {
                // Null for an unloaded placeholder, in which case nothing is marked and a later
                // bind tries again.
                show = currentList.get(index);
            }

            if (show != null) {
                show.setTranslationFetched(true);
            }
        } else {
            CachedApiClients apiClients = this.service;
            if (apiClients == null) {
                Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
                apiClients = null;
            }

            // mediaId is non-null here, because canFetch was cleared whenever it was null.
            retrofit2.Call call = apiClients.getTraktService().getTranslations(mediaType, mediaId.toString(), this.langCodeShort);
            this.translationCall = call;
            if (call != null) {
                // TranslationRequestCallback attaches the handler that writes the translated title
                // into the item at index.
                CallExtensionsKt.enqueue(call, new TranslationRequestCallback(index, this));
            }

        }
    }
}
