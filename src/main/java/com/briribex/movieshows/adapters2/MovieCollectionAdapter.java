/*
 * Binds a list of Trakt collection movies to a RecyclerView. Each item's content type selects a
 * date header, a footer or a movie row. When a movie row is bound without an image path or a
 * fetched translation, the adapter starts a TMDB images request or a Trakt translations request
 * through a CachedApiClients instance. That instance is created in onCreateViewHolder, so no fetch
 * can run before the first view holder exists. Each request carries the row position and the
 * current image or translation key, and response callbacks reach the list through getItems.
 */
package com.briribex.movieshows.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.MessageCallback;
import com.briribex.movieshows.base.MessageCallbackHelper;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionBaseExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.viewholders.DateViewHolder;
import com.briribex.movieshows.viewholders.MediaCollectionViewHolder;
import com.briribex.movieshows.viewholders.PlainViewHolder;

import java.util.List;

import retrofit2.Call;

/**
 * MovieCollectionAdapter handles the display of items in the movie collection section
 */
public final class MovieCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MessageCallback {

    /**
     * These four references are passed unchanged to every MediaCollectionViewHolder; the adapter
     * itself never calls them.
     */
    private final HideListener onItemClickListener;

    private final ListDataSource statusHelper;

    private final SyncListener statusListener;

    private final FavoriteListener onLongListener;

    /**
     * The full code goes to the TMDB images request; the short code picks the translation
     * language, and a value of "en" skips the translation request entirely.
     */
    private final String langCode;

    private final String langCodeShort;

    /**
     * Backing list, held by reference from the constructor argument; positions carried by requests
     * index into this same list.
     */
    private final List<TraktCollectionMovieExtended> items;

    /**
     * Current keys passed along with each new request; onMessage replaces imageKey and onError
     * replaces translationKey.
     */
    private String imageKey;

    private String translationKey;

    /**
     * Null until the first onCreateViewHolder; the fetch methods throw an uninitialized-property
     * exception if reached before that.
     */
    private CachedApiClients cachedService;

    /**
     * Only the most recent call of each kind is kept; a new fetch overwrites the reference without
     * touching the earlier call.
     */
    private Call<Images> imagesCall;

    private Call<List<TraktTranslation>> translationCall;

    // Gives the response callbacks access to the item list.
    public static final List getItems(MovieCollectionAdapter adapter) {
        return adapter.items;
    }

    /**
     * Requests TMDB images for the id text in key and enqueues a callback holding configKey and
     * position, so the response can be matched to its row.
     */
    private void fetchImages(int position, final String key, final String configKey) {
        CachedApiClients service = this.cachedService;
        if(service == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
        }

        // Kotlin default-argument call
        this.imagesCall = service.getTmdbService().getMovieImagesOld(key, this.langCode, "en,null");
        if(this.imagesCall != null) {
            CallExtensionsKt.enqueue(this.imagesCall, new MovieImageEnqueue(configKey, this, position));
        }

    }

    /**
     * A null context returns without marking the item. A null Trakt id or an English short code
     * marks the item as translated without any request, so later binds skip it.
     */
    private void fetchTranslation(Context context, int position, Integer showId, String type, String configKey) {
        if(context == null) {
            return;
        }

        if(showId != null && !kotlin.jvm.internal.Intrinsics.areEqual(this.langCodeShort, "en")) {
            CachedApiClients service = this.cachedService;
            if(service == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
            }

            this.translationCall = service.getTraktService().getTranslations(type, String.valueOf(showId), this.langCodeShort);
            if(this.translationCall != null) {
                CallExtensionsKt.enqueue(this.translationCall, new TranslationEnqueue(configKey, this, position));
            }
        } else {
            this.items.get(position).setTranslationFetched(true);
        }

    }

    /**
     * Builds a new CachedApiClients on every call, replacing any earlier instance. It then
     * inflates one of three layouts; any type other than date or footer gets the collection row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Kotlin default-argument constructor
        this.cachedService = new CachedApiClients(context, 0, 0, 6, null);
        RecyclerView.ViewHolder holder;
        View view;
        if(viewType == ContentTypes.INSTANCE.getDateType()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_display_date, parent, false);
            holder = new DateViewHolder(view);
        } else if(viewType == ContentTypes.INSTANCE.getFooterType()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_footer, parent, false);
            holder = new PlainViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_collection, parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new MediaCollectionViewHolder(view, this.onItemClickListener, this.statusListener, this.onLongListener, this.statusHelper);
        }

        return holder;
    }

    public String getImageKey() {
        return this.imageKey;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public void updateImageKey(String imageKey) {
        MessageCallbackHelper.notifyMessage(this, imageKey);
    }

    public void updateTranslationKey(String translationKey) {
        MessageCallbackHelper.notifyError(this, translationKey);
    }

    @Override
    public void onError(String translationKey) {
        this.translationKey = translationKey;
    }

    @Override
    public void onMessage(String imageKey) {
        this.imageKey = imageKey;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The view type comes straight from the item, so the list contents decide where date headers
     * and the footer appear.
     */
    @Override
    public int getItemViewType(int position) {
        TraktCollectionMovieExtended item = this.items.get(position);
        return item.getContentType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // Skips positions outside the list, for example a position that is stale after the list
        // shrank.
        if(!ViewExtensionsKt.isValidIndex(position, this.items)) {
            return;
        }

        int viewType = holder.getItemViewType();
        if(viewType == ContentTypes.INSTANCE.getDateType()) {
            DateViewHolder dateHolder = (DateViewHolder)holder;
            TraktCollectionBaseExtended dateItem = this.items.get(position);
            if(dateItem != null) {
                dateHolder.bindDate(dateItem.getDate());
            }
        } else if(viewType != ContentTypes.INSTANCE.getFooterType()) {
            MediaCollectionViewHolder collectionHolder = (MediaCollectionViewHolder)holder;
            TraktCollectionMovieExtended item = this.items.get(position);
            collectionHolder.bindMovie(item);
            // A null path means no image result is stored yet; once the item holds any non-null
            // path, even an empty one, later binds send no request.
            if(item.getImagePath() == null) {
                // Clears the previous picture first so a recycled view does not show another
                // movie's image while the request runs.
                MediaUtils.INSTANCE.clearImage(collectionHolder.getImageView());
                TraktItem movie = item.getMovie();
                Integer tmdbId = null;
                if(movie != null) {
                    Ids ids = movie.getIds();
                    if(ids != null) {
                        tmdbId = ids.getTmdb();
                    }
                }

                this.fetchImages(position, String.valueOf(tmdbId), this.getImageKey());
            }

            // The translation is requested on every bind until the item is marked fetched; the
            // Trakt id, not the TMDB id, identifies the movie here.
            if(!item.isTranslationFetched()) {
                Integer trakt = null;
                Context context = holder.itemView.getContext();
                TraktItem media = item.getMovie();
                if(media != null) {
                    Ids ids = media.getIds();
                    if(ids != null) {
                        trakt = ids.getTrakt();
                    }
                }

                this.fetchTranslation(context, position, trakt, "movies", this.getTranslationKey());
            }
        }

    }

    /**
     * statusListener, imageKey and translationKey are not null-checked and may be null; the other
     * references must be non-null.
     */
    public MovieCollectionAdapter(String langCode, String langCodeShort, List<TraktCollectionMovieExtended> data, HideListener onItemClickListener, FavoriteListener onLongListener, SyncListener statusListener, ListDataSource baseMediaStatusChangeHelper, String imageKey, String translationKey) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(langCode, "langCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(langCodeShort, "langCodeShort");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLongListener, "onLongListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseMediaStatusChangeHelper, "baseMediaStatusChangeHelper");
        this.langCode = langCode;
        this.langCodeShort = langCodeShort;
        this.items = data;
        this.onItemClickListener = onItemClickListener;
        this.onLongListener = onLongListener;
        this.statusListener = statusListener;
        this.statusHelper = baseMediaStatusChangeHelper;
        this.imageKey = imageKey;
        this.translationKey = translationKey;
    }
}
