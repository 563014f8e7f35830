/*
 * Shows a list of Trakt extended episodes in a RecyclerView, with one of two row layouts chosen by
 * the contentType fixed at construction. onCreateViewHolder builds the API clients and reads
 * content language and region from preferences, so those fields are ready only after a holder has
 * been created, which RecyclerView does before any bind. Binding an episode row hands it fresh
 * Trakt ratings and episode calls. For any row whose episode lacks a still path while a TMDB id is
 * known, binding also enqueues a cached TMDB image request answered by EpisodeStillLambda. The
 * latest ratings and episode calls are kept so they can be cancelled when the adapter is detached.
 */
package com.briribex.movieshows.adapters3;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.api.TraktService;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.base.EpisodeListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.ShowListener;
import com.briribex.movieshows.base.VisibilityListener;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.db.entities.user.UserSettingsEntity;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.auth.AccessToken;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.viewholders.EpisodeViewHolder;
import com.briribex.movieshows.viewholders.MediaItemViewHolder;

import retrofit2.Call;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeAdapter extends ListAdapter<TraktExtendedEpisode, RecyclerView.ViewHolder> {

    public static final EpisodeAdapterCompanion Companion = new EpisodeAdapterCompanion(null);

    private final EpisodeListener listener;
    private final FavoriteListener favoriteListener;
    private final ShowListener showListener;
    private final VisibilityListener visibilityListener;
    private final ListDataSource dataSource;
    /**
     * Holds only the most recent image request, because each loadEpisodeImages or loadMovieImages
     * call overwrites it.
     */
    private Call<Images> imagesCall;
    private CachedApiClients serviceWithCache;
    private Context context;
    private ApiClients service;

    /**
     * Set on every episode-row bind, so only the pair from the latest bind stays reachable and is
     * cancelled on detach.
     */
    private Call<TraktExtendedEpisode> episodeCall;
    private Call<Ratings> ratingsCall;

    /**
     * Placeholder values used until onCreateViewHolder replaces them with the language and code
     * read from preferences.
     */
    private String language;
    private String region;

    private final boolean watchable;
    private final int contentType;
    private final Ids ids;
    private final AccessToken mAuthAccessToken;
    private final SharedPreferences mSharedPreferences;
    private final UserSettingsEntity userSettings;

    public EpisodeAdapter(EpisodeListener listener, FavoriteListener favoriteListener, ShowListener showListener, VisibilityListener visibilityListener, boolean watchable, int contentType, Ids ids, AccessToken mAuthAccessToken, SharedPreferences mSharedPreferences, UserSettingsEntity userSettings, ListDataSource dataSource) {
        // Item identity and content comparisons are delegated to the static diffCallback.
        super(diffCallback);
        this.listener = listener;
        this.favoriteListener = favoriteListener;
        this.showListener = showListener;
        this.visibilityListener = visibilityListener;
        this.language = "en-US";
        this.region = "en";

        this.watchable = watchable;
        this.contentType = contentType;
        this.ids = ids;
        this.mAuthAccessToken = mAuthAccessToken;
        this.mSharedPreferences = mSharedPreferences;
        this.userSettings = userSettings;
        this.dataSource = dataSource;
    }

    // Arguments whose bit is set in defaultsMask take their default value.
    public EpisodeAdapter(EpisodeListener listener, FavoriteListener favoriteListener, ShowListener showListener, VisibilityListener visibilityListener, boolean watchable, int contentType, Ids ids, AccessToken mAuthAccessToken, SharedPreferences mSharedPreferences, UserSettingsEntity userSettings, ListDataSource dataSource, int defaultsMask, DefaultConstructorMarker marker) {
        // Each set bit replaces one argument with its default, for example mask 0x12 (bits 2 and
        // 0x10) gives a null favoriteListener and watchable false. listener, contentType, ids,
        // token and preferences pass through whatever the mask holds.
        this(listener, (defaultsMask & 2) != 0 ? null : favoriteListener, (defaultsMask & 4) != 0 ? null : showListener,
                (defaultsMask & 8) != 0 ? null : visibilityListener, (defaultsMask & 0x10) != 0 ? false : watchable,
                contentType, ids, mAuthAccessToken, mSharedPreferences, (defaultsMask & 0x200) != 0 ? null : userSettings,
                (defaultsMask & 0x400) != 0 ? null : dataSource);
    }

    private static final EpisodeDiffCallback diffCallback = new EpisodeDiffCallback();

    /** The episode at position in the current list, or null when the position is out of range. */
    static TraktExtendedEpisode episodeAt(EpisodeAdapter adapter, int position) {
        java.util.List<TraktExtendedEpisode> list = adapter.getCurrentList();
        return ViewExtensionsKt.isValidIndex(position, list) ? list.get(position) : null;
    }

    // Accessor for loadMovieImages from outside this class.
    public static void accessLoadMovieImages(EpisodeAdapter adapter, int position, String movieId) {
        adapter.loadMovieImages(position, movieId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context, both clients and the language settings are rebuilt on every holder creation;
        // bindings use the clients, so they depend on this having run.
        context = parent.getContext();
        service = new ApiClients(parent.getContext());
        serviceWithCache = new CachedApiClients(parent.getContext(), 0, 0, 6, null);
        language = MediaUtils.INSTANCE.contentLanguage(context, mSharedPreferences);
        region = MediaUtils.INSTANCE.contentLanguageCode(context, mSharedPreferences);

        RecyclerView.ViewHolder holder;

        // Rows of the more type use the compact media item layout, and every other type uses the
        // episode detail layout.
        if (contentType == ContentTypes.INSTANCE.getMoreType()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_more,
                    parent, false);

           holder  = new MediaItemViewHolder(view, parent.getContext(), listener,
                    favoriteListener, null, dataSource, ids, 16, null);

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_episode_detail,
                    parent, false);
            // Episode detail rows require a showListener, so this throws when it is null, as it is
            // when mask bit 4 was set.
            Intrinsics.checkNotNull(showListener);
            holder =  new EpisodeViewHolder(view, parent.getContext(), mSharedPreferences, listener,
                    showListener, visibilityListener, watchable, userSettings, dataSource, ids, mAuthAccessToken);

        }
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The null checks cover detaching before any episode row was bound.
        if (ratingsCall != null) {
            ratingsCall.cancel();
        }
        if (episodeCall != null) {
            episodeCall.cancel();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TraktExtendedEpisode episode = getItem(position);
        if(episode != null) {
            // More-type rows bind the episode alone; other rows get new ratings and episode calls
            // built from the Trakt id as text, which becomes "null" when ids is null.
            if (contentType == ContentTypes.INSTANCE.getMoreType()) {
                ((MediaItemViewHolder) holder).bindEpisode(episode);
                // No image request when the episode already has a still or no TMDB show id is
                // known; otherwise the still is fetched by show, season and episode number.
                if (episode.getStill_path() != null || ids == null || ids.getTmdb() == null) {
                    return;
                }
                loadEpisodeImages(position, String.valueOf(ids.getTmdb()),
                        String.valueOf(episode.getSeasonNum()), String.valueOf(episode.getEpisodeNum()));
            } else {

                ((EpisodeViewHolder) holder).bind(episode, position, ids,
                        ratingsCall = service.getTraktService().fetchEpisodeRatings(String.valueOf(ids != null ? ids.getTrakt() : null), episode.getSeasonNum(), episode.getEpisodeNum()),
                        episodeCall = service.getTraktService().getTraktEpisodeDeprecated(String.valueOf(ids != null ? ids.getTrakt() : null), episode.getSeasonNum(),
                                episode.getEpisodeNum(), "full"));

                // Same rule as for more-type rows: fetch a still only when it is missing and the
                // TMDB id exists.
                if (episode.getStill_path() != null || ids == null || ids.getTmdb() == null) {
                    return;
                }

                loadEpisodeImages(position, String.valueOf(ids.getTmdb()),
                        String.valueOf(episode.getSeasonNum()), String.valueOf(episode.getEpisodeNum()));
            }
        }
    }

    private void loadEpisodeImages(int position, String tmdbId, String season, String episode) {
        // The request uses the preference language plus "en,null" as image languages; a null call
        // is skipped, not enqueued.
        imagesCall = serviceWithCache.getTmdbService().getShowEpisodeImagesOld(
                tmdbId, season, episode, language, "en,null");
        if (imagesCall != null) {
            // The response handler is given the row position and show id so it can update that
            // row.
            CallExtensionsKt.enqueue(imagesCall, new EpisodeStillLambda(position, this, tmdbId));
        }
    }

    private void loadMovieImages(int position, String movieId) {
        // Fetches show-level images by id; it is reached through accessLoadMovieImages, and its
        // handler is given the row position only.
        imagesCall = serviceWithCache.getTmdbService().getTVShowImagesOld(
                movieId, language, "en,null");
        if (imagesCall != null) {
            CallExtensionsKt.enqueue(imagesCall, new EpisodeBackdropLambda(position, this));
        }
    }
}
