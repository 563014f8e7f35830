/*
 * Pages Trakt movie entities into a poster grid and fills in posters and translated titles through
 * network calls. onCreateViewHolder inflates each cell and also creates the CachedApiClients that
 * the loaders read, so loading only works once a holder has been created. onBindViewHolder binds
 * the poster holder and requests images when the shared ListDataSource has no entry for the
 * movie's TMDB id. For non-English locales it also requests a translation when no title is cached.
 * The translation callback writes into the same cache and notifies the item with an Image payload,
 * which the payload overload turns into a poster reload. The language fields are replaced through
 * the MessageCallback methods.
 */
package com.briribex.movieshows.adapters.media;

import android.content.Context;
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
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.ui.holders.MediaViewHolder;
import com.briribex.movieshows.ui.holders.PosterViewHolder;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MovieGridAdapter extends PagedListAdapter<TraktMovieEntity, RecyclerView.ViewHolder> implements MessageCallback {
    public static final EmptyCompanion Companion;
    /**
     * Shared by every instance and passed to PagedListAdapter to compute list diffs.
     */
    private static final MovieItemDiffCallbackCopy diffCallback;
    private final ListDataSource cache;
    private Context context;
    /**
     * These hold the most recent request of each kind; each new load overwrites the previous
     * reference.
     */
    private Call<Images> imagesCall;
    private final String langCode;
    private final String langCodeShort;
    private final HideListener listener;
    private final FavoriteListener longListener;
    private CachedApiClients serviceWithCache;
    /**
     * Language tags that the loaders check; a null value stops the matching network request.
     */
    private String tmdbLang;
    private Call<List<TraktTranslation>> translationCall;
    private String traktLang;

    static {
        Companion = new EmptyCompanion(null);
        MovieItemDiffCallbackCopy callback = new MovieItemDiffCallbackCopy();
        diffCallback = callback;
    }

    public MovieGridAdapter(HideListener listener, FavoriteListener longListener, String langCode, String langCodeShort, ListDataSource cache, String tmdbLang, String traktLang) {
        super(MovieGridAdapter.diffCallback);
        this.listener = listener;
        this.longListener = longListener;
        this.langCode = langCode;
        this.langCodeShort = langCodeShort;
        this.cache = cache;
        this.tmdbLang = tmdbLang;
        this.traktLang = traktLang;
    }

    /**
     * Static accessor through which TranslationResponseCallback reaches the private cache from
     * within this package.
     */
    public static final ListDataSource access$getCache$p(MovieGridAdapter $this) {
        return $this.cache;
    }

    private final void loadImages(int position, String tmdbId, String requestedLang) {
        // With no TMDB language, no request is made. Otherwise the handler is given the position,
        // language and id along with this adapter.
        if (requestedLang == null) {
            return;
        }
        CachedApiClients cachedApiClients = this.serviceWithCache;
        Call call = cachedApiClients.getTmdbService().getMovieImagesOld(tmdbId, this.langCode, "en,null");
        this.imagesCall = call;
        if (call != null) {
            CallExtensionsKt.enqueue(call, new ShowImagesEnqueueHandler(position, this, requestedLang, tmdbId));
        }
    }

    private final void loadTranslations(int position, Integer traktId, String type, String traktLang) {
        if (traktId == null || Intrinsics.areEqual(this.langCodeShort, "en")) {
            // Nothing to translate: store an empty title so the lookup is not repeated.
            ListDataSource cache = this.cache;
            if (cache != null) {
                Map titles = cache.getTitlesById();
                if (titles != null) {
                    titles.put(traktId, "");
                }
            }
        } else {
            // Unlike the branch above, a missing Trakt language stores nothing, so a later bind
            // reaches this check again.
            if (traktLang == null) {
                return;
            }
            CachedApiClients cachedApiClients2 = this.serviceWithCache;
            // Requests translations of this Trakt id into the short language code; the callback
            // caches the result and refreshes the cell.
            Call call = cachedApiClients2.getTraktService().getTranslations(type, traktId.toString(), this.langCodeShort);
            this.translationCall = call;
            if (call != null) {
                CallExtensionsKt.enqueue(call, new TranslationEnqueueCallback(position, this, traktLang, traktId));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        MediaViewHolder mediaViewHolder;
        // super runs the plain two-argument bind first, so every payload bind also does a full
        // rebind before the poster reload below.
        super.onBindViewHolder(holder, position, payloads);
        Iterator<Object> iterator = payloads.iterator();
        while (iterator.hasNext()) {
            // Only the Image payload is acted on; other payloads are ignored, and holders of other
            // types skip the reload.
            if (iterator.next() == ExtendedInfoLevel.Image) {
                if (holder instanceof MediaViewHolder) {
                    mediaViewHolder = (MediaViewHolder) holder;
                } else {
                    mediaViewHolder = null;
                }
                if (mediaViewHolder != null) {
                    mediaViewHolder.loadMoviePoster(getItem(position));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_main_grid, parent, false);
        Context context = parent.getContext();
        this.context = context;
        Context context2 = parent.getContext();
        // The API client is rebuilt on every holder creation, and it is what loadImages and
        // loadTranslations read.
        this.serviceWithCache = new CachedApiClients(context2, 0, 0, 6, null);
        Context context3 = this.context;
        HideListener hideListener = this.listener;
        FavoriteListener favoriteListener = this.longListener;
        return new PosterViewHolder(view, context3, hideListener, favoriteListener, this.cache);
    }

    public String getTmdbLang() {
        return this.tmdbLang;
    }

    public String getTraktLang() {
        return this.traktLang;
    }

    public void refreshTmdbLang(String lang) {
        MessageCallbackHelper.notifyError(this, lang);
    }

    public void refreshTraktLang(String lang) {
        MessageCallbackHelper.notifyMessage(this, lang);
    }

    @Override
    public void onMessage(String message) {
        this.traktLang = message;
    }

    @Override
    public void onError(String error) {
        this.tmdbLang = error;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TraktMovieEntity movie = getItem(position);
        if (movie != null) {
            // Assumes every holder is a PosterViewHolder, which onCreateViewHolder guarantees.
            PosterViewHolder posterHolder = (PosterViewHolder) holder;
            posterHolder.bindMovie(movie, this.langCodeShort, 2);
            Pair<String, String> episodeTitles = null;
            ListDataSource listDataSource = this.cache;
            if (listDataSource != null) {
                HashMap<Integer, Pair<String, String>> map = listDataSource.getEpisodeTitles();
                if (map != null) {
                    Ids ids = movie.getIds();
                    // A missing ids object looks up a null key, which a HashMap treats as an
                    // ordinary key.
                    episodeTitles = map.get(ids == null ? null : ids.getTmdb());
                }
            }
            // A present entry for this TMDB id skips both the clearing and the image request.
            // Otherwise the poster is cleared first, so the cell holds no earlier image while the
            // request runs.
            if (episodeTitles == null) {
                MediaUtils.INSTANCE.clearImage(posterHolder.getPosterView());
                Ids ids = movie.getIds();
                loadImages(position, String.valueOf(ids == null ? null : ids.getTmdb()), getTmdbLang());
            }
            if (!Intrinsics.areEqual(this.langCodeShort, "en")) {
                ListDataSource listDataSource2 = this.cache;
                String valueString = null;
                if (listDataSource2 != null) {
                    HashMap<Integer, String> map = listDataSource2.getTitlesById();
                    if (map != null) {
                        Ids ids = movie.getIds();
                        valueString = map.get(ids == null ? null : ids.getTrakt());
                    }
                }
                // An empty string counts as cached, so movies marked with "" are not looked up
                // again; only a missing key triggers a request.
                if (valueString == null) {
                    Ids ids = movie.getIds();
                    loadTranslations(position, ids == null ? null : ids.getTrakt(), "movies", getTraktLang());
                }
            }
        }
    }
}
