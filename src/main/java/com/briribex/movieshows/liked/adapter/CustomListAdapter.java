/*
 * Binds the entries of a custom list to RecyclerView rows. Each position becomes a media row, a
 * season/episode row, a date row, or, at the end of the list, a loading or retry row. Missing
 * artwork and translations are filled in lazily. When a bound item has no image path,
 * onBindViewHolder starts a TMDB request through the CachedApiClients that onCreateViewHolder
 * builds, so holders must be created before any bind can load anything. Each request goes to a
 * response handler together with the row position and this adapter, and a finished load refreshes
 * its row with an ExtendedInfoLevel payload, which the payload-aware bind turns into an image-only
 * update. Every started request is tracked and cancelled when the adapter leaves its RecyclerView.
 */
package com.briribex.movieshows.liked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.base.CommentListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.MessageCallback;
import com.briribex.movieshows.base.MessageCallbackHelper;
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
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.history.DateItemViewHolder;
import com.briribex.movieshows.ui.holders.EpisodeSeasonViewHolder;
import com.briribex.movieshows.history.MediaItemViewHolder;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements MessageCallback so that listName and listId can be replaced through onMessage and
 * onError after construction.
 */
public final class CustomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MessageCallback {
    public static final ConstantsHolder Companion = new ConstantsHolder(null);
    private static final CustomListItemDiffCallback diffCallback = new CustomListItemDiffCallback();
    private Context context;
    /**
     * Set on every onCreateViewHolder call. The load methods dereference it without a check, so no
     * image or translation request can start before the first holder exists.
     */
    private CachedApiClients service;
    private final int failedViewType;
    /**
     * Holds only the latest image call. Each load overwrites it, so onDetachedFromRecyclerView
     * can cancel only the most recent one.
     */
    private retrofit2.Call<Images> imagesCall;
    private final String langCode;
    private final String langCodeShort;
    /**
     * Backing list. getItemCount calls size() on it directly, so it must not be null. getItem
     * returns null for out-of-range positions instead of throwing.
     */
    private List<TraktCustomListItemExtended> items;
    private String listId;
    private String listName;
    private int loadingViewType;
    private ListDataSource listener;
    private HideListener onItemClick;
    private FavoriteListener onItemLongClick;
    private PlayListener onRetryClick;
    private SyncListener onTypeClick;
    private CommentListener onShowClick;
    private retrofit2.Call<List<TraktTranslation>> translationCall;
    /**
     * When non-null and not the success state, it can turn the last position into a loading or
     * retry row; see getItemViewType.
     */
    private SyncResult paginationState;
    private final int showMoreViewType;
    private retrofit2.Call<PeopleImagesResult> peopleImagesCall;
    /**
     * Every request started by the load methods stays here until onDetachedFromRecyclerView
     * cancels and clears them. Unlike imagesCall, nothing here is overwritten by a later load.
     */
    private final List<retrofit2.Call<?>> pendingCalls = new ArrayList<>();

    public CustomListAdapter(HideListener onItemClick, FavoriteListener onLongItemClick, PlayListener retryClick, SyncListener onTypeClick,
                             CommentListener onShowClicked, String langCode, String langCodeShort, ListDataSource listener,
                             List<TraktCustomListItemExtended> data, String listId, String listName) {
        this.onItemClick = onItemClick;
        this.onItemLongClick = onLongItemClick;
        this.onRetryClick = retryClick;
        this.onTypeClick = onTypeClick;
        this.onShowClick = onShowClicked;
        this.langCode = langCode;
        this.langCodeShort = langCodeShort;
        this.listener = listener;
        this.items = data;
        this.listId = listId;
        this.listName = listName;
        // Fixed view type values. Any view type that onCreateViewHolder does not match, these two
        // included, gets the retry row.
        this.failedViewType = 1;
        this.showMoreViewType = 2;
    }

    // Static bridges to private members of the adapter.
    public static final void access$loadShowImages(CustomListAdapter adapter, int position, String tmdbId) {
        adapter.loadShowImages(position, tmdbId);
    }

    public static final List access$getItems$p(CustomListAdapter adapter) {
        return adapter.items;
    }

    // A fetched image or translation refreshes its row with the level as payload.
    public final void onExtendedInfoLoaded(int position, ExtendedInfoLevel level) {
        notifyItemChanged(position, level);
    }

    // The items under the name that the response callbacks read.
    public static final List getItems(CustomListAdapter adapter) {
        return adapter.items;
    }

    /**
     * Season and episode numbers arrive already turned into strings by onBindViewHolder. The
     * ListItemImageRequest handler gets the position, this adapter and the show id.
     */
    private final void loadEpisodeImages(int position, String tmdbId, String seasonNumber, String episodeNumber) {
        CachedApiClients cachedApiClients = this.service;
        retrofit2.Call<Images> call = cachedApiClients.getTmdbService().getShowEpisodeImagesOld(
                tmdbId, seasonNumber, episodeNumber, this.langCode, "en,null");
        this.imagesCall = call;
        // A null call from the service means nothing is queued or tracked, and the row simply
        // keeps no image.
        if (call != null) {
            this.pendingCalls.add(call);
            CallExtensionsKt.enqueue(call, new ListItemImageRequest(position, this, tmdbId));
        }
    }

    /**
     * Unlike the show, season and episode loads, the movie handler is given only the position and
     * this adapter, not the id.
     */
    private final void loadMovieImages(int position, String tmdbId) {
        CachedApiClients cachedApiClients = this.service;
        retrofit2.Call<Images> movieDetails = cachedApiClients.getTmdbService().getMovieImagesOld(
                tmdbId, this.langCode, "en,null");
        this.imagesCall = movieDetails;
        if (movieDetails != null) {
            this.pendingCalls.add(movieDetails);
            CallExtensionsKt.enqueue(movieDetails, new ListItemFallbackImageRequest(position, this));
        }
    }

    /**
     * People images have their own response type, so the call goes in peopleImagesCall rather than
     * imagesCall. It still joins pendingCalls for cancellation.
     */
    private final void loadPersonImages(int position, String tmdbId) {
        CachedApiClients cachedApiClients = this.service;
        retrofit2.Call<PeopleImagesResult> peopleDetails = cachedApiClients.getTmdbService().getPeopleImagesOld(
                tmdbId, this.langCode, "en,null");
        this.peopleImagesCall = peopleDetails;
        if (peopleDetails != null) {
            this.pendingCalls.add(peopleDetails);
            CallExtensionsKt.enqueue(peopleDetails, new PeopleImagesEnqueueBlock(position, this));
        }
    }

    /**
     * The ImageEnqueueLambda handler receives the show id along with the position, while the
     * season number is used only in the request.
     */
    private final void loadSeasonImages(int position, String tmdbId, String seasonNumber) {
        CachedApiClients cachedApiClients = this.service;
        retrofit2.Call<Images> call = cachedApiClients.getTmdbService().getShowSeasonImagesOld(
                tmdbId, seasonNumber, this.langCode, "en,null");
        this.imagesCall = call;
        if (call != null) {
            this.pendingCalls.add(call);
            CallExtensionsKt.enqueue(call, new ImageEnqueueLambda(position, this, tmdbId));
        }
    }

    /**
     * Also reachable from outside through access$loadShowImages, which response handlers can use
     * to ask for show artwork at the same position.
     */
    private final void loadShowImages(int position, String tmdbId) {
        CachedApiClients cachedApiClients = this.service;
        retrofit2.Call<Images> call = cachedApiClients.getTmdbService().getTVShowImagesOld(
                tmdbId, this.langCode, "en,null");
        this.imagesCall = call;
        if (call != null) {
            this.pendingCalls.add(call);
            CallExtensionsKt.enqueue(call, new EnqueueListImages(position, this));
        }
    }

    /**
     * Asks Trakt for translations only when a Trakt id exists and the short language code is not
     * "en". For example, with langCodeShort "de", id 42 and type "movies", it requests ("movies",
     * "42", "de").
     */
    private final void loadTranslations(int position, Integer traktId, String type) {
        if (traktId != null && !Intrinsics.areEqual(this.langCodeShort, "en")) {
            CachedApiClients cachedApiClients = this.service;
            retrofit2.Call<List<TraktTranslation>> translations = cachedApiClients.getTraktService()
                    .getTranslations(type, traktId.toString(), this.langCodeShort);
            this.translationCall = translations;
            if (translations != null) {
                this.pendingCalls.add(translations);
                CallExtensionsKt.enqueue(translations, new EnqueueTranslations(position, this));
            }
        } else {
            // No id, or English: the item is marked as fetched at once, so later binds of this row
            // stop calling loadTranslations. If items is null, nothing is marked.
            List<TraktCustomListItemExtended> list2 = this.items;
            TraktCustomListItemExtended item = list2 == null ? null
                    : list2.get(position);
            if (item != null) {
                item.setTranslationFetched(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The default implementation first runs the full onBindViewHolder(holder, position). The
        // loop below then redraws only the picture for each Image payload.
        super.onBindViewHolder(holder, position, payloads);

        Iterator<Object> it = payloads.iterator();
        while (it.hasNext()) {
            // Payloads other than ExtendedInfoLevel.Image are ignored. Rows whose holder is not of
            // the expected class are skipped rather than cast.
            if (it.next() == ExtendedInfoLevel.Image) {
                TraktCustomListItemExtended item = getItem(position);
                int viewType = getItemViewType(position);
                if (viewType != 5612) {
                    if (viewType != 5617) {
                        continue;
                    }
                    EpisodeSeasonViewHolder episodeSeasonHolder = holder instanceof EpisodeSeasonViewHolder ? (EpisodeSeasonViewHolder) holder : null;
                    if (episodeSeasonHolder == null) {
                        continue;
                    }
                    episodeSeasonHolder.bindSimpleItem(item);
                } else {
                    MediaItemViewHolder mediaHolder = holder instanceof MediaItemViewHolder ? (MediaItemViewHolder) holder : null;
                    if (mediaHolder == null) {
                        continue;
                    }
                    mediaHolder.loadImage(item);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context and service are refreshed on every holder creation, so the last created holder
        // decides which CachedApiClients the load methods use.
        Context context = parent.getContext();
        this.context = context;
        Context context2 = parent.getContext();
        // A new CachedApiClients is built for each holder; the previous one is replaced in
        // service.
        this.service = new CachedApiClients(context2, 0, 0, 6, null);
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 5612) {
            final SingleRecyclerItemMoreBinding inflate = SingleRecyclerItemMoreBinding.inflate(inflater, parent, false);
            Context context3 = parent.getContext();
            MediaItemViewHolder mediaItemViewHolder = new MediaItemViewHolder(inflate, context3, this.onItemClick, this.onItemLongClick, this.onTypeClick, this.listener);
            return mediaItemViewHolder;
        } else if (viewType == 5617) {
            final SingleRecyclerItemEpisodeSeasonBinding inflate2 = SingleRecyclerItemEpisodeSeasonBinding.inflate(inflater, parent, false);
            Context context4 = parent.getContext();
            HideListener hideListener = this.onItemClick;
            CommentListener commentListener = this.onShowClick;
            SyncListener syncListener = this.onTypeClick;
            FavoriteListener favoriteListener = this.onItemLongClick;
            ListDataSource listDataSource = this.listener;
            EpisodeSeasonViewHolder episodeSeasonViewHolder = new EpisodeSeasonViewHolder(inflate2, context4, commentListener, favoriteListener, syncListener, hideListener, listDataSource);
            return episodeSeasonViewHolder;
        } else if (viewType == ContentTypes.INSTANCE.getDateViewType()) {
            SingleRecyclerItemDisplayDateBindingBase inflate3 = SingleRecyclerItemDisplayDateBindingBase.inflate(inflater, parent, false);
            return new DateItemViewHolder(inflate3);
        } else if (viewType == this.loadingViewType) {
            SingleRecyclerItemProgressBinding inflate4 = SingleRecyclerItemProgressBinding.inflate(inflater, parent, false);
            return new PlaceholderViewHolder(inflate4);
        } else {
            SingleRecyclerItemErrorRetryBinding inflate5 = SingleRecyclerItemErrorRetryBinding.inflate(inflater, parent, false);
            PlayListener playListener = this.onRetryClick;
            return new RetryViewHolder(inflate5, playListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The two single-call fields are cancelled first and then every tracked call. The same
        // calls also sit in pendingCalls, so their cancel runs twice.
        retrofit2.Call<Images> apiCall = this.imagesCall;
        if (apiCall != null) {
            apiCall.cancel();
        }
        retrofit2.Call<PeopleImagesResult> peopleImagesResultApiCall = this.peopleImagesCall;
        if (peopleImagesResultApiCall != null) {
            peopleImagesResultApiCall.cancel();
        }
        for (retrofit2.Call<?> pending : this.pendingCalls) {
            pending.cancel();
        }
        // Clearing lets a later attach start with an empty tracking list instead of cancelling
        // stale calls again.
        this.pendingCalls.clear();
    }

    public final TraktCustomListItemExtended getItem(int i) {
        // Null for any index outside items, which the bind paths treat as an empty item.
        return CollectionsKt.getOrNull(this.items, i);
    }

    public void setListIdValue(String listId) {
        MessageCallbackHelper.notifyError(this, listId);
    }

    public void setListNameValue(String listName) {
        MessageCallbackHelper.notifyMessage(this, listName);
    }

    /**
     * MessageCallback hooks: the message text becomes listName and the error text becomes listId.
     */
    @Override
    public void onMessage(String list_name) {
        this.listName = list_name;
    }

    @Override
    public void onError(String list_id) {
        this.listId = list_id;
    }

    @Override
    public int getItemCount() {
        // Counts only the items. Loading and retry rows replace the last item's type rather than
        // adding a position.
        return this.items.size();
    }

    // 5612: movies, shows and people; 5617: seasons and episodes.
    @Override
    public int getItemViewType(int i) {
        // Base type from the item's type string. "episode" and "season" give 5617; "person",
        // "show" and "movie" give 5612; a null item, null type or any other string gives the date
        // view type.
        int viewType;
        TraktListItem item = getItem(i);
        String type = item == null ? null : item.getType();
        if (type != null) {
            if (type.equals("episode")) {
                viewType = 5617;
            } else if (type.equals("person")) {
                viewType = 5612;
            } else if (type.equals("season")) {
                viewType = 5617;
            } else if (type.equals("show")) {
                viewType = 5612;
            } else if (type.equals("movie")) {
                viewType = 5612;
            } else {
                viewType = ContentTypes.INSTANCE.getDateViewType();
            }
        } else {
            viewType = ContentTypes.INSTANCE.getDateViewType();
        }
        // The pagination state can override the last position. For example, with 10 items and the
        // running state, i = 9 returns loadingViewType while i = 8 keeps its own type. With FAILED
        // status, the last position (or any position when the count is 0) returns failedViewType.
        SyncResult syncResult = this.paginationState;
        if (syncResult != null) {
            SyncResultFactory factory = SyncResult.Companion;
            if (!Intrinsics.areEqual(syncResult, factory.getSuccess())) {
                if (Intrinsics.areEqual(this.paginationState, factory.getRunning())) {
                    if (i == getItemCount() - 1) return loadingViewType;
                }
                SyncResult syncResult2 = this.paginationState;
                if ((syncResult2 == null ? null : syncResult2.getStatus()) == SyncState.FAILED &&
                        (i == this.getItemCount() - 1 || this.getItemCount() == 0)) {
                    return this.failedViewType;
                }
            }

        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Positions outside items are left unbound, since getItem would only return null for them.
        if (!ViewExtensionsKt.isValidIndex(i, this.items)) {
            return;
        }
        TraktCustomListItemExtended item = getItem(i);
        int viewType = getItemViewType(i);
        Integer num = null;
        if (viewType == 5612) {
            MediaItemViewHolder viewHolder = (MediaItemViewHolder) holder;
            viewHolder.bindItem(item);
            // Artwork is fetched only while the item has no image path. The old picture is cleared
            // first so a recycled row does not show another item's image. Once a path is stored,
            // later binds skip the request.
            if ((item == null ? null : item.getImagePath()) == null) {
                MediaUtils mediaUtils = MediaUtils.INSTANCE;

                ImageView itemMoreImage = viewHolder.getBinding().itemMoreImage;
                mediaUtils.clearImage(itemMoreImage);
                String type = item == null ? null : item.getType();
                if (type != null) {
                    switch (type) {
                        case "movie":
                            TraktItem movie = item.getMovie();
                            Ids movieIds = movie == null ? null : movie.getIds();
                            // A missing movie or id makes String.valueOf turn the null into the
                            // text "null", which is then sent as the TMDB id. For example, tmdb id
                            // 550 gives "550".
                            loadMovieImages(i, String.valueOf(movieIds == null ? null : movieIds.getTmdb()));
                            break;
                        case "season":
                            TraktItem showSeason = item.getShow();
                            Ids ids = showSeason == null ? null : showSeason.getIds();
                            String valueOf = String.valueOf(ids == null ? null : ids.getTmdb());
                            TraktExtendedSeason seasonAndr = item.getSeason();
                            // The show's TMDB id and the season number are both passed as strings,
                            // for example ("1399", "2").
                            loadSeasonImages(i, valueOf, String.valueOf(seasonAndr == null ? null : Integer.valueOf(seasonAndr.getNumber())));
                            break;
                        case "episode":
                            TraktItem showEpisode = item.getShow();
                            Ids ids2 = showEpisode == null ? null : showEpisode.getIds();
                            String valueOf2 = String.valueOf(ids2 == null ? null : ids2.getTmdb());
                            TraktExtendedEpisode traktExtendedEpisode = item.getEpisode();
                            String valueOf3 = String.valueOf(traktExtendedEpisode == null ? null : Integer.valueOf(traktExtendedEpisode.getSeasonNum()));
                            TraktExtendedEpisode episode = item.getEpisode();
                            loadEpisodeImages(i, valueOf2, valueOf3, String.valueOf(episode == null ? null : Integer.valueOf(episode.getEpisodeNum())));
                            break;
                        case "person":
                            TraktItem person = item.getPerson();
                            Ids ids3 = person == null ? null : person.getIds();
                            loadPersonImages(i, String.valueOf(ids3 == null ? null : ids3.getTmdb()));
                            break;
                        case "show":
                            TraktItem show = item.getShow();
                            Ids ids4 = show == null ? null : show.getIds();
                            loadShowImages(i, String.valueOf(ids4 == null ? null : ids4.getTmdb()));
                            break;
                    }
                }
            }
            // Continues only for a non-null item whose translation is not yet fetched. In this
            // branch only movies and shows request one; other types return here.
            if (!((item == null || item.isTranslationFetched()) ? false : true)) {
                return;
            }
            // Trakt expects the plural type, so "movie" maps to "movies" and "show" maps to
            // "shows". A missing Ids leaves num null, which makes loadTranslations mark the item
            // as fetched.
            if (Intrinsics.areEqual(item.getType(), "movie")) {
                TraktItem movie2 = item.getMovie();
                Ids ids5 = movie2 == null ? null : movie2.getIds();
                if (ids5 != null) {
                    num = ids5.getTrakt();
                }
                loadTranslations(i, num, "movies");
            } else if (!Intrinsics.areEqual(item.getType(), "show")) {
                return;
            } else {
                TraktItem show2 = item.getShow();
                Ids ids6 = show2 == null ? null : show2.getIds();
                if (ids6 != null) {
                    num = ids6.getTrakt();
                }
                loadTranslations(i, num, "shows");
            }
        } else if (viewType == 5617) {
            // Season and episode rows use their own binding, but the same rule as above: fetch
            // artwork only when there is no image path, and clear the old image first.
            EpisodeSeasonViewHolder viewHolder2 = (EpisodeSeasonViewHolder) holder;
            viewHolder2.bindCustomListItem(item);
            if ((item == null ? null : item.getImagePath()) == null) {
                MediaUtils mediaUtils2 = MediaUtils.INSTANCE;

                ImageView imageView = viewHolder2.getBinding().itemMoreImage;
                mediaUtils2.clearImage(imageView);
                String type2 = item == null ? null : item.getType();
                if (Intrinsics.areEqual(type2, "season")) {
                    TraktItem showSeason2 = item.getShow();
                    Ids ids7 = showSeason2 == null ? null : showSeason2.getIds();
                    String valueOf5 = String.valueOf(ids7 == null ? null : ids7.getTmdb());
                    TraktExtendedSeason seasonAndr2 = item.getSeason();
                    loadSeasonImages(i, valueOf5, String.valueOf(seasonAndr2 == null ? null : Integer.valueOf(seasonAndr2.getNumber())));
                } else if (Intrinsics.areEqual(type2, "episode")) {
                    TraktItem showEpisode2 = item.getShow();
                    Ids ids8 = showEpisode2 == null ? null : showEpisode2.getIds();
                    String valueOf6 = String.valueOf(ids8 == null ? null : ids8.getTmdb());
                    TraktExtendedEpisode traktExtendedEpisode2 = item.getEpisode();
                    String valueOf7 = String.valueOf(traktExtendedEpisode2 == null ? null : Integer.valueOf(traktExtendedEpisode2.getSeasonNum()));
                    TraktExtendedEpisode episode2 = item.getEpisode();
                    loadEpisodeImages(i, valueOf6, valueOf7, String.valueOf(episode2 == null ? null : Integer.valueOf(episode2.getEpisodeNum())));
                }
            }
            if (!((item == null || item.isTranslationFetched()) ? false : true)) {
                return;
            }
            // Seasons and episodes ask for the translation of their parent show, using the show's
            // Trakt id with type "shows".
            TraktItem show3 = item.getShow();
            Ids ids9 = show3 == null ? null : show3.getIds();
            Integer num3 = ids9 == null ? null : ids9.getTrakt();
            loadTranslations(i, num3, "shows");
        } else if (viewType == ContentTypes.INSTANCE.getDateViewType()) {
            ((DateItemViewHolder) holder).bindCustomListItem(item);
        } else {
            // Reached for any view type without a bind path here.
            ContentTypes.INSTANCE.onUnknownViewType();
        }
    }
}
