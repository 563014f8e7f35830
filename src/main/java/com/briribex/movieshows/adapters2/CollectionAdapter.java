/*
 * Lists collected shows as date headers, a footer and collection rows, each row's view type being
 * its contentType. Binding a collection row can start two requests through the client made in
 * onCreateViewHolder: TMDB images when the row has no image path, and a Trakt translation until
 * the row is marked fetched. Each request's handler gets the key current at bind time, this
 * adapter and the position, and reads the list back through the static accessors. Detaching
 * cancels the last request of each kind.
 */
package com.briribex.movieshows.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.viewholders.DateViewHolder;
import com.briribex.movieshows.viewholders.MediaCollectionViewHolder;
import com.briribex.movieshows.viewholders.PlainViewHolder;

import java.util.List;

import retrofit2.Call;

/**
 * CollectionAdapter handles the display of items in the show collection section: the show twin of
 * MovieCollectionAdapter. Image and translation responses carry the language key current when the
 * row was bound, and are dropped once applyImageLanguage or applyTranslationLanguage changed it.
 */
public final class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The four listeners are only handed to each MediaCollectionViewHolder; the adapter itself
     * calls none of them.
     */
    private final HideListener onItemClickListener;
    private final ListDataSource statusHelper;
    private final SyncListener statusListener;
    private final FavoriteListener onLongListener;
    /**
     * langCode goes with image requests; langCodeShort is the translation target, and "en" skips
     * translation.
     */
    private final String langCode;
    private final String langCodeShort;
    /**
     * The caller's list, kept as given; fetchTranslation writes the fetched flag into its items.
     */
    private final List<TraktCollectionShowExtended> shows;
    /**
     * Keys passed to each request at bind time; the setters below change them without rebinding
     * any row.
     */
    private String imageLanguage;
    private String translationLanguage;
    /**
     * Replaced with a client for the parent's context on every onCreateViewHolder.
     */
    private CachedApiClients cachedService;
    /**
     * Only the latest call of each kind is kept, for onDetachedFromRecyclerView to cancel.
     */
    private Call<Images> imagesCall;
    private Call<List<TraktTranslation>> translationCall;

    public CollectionAdapter(String langCode, String langCodeShort, List<TraktCollectionShowExtended> data, HideListener onItemClickListener, FavoriteListener onLongListener, SyncListener statusListener, ListDataSource baseMediaStatusChangeHelper, String imageLanguage, String translationLanguage) {
        this.langCode = langCode;
        this.langCodeShort = langCodeShort;
        this.shows = data;
        this.onItemClickListener = onItemClickListener;
        this.onLongListener = onLongListener;
        this.statusListener = statusListener;
        this.statusHelper = baseMediaStatusChangeHelper;
        this.imageLanguage = imageLanguage;
        this.translationLanguage = translationLanguage;
    }

    // Give the response callbacks access to the show list.
    public static final List getShows(CollectionAdapter adapter) {
        return adapter.shows;
    }

    /**
     * Same list as getShows, under the accessor name that callers use.
     */
    public static final List access$getShows$p(CollectionAdapter adapter) {
        return adapter.shows;
    }

    public String getImageLanguage() {
        return this.imageLanguage;
    }

    public String getTranslationLanguage() {
        return this.translationLanguage;
    }

    /**
     * Only swaps the key; a row whose image path is still null asks again with the new key on its
     * next bind.
     */
    public void applyImageLanguage(String imageLanguage) {
        this.imageLanguage = imageLanguage;
    }

    public void applyTranslationLanguage(String translationLanguage) {
        this.translationLanguage = translationLanguage;
    }

    private void fetchImages(int position, String tmdbId, String configKey) {
        this.imagesCall = this.cachedService.getTmdbService().getTVShowImagesOld(tmdbId, this.langCode, "en,null");
        CallExtensionsKt.enqueue(this.imagesCall, new ShowImagesEnqueuer(configKey, this, position));
    }

    private void fetchTranslation(int position, Integer showId, String configKey) {
        // No Trakt id, or a short code of "en", skips the request and marks the row fetched so
        // later binds stop asking; e.g. langCodeShort "en" keeps every title as it is.
        if (showId != null && !"en".equals(this.langCodeShort)) {
            // The id goes into the request as decimal text, with "shows" as the media kind.
            this.translationCall = this.cachedService.getTraktService().getTranslations("shows", String.valueOf(showId), this.langCodeShort);
            CallExtensionsKt.enqueue(this.translationCall, new TranslationEnqueueHandler(configKey, this, position));
        } else {
            this.shows.get(position).setTranslationFetched(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.cachedService = new CachedApiClients(context);
        // Date and footer types get their own layouts; every other type becomes a collection row.
        if (viewType == ContentTypes.INSTANCE.getDateType()) {
            return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.single_recycler_item_display_date, parent, false));
        }
        if (viewType == ContentTypes.INSTANCE.getFooterType()) {
            return new PlainViewHolder(LayoutInflater.from(context).inflate(R.layout.single_recycler_item_footer, parent, false));
        }
        View view = LayoutInflater.from(context).inflate(R.layout.single_recycler_item_collection, parent, false);
        return new MediaCollectionViewHolder(view, this.onItemClickListener, this.statusListener, this.onLongListener, this.statusHelper);
    }

    @Override
    public int getItemCount() {
        return this.shows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.shows.get(position).getContentType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An out-of-range position binds nothing, so the holder keeps what it last showed.
        if (!ViewExtensionsKt.isValidIndex(position, this.shows)) {
            return;
        }
        TraktCollectionShowExtended item = this.shows.get(position);
        // The holder's own view type picks the bind, matching the layout it was created with.
        int viewType = holder.getItemViewType();
        if (viewType == ContentTypes.INSTANCE.getDateType()) {
            ((DateViewHolder) holder).bindDate(item.getDate());
        } else if (viewType != ContentTypes.INSTANCE.getFooterType()) {
            MediaCollectionViewHolder collectionHolder = (MediaCollectionViewHolder) holder;
            collectionHolder.bindShow(item);
            TraktExtendedTVShow show = item.getShow();
            Ids ids = show == null ? null : show.getIds();
            // A null path clears the recycled view first, so a previous row's picture is not shown
            // while the request runs.
            if (item.getImagePath() == null) {
                MediaUtils.INSTANCE.clearImage(collectionHolder.getImageView());
                Integer tmdbId = ids == null ? null : ids.getTmdb();
                // Without a TMDB id no request is sent and the image stays cleared.
                if (tmdbId != null) {
                    this.fetchImages(position, String.valueOf(tmdbId), this.imageLanguage);
                }
            }
            // Independent of the image branch; a null Trakt id still reaches fetchTranslation,
            // which then just marks the row fetched.
            if (!item.isTranslationFetched()) {
                this.fetchTranslation(position, ids == null ? null : ids.getTrakt(), this.translationLanguage);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels only the latest image and translation calls, each when one was made.
        if (this.imagesCall != null) {
            this.imagesCall.cancel();
        }
        if (this.translationCall != null) {
            this.translationCall.cancel();
        }
    }
}
