/*
 * Binds paged TraktShowEntity items into a grid of PosterViewHolder rows and fills two maps in the
 * shared ListDataSource on demand: poster and backdrop paths by TMDB id in the getEpisodeTitles
 * map, and translated titles by Trakt id in getTitlesById. onBindViewHolder looks up both, and on
 * a miss loadImages or loadTranslations enqueues a call. Its callbacks (ImagesCallEnqueuer then
 * ImagesResponseHandler, or TranslationCallEnqueuer then TranslationResponseHandler) store the
 * result and call notifyItemChanged, so the rebind finds a hit. imageKey and translationKey,
 * replaced by onError and onMessage, let those handlers ignore responses to older requests.
 * onCreateViewHolder must run first, since it builds the API client and reads region and language.
 */
package com.briribex.movieshows.adapters3;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedListAdapter;

import com.briribex.movieshows.R;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.MessageCallback;
import com.briribex.movieshows.base.MessageCallbackHelper;
import com.briribex.movieshows.db.entities.TraktShowEntity;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.ui.holders.PosterViewHolder;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;

import retrofit2.Call;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowGridAdapter extends PagedListAdapter<TraktShowEntity, RecyclerView.ViewHolder> implements MessageCallback {

    private final HideListener listener;
    private final FavoriteListener longListener;
    private final SharedPreferences sharedPreferences;
    /**
     * Shared with each PosterViewHolder and, through getCache, with the response handlers. When
     * null, nothing is cached, so each bind clears the poster and, given a TMDB id, requests
     * images again.
     */
    private final ListDataSource cache;
    private CachedApiClients serviceWithCache;
    private Call<Images> imagesCall;
    private Call<List<TraktTranslation>> translationsCall;
    private Context context;
    /**
     * Compared with Intrinsics.areEqual against the key a response was requested under; null is
     * allowed, and two nulls match.
     */
    private String imageKey;
    private String translationKey;
    private String region;
    private String language;

    public static final ShowGridAdapterCompanion Companion = new ShowGridAdapterCompanion(null);
    /**
     * ShowDiffCallback2 holds no state, so one static instance serves every adapter.
     */
    private static final ShowDiffCallback2 diffCallback = new ShowDiffCallback2();

    public ShowGridAdapter(@NotNull HideListener listener,
                           @NotNull FavoriteListener longListener,
                           @NotNull SharedPreferences sharedPreferences,
                           @Nullable ListDataSource cache,
                           @Nullable String imageKey,
                           @Nullable String translationKey) {
        super(diffCallback);

        this.listener = listener;
        this.longListener = longListener;
        this.sharedPreferences = sharedPreferences;
        this.cache = cache;
        this.imageKey = imageKey;
        this.translationKey = translationKey;
        // These defaults apply until onCreateViewHolder first runs. While the language stays
        // "en", no translation is ever requested.
        this.region = "en-US";
        this.language = "en";
    }

    /**
     * Lets the response handlers, which are separate classes, read the private cache field.
     */
    public static final ListDataSource getCache(ShowGridAdapter adapter) {
        return adapter.cache;
    }

    private final void loadImages(int position, String tmdbId, String key) {
        // serviceWithCache is assigned only in onCreateViewHolder, so this must not run before
        // that has run once. Each call overwrites imagesCall, so the field holds only the latest
        // request.
        this.imagesCall = this.serviceWithCache.getTmdbService().getTVShowImagesOld(tmdbId, this.region, "en,null");

        if (this.imagesCall != null) {
            // The enqueuer captures position, key and tmdbId now, so the response is later checked
            // against the row index and key in force when it was sent.
            CallExtensionsKt.enqueue(this.imagesCall, new ImagesCallEnqueuer(position, this, key, tmdbId));
        }

    }

    private final void loadTranslations(int position, Integer traktId, String type, String key) {
        // Only a Trakt id together with a non-"en" language leads to a request; otherwise the
        // empty title is stored under traktId, even a null one, and no call is made.
        if(traktId != null && !Intrinsics.areEqual(this.language, "en")) {
            this.translationsCall = this.serviceWithCache.getTraktService().getTranslations(type, traktId.toString(), this.language);

            if (this.translationsCall != null) {
                CallExtensionsKt.enqueue(this.translationsCall, new TranslationCallEnqueuer(position, this, key, traktId));
            }
        }else{
           // An empty title marks the show as handled so it is not requested again
           if (cache != null) {
               Map<Integer, String> titles = cache.getTitlesById();
               if(titles != null){
                   titles.put(traktId, "");
               }
           }
        }

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_main_grid, parent, false);
        this.context = parent.getContext();
        // Each onCreateViewHolder call builds a new client, and later requests use the one built
        // last.
        this.serviceWithCache = new CachedApiClients(parent.getContext(), 0, 0, 6, null);
        // Region and language are re-read on every holder creation, so a changed preference
        // reaches binds once a new holder is created.
        this.region = MediaUtils.INSTANCE.contentLanguage(this.context, this.sharedPreferences);
        this.language = MediaUtils.INSTANCE.contentLanguageCode(this.context, this.sharedPreferences);
        return new PosterViewHolder(itemView, this.context, this.listener, this.longListener, this.cache);
    }

    @Nullable
    public String getImageKey() {
        return this.imageKey;
    }

    @Nullable
    public String getTranslationKey() {
        return this.translationKey;
    }

    public void applyFilter(@Nullable String message) {
        MessageCallbackHelper.notifyError(this, message);
    }

    public void applySort(@Nullable String message) {
        MessageCallbackHelper.notifyMessage(this, message);
    }

    @Override
    public void onMessage(@Nullable String message) {
        // Translation responses for requests made under the old key then store nothing, though
        // notifyItemChanged is still called for their position.
        this.translationKey = message;
    }

    @Override
    public void onError(@Nullable String message) {
        // Image responses for requests made under the old key then cache nothing, though
        // notifyItemChanged is still called for their position.
        this.imageKey = message;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        TraktShowEntity show = this.getItem(position);
        // PagedListAdapter returns null for a placeholder that is not yet loaded; such a row is
        // skipped and keeps whatever it showed before.
        if (show != null) {
            PosterViewHolder posterHolder;
            Pair cachedImages;
            boolean missingTitle;
            // The cast holds because onCreateViewHolder ignores viewType and always returns a
            // PosterViewHolder.
            posterHolder = (PosterViewHolder)holder;
            posterHolder.bindShow(show,  this.language, 2);
            Map imageCache = this.cache != null ? this.cache.getEpisodeTitles() : null;
            if(imageCache != null){
                cachedImages = (Pair)imageCache.get(show.getIds() == null ? null : show.getIds().getTmdb());
            }else{
                cachedImages = null;
            }

            // A miss clears the poster so a recycled holder does not show the previous show's
            // image in the meantime; a show without a TMDB id is cleared on each bind and never
            // requested.
            if (cachedImages == null) {
                MediaUtils.INSTANCE.clearImage(posterHolder.getPosterView());
                Integer tmdbId = show.getIds() == null ? null : show.getIds().getTmdb();
                if (tmdbId != null) {
                    loadImages(position,  String.valueOf(tmdbId), this.getImageKey());
                }
            }

            // With "en", no titles are looked up or requested. Otherwise a stored "" counts as
            // present, so shows without a translation are not asked for again.
            if(!Intrinsics.areEqual(this.language, "en")) {
                Map<Integer, String> titles = this.cache != null ? this.cache.getTitlesById() : null;
                 // A null cache or map also counts as missing, which sends a request on every
                 // bind.
                 missingTitle = (titles != null ? titles.get(show.getIds() == null ? null : show.getIds().getTrakt()) : null) == null;
                if (missingTitle) {
                    loadTranslations(position, show.getIds() != null ? show.getIds().getTrakt() : null, "shows", this.getTranslationKey());
                }
            }
        }
    }
}
