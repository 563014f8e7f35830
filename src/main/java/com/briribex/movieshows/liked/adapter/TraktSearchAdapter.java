/*
 * Paged RecyclerView adapter for search results that picks a row layout from each item's type
 * string: 5618 for show, movie or person, 5617 for episode or season, 5619 for list. While a
 * network state other than success is set, it adds one status row after the results, drawn as a
 * progress row or a retry row. On bind it fetches a missing image from TMDB and a missing
 * translation from Trakt, passing each request a callback object that holds the position and this
 * adapter. serviceWithCache is only created in onCreateViewHolder, so every fetch depends on a
 * view holder having been created first.
 */
package com.briribex.movieshows.liked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.base.CommentListener;
import com.briribex.movieshows.base.CountsListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.PlayListener;
import com.briribex.movieshows.base.ProgressCallback;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.databinding.SearchListItemBindingBase;
import com.briribex.movieshows.databinding.SingleRecyclerItemEpisodeSeasonBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.lists.SyncState;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.history.CustomListViewHolder;
import com.briribex.movieshows.history.MediaItemViewHolder3;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;
import com.briribex.movieshows.history.SearchItemViewHolder;

import java.util.List;
import java.util.Objects;

public final class TraktSearchAdapter extends androidx.paging.PagedListAdapter<TraktSearchItem, RecyclerView.ViewHolder> {
    public static final SearchAdapterCompanion Companion = new SearchAdapterCompanion(null);
    private static final SearchItemDiffCallback DIFF_CALLBACK = new SearchItemDiffCallback();

    /**
     * Replaced with a new client on each onCreateViewHolder call, and null until the first one.
     */
    private CachedApiClients serviceWithCache;
    /**
     * Each image fetch overwrites this with its newest request. Nothing here cancels the earlier
     * request.
     */
    private retrofit2.Call<Images> imagesCall;
    private retrofit2.Call<PeopleImagesResult> peopleImagesCall;
    private retrofit2.Call<List<TraktTranslation>> translationsCall;
    private Context context;
    // view type of the loading row; never assigned, so it stays 0
    private int progressViewType;
    /**
     * A null or success state means there is no status row, and any other value adds one.
     */
    private SyncResult networkState;
    /**
     * Sent as the language to every TMDB image request, while langCodeShort drives the Trakt
     * translation requests.
     */
    private final String langCode;
    private final String langCodeShort;
    private final HideListener onItemClick;
    private final FavoriteListener onLongItemClick;
    private ProgressCallback userListener;
    private CountsListener likeCommentListener;
    private final PlayListener retryClick;
    private CommentListener onShowClicked;
    private ListDataSource extraListener;
    /**
     * View types 0 (progress), 1 (retry) and 2 (unknown) cannot clash with the item types 5617 to
     * 5619.
     */
    private final int retryViewType;
    private final int unknownViewType;

    public TraktSearchAdapter(String langCode, String langCodeShort, HideListener onItemClick,
            FavoriteListener onLongItemClick, ProgressCallback userListener,
            CountsListener likeCommentListener, PlayListener retryClick,
            CommentListener onShowClicked, ListDataSource extraListener) {
        super(DIFF_CALLBACK);
        this.langCode = langCode;
        this.langCodeShort = langCodeShort;
        this.onItemClick = onItemClick;
        this.onLongItemClick = onLongItemClick;
        this.userListener = userListener;
        this.likeCommentListener = likeCommentListener;
        this.retryClick = retryClick;
        this.onShowClicked = onShowClicked;
        this.extraListener = extraListener;
        this.retryViewType = 1;
        this.unknownViewType = 2;
    }

    /**
     * Static entry that lets code outside the adapter request a show image again for a position
     * and TMDB id. It does exactly what fetchShowImage does.
     */
    public static final void retryShowImage(TraktSearchAdapter adapter, int position, String id) {
        adapter.fetchShowImage(position, id);
    }

    /**
     * The show's TMDB id, season number and episode number arrive as strings. The callback gets
     * the position, this adapter and the id. If the service returns a null call, nothing is sent.
     */
    private final void fetchEpisodeImage(int position, String id, String seasonNum, String episodeNum) {
        imagesCall = serviceWithCache.getTmdbService().getShowEpisodeImagesOld(
                id, seasonNum, episodeNum, langCode, "en,null");
        if (imagesCall != null) {
            CallExtensionsKt.enqueue(imagesCall, new ImageEnqueueLambda2(position, this, id));
        }
    }

    /**
     * Unlike the show, episode and season fetches, this callback gets only the position and the
     * adapter, not the id.
     */
    private final void fetchMovieImage(int position, String id) {
        imagesCall = serviceWithCache.getTmdbService().getMovieImagesOld(
                id, langCode, "en,null");
        if (imagesCall != null) {
            CallExtensionsKt.enqueue(imagesCall, new ImagesEnqueueCallback(position, this));
        }
    }

    /**
     * People images use their own call field and result type, so a person request does not
     * overwrite imagesCall.
     */
    private final void fetchPersonImage(int position, String id) {
        peopleImagesCall = serviceWithCache.getTmdbService().getPeopleImagesOld(
                id, langCode, "en,null");
        if (peopleImagesCall != null) {
            CallExtensionsKt.enqueue(peopleImagesCall, new ImageEnqueueCallback(position, this));
        }
    }

    private final void fetchSeasonImage(int position, String id, String seasonNumber) {
        imagesCall = serviceWithCache.getTmdbService().getShowSeasonImagesOld(
                id, seasonNumber, langCode, "en,null");
        if (imagesCall != null) {
            CallExtensionsKt.enqueue(imagesCall, new SearchItemImageRequest(position, this, id));
        }
    }

    /**
     * Also reached through retryShowImage. Example: fetchShowImage(4, "1399") requests the TV show
     * images for that id and reports back to row 4.
     */
    private final void fetchShowImage(int position, String id) {
        imagesCall = serviceWithCache.getTmdbService().getTVShowImagesOld(
                id, langCode, "en,null");
        if (imagesCall != null) {
            CallExtensionsKt.enqueue(imagesCall, new SearchItemFallbackImageRequest(position, this));
        }
    }

    /**
     * Sends a request only when a Trakt id exists and the short language code is not "en". For
     * example, langCodeShort "de" and a movie with Trakt id 123 give getTranslations("movies",
     * "123", "de"). When a request is sent, this method leaves translationFetched unchanged.
     */
    private final void fetchTranslation(int position, Integer id, String type) {
        if (id != null && !Objects.equals(langCodeShort, "en")) {
            translationsCall = serviceWithCache.getTraktService()
                    .getTranslations(type, id.toString(), langCodeShort);
            if (translationsCall != null) {
                CallExtensionsKt.enqueue(translationsCall, new TranslationEnqueueBlock(position, this));
            }
            return;
        }
        // nothing to translate: mark the item as done
        androidx.paging.PagedList<TraktSearchItem> list = getCurrentList();
        TraktSearchItem item = list == null ? null : list.get(position);
        if (item != null) {
            item.setTranslationFetched(true);
        }
    }

    /**
     * True for any non-null state other than success, running and failed included.
     */
    private final boolean hasNetworkStatusRow() {
        return networkState != null && !Objects.equals(networkState, SyncResult.factory.getSuccess());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation calls the two-argument onBindViewHolder, so a full bind, with
        // any image or translation fetches it starts, runs before the payloads are applied.
        super.onBindViewHolder(holder, position, payloads);
        for (Object payload : payloads) {
            // The payload is compared by identity against the enum constant. Payloads of any other
            // kind are ignored.
            if (payload == ExtendedInfoLevel.Image) {
                TraktSearchItem item = getItem(position);
                // The view type is worked out again here, so a position that is now the progress
                // or retry row falls to default.
                switch (getItemViewType(position)) {
                    // episode or season
                    case 5617: {
                        // The instanceof guard skips the rebind when the holder is not of the type
                        // this view type expects.
                        MediaItemViewHolder3 viewHolder = holder instanceof MediaItemViewHolder3
                                ? (MediaItemViewHolder3) holder : null;
                        if (viewHolder != null) {
                            // Episodes and seasons are rebound as a whole through bindSimpleItem,
                            // while case 5618 refreshes only the image.
                            viewHolder.bindSimpleItem(item);
                        }
                        break;
                    }
                    // show, movie or person
                    case 5618: {
                        SearchItemViewHolder viewHolder = holder instanceof SearchItemViewHolder
                                ? (SearchItemViewHolder) holder : null;
                        if (viewHolder != null) {
                            viewHolder.bindImage(item);
                        }
                        break;
                    }
                    // custom list
                    case 5619: {
                        CustomListViewHolder viewHolder = holder instanceof CustomListViewHolder
                                ? (CustomListViewHolder) holder : null;
                        if (viewHolder != null) {
                            // A null item passes null to bind.
                            viewHolder.bind(item != null ? item.getList() : null);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and a new API client are stored on every call, so the fetch methods always
        // use the client from the latest holder creation.
        context = parent.getContext();
        serviceWithCache = new CachedApiClients(parent.getContext(), 0, 0, 6, null);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The item types are checked first and then progressViewType (0). Anything left,
        // retryViewType 1 and unknownViewType 2 included, gets a RetryViewHolder.
        if (viewType == 5618) {
            SingleRecyclerItemMoreBinding binding =
                    SingleRecyclerItemMoreBinding.inflate(layoutInflater, parent, false);
            return new SearchItemViewHolder(binding, parent.getContext(), onItemClick,
                    onLongItemClick, null, extraListener);
        } else if (viewType == 5617) {
            SingleRecyclerItemEpisodeSeasonBinding binding =
                    SingleRecyclerItemEpisodeSeasonBinding.inflate(layoutInflater, parent, false);
            return new MediaItemViewHolder3(binding, parent.getContext(), onShowClicked,
                    onLongItemClick, null, onItemClick, extraListener, 16, null);
        } else if (viewType == 5619) {
            SearchListItemBindingBase binding =
                    SearchListItemBindingBase.inflate(layoutInflater, parent, false);
            return new CustomListViewHolder(binding, parent.getContext(), userListener,
                    likeCommentListener, onItemClick);
        } else if (viewType == progressViewType) {
            SingleRecyclerItemProgressBinding binding =
                    SingleRecyclerItemProgressBinding.inflate(layoutInflater, parent, false);
            return new PlaceholderViewHolder(binding);
        } else {
            SingleRecyclerItemErrorRetryBinding binding =
                    SingleRecyclerItemErrorRetryBinding.inflate(layoutInflater, parent, false);
            return new RetryViewHolder(binding, retryClick);
        }
    }

    public final void setNetworkState(SyncResult newNetworkState) {
        // The status row's presence is read before and after the assignment. If it flips, the row
        // is removed or inserted one past the last result. If it stays but the state differs, the
        // last row is refreshed.
        SyncResult previousState = this.networkState;
        boolean hadExtraRow = hasNetworkStatusRow();
        this.networkState = newNetworkState;
        boolean hasExtraRow = hasNetworkStatusRow();
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The status row's index equals the result count. With 20 results, moving from
                // running to success removes row 20.
                notifyItemRemoved(super.getItemCount());
            } else {
                // With 20 results, moving from null to running inserts row 20.
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasExtraRow && !Objects.equals(previousState, newNetworkState)) {
            // With 20 results, moving from running to failed refreshes row 20, because
            // getItemCount() is then 21.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    // The status row comes after the list's items.
    @Override
    public int getItemCount() {
        // Example: 20 results and a running state give 21 rows, while a null or success state
        // gives 20.
        return super.getItemCount() + (hasNetworkStatusRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        androidx.paging.PagedList<TraktSearchItem> list = getCurrentList();
        // Positions past the loaded list, such as the status row, read as a null item and start as
        // unknownViewType rather than indexing the list.
        TraktSearchItem item = list == null || position >= list.size() ? null : list.get(position);
        String type = item == null ? null : item.getType();
        int viewType;
        if (type == null) {
            viewType = unknownViewType;
        } else {
            switch (type) {
                case "show":
                case "movie":
                    viewType = 5618;
                    break;
                case "episode":
                case "season":
                    viewType = 5617;
                    break;
                case "person":
                    viewType = 5618;
                    break;
                case "list":
                    viewType = 5619;
                    break;
                default:
                    viewType = unknownViewType;
                    break;
            }
        }
        // This runs after the type mapping and overrides it. While running, only the last position
        // becomes progressViewType. On failure, the last position becomes retryViewType, and when
        // getItemCount() == 0 every position does.
        if (networkState != null && !Objects.equals(networkState, SyncResult.factory.getSuccess())) {
            // With 20 results and a running state, position 20 becomes 0 while positions 0 to 19
            // keep their item types.
            if (Objects.equals(networkState, SyncResult.factory.getRunning()) && position == getItemCount() - 1) {
                viewType = progressViewType;
            } else if ((networkState != null ? networkState.getStatus() : null) == SyncState.FAILED
                    && (position == getItemCount() - 1 || getItemCount() == 0)) {
                viewType = retryViewType;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row is left unbound when isValidIndex rejects the position for the current list.
        if (!ViewExtensionsKt.isValidIndex(position, getCurrentList())) {
            return;
        }
        TraktSearchItem item = getItem(position);

        switch (getItemViewType(position)) {
            case 5618: {
                // These casts match because onCreateViewHolder builds this holder class for this
                // view type.
                SearchItemViewHolder viewHolder = (SearchItemViewHolder) holder;
                viewHolder.bind(item);
                // Fetching happens only while the item has no image path. Clearing first stops a
                // recycled holder from showing the previous row's picture until the response
                // arrives.
                if ((item == null ? null : item.getImagePath()) == null) {
                    MediaUtils.INSTANCE.clearImage(viewHolder.getBinding().itemMoreImage);
                    String type = item == null ? null : item.getType();
                    if (type != null) {
                        switch (type) {
                            case "person": {
                                TraktItem person = item.getPerson();
                                Ids personIds = person == null ? null : person.getIds();
                                // String.valueOf on a null id gives the text "null", and that text
                                // is what gets sent as the id.
                                fetchPersonImage(position,
                                        String.valueOf(personIds == null ? null : personIds.getTmdb()));
                                break;
                            }
                            case "movie": {
                                TraktItem movie = item.getMovie();
                                Ids movieIds = movie == null ? null : movie.getIds();
                                fetchMovieImage(position,
                                        String.valueOf(movieIds == null ? null : movieIds.getTmdb()));
                                break;
                            }
                            case "show": {
                                TraktItem show = item.getShow();
                                Ids showIds = show == null ? null : show.getIds();
                                fetchShowImage(position,
                                        String.valueOf(showIds == null ? null : showIds.getTmdb()));
                                break;
                            }
                            case "episode": {
                                TraktItem show = item.getShow();
                                Ids showIds = show == null ? null : show.getIds();
                                TraktExtendedEpisode episode = item.getEpisode();
                                // An episode uses the show's TMDB id with its season and episode
                                // numbers. For example, season 1 episode 3 of show 1399 sends
                                // ("1399", "1", "3").
                                fetchEpisodeImage(
                                        position,
                                        String.valueOf(showIds == null ? null : showIds.getTmdb()),
                                        String.valueOf(episode == null ? null : Integer.valueOf(episode.getSeasonNum())),
                                        String.valueOf(episode == null ? null : Integer.valueOf(episode.getEpisodeNum()))
                                );
                                break;
                            }
                            case "season": {
                                TraktItem show = item.getShow();
                                Ids showIds = show == null ? null : show.getIds();
                                TraktExtendedSeason season = item.getSeason();
                                fetchSeasonImage(
                                        position,
                                        String.valueOf(showIds == null ? null : showIds.getTmdb()),
                                        String.valueOf(season == null ? null : Integer.valueOf(season.getNumber()))
                                );
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }

                // Only movies and shows get a translation request here, while a person's
                // translation flag is never checked or set.
                if (item != null && !item.isTranslationFetched()) {
                    String type = item.getType();
                    if (Objects.equals(type, "movie")) {
                        TraktItem movie = item.getMovie();
                        Ids movieIds = movie == null ? null : movie.getIds();
                        fetchTranslation(position, movieIds == null ? null : movieIds.getTrakt(), "movies");
                    } else if (Objects.equals(type, "show")) {
                        TraktItem show = item.getShow();
                        Ids showIds = show == null ? null : show.getIds();
                        fetchTranslation(position, showIds == null ? null : showIds.getTrakt(), "shows");
                    }
                }
                return;
            }
            case 5617: {
                MediaItemViewHolder3 viewHolder = (MediaItemViewHolder3) holder;
                // Episode and season rows use bindSearchItem, unlike the bindSimpleItem used for
                // the Image payload.
                viewHolder.bindSearchItem(item);

                if ((item == null ? null : item.getImagePath()) == null) {
                    MediaUtils.INSTANCE.clearImage(viewHolder.getBinding().itemMoreImage);

                    String type = item == null ? null : item.getType();
                    if (Objects.equals(type, "season")) {
                        TraktItem show = item.getShow();
                        Ids showIds = show == null ? null : show.getIds();
                        TraktExtendedSeason season = item.getSeason();
                        fetchSeasonImage(
                                position,
                                String.valueOf(showIds == null ? null : showIds.getTmdb()),
                                String.valueOf(season == null ? null : Integer.valueOf(season.getNumber()))
                        );
                    } else if (Objects.equals(type, "episode")) {
                        TraktItem show = item.getShow();
                        Ids showIds = show == null ? null : show.getIds();
                        TraktExtendedEpisode episode = item.getEpisode();
                        fetchEpisodeImage(
                                position,
                                String.valueOf(showIds == null ? null : showIds.getTmdb()),
                                String.valueOf(episode == null ? null : Integer.valueOf(episode.getSeasonNum())),
                                String.valueOf(episode == null ? null : Integer.valueOf(episode.getEpisodeNum()))
                        );
                    }
                }
                // Episodes and seasons both request the translation of their show, using the
                // show's Trakt id and the "shows" type.
                if (item != null && !item.isTranslationFetched()) {
                    TraktItem show = item.getShow();
                    Ids showIds = show == null ? null : show.getIds();
                    fetchTranslation(position, showIds == null ? null : showIds.getTrakt(), "shows");
                }
                return;
            }
            // List rows start no image or translation fetch.
            case 5619: {
                CustomListViewHolder viewHolder = (CustomListViewHolder) holder;
                viewHolder.bind(item != null ? item.getList() : null);
                return;
            }
            // Progress, retry and unknown view types bind nothing here.
            default:
                return;
        }
    }
}
