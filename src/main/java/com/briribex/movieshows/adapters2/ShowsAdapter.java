/*
 * Displays a list of extended TV shows in a RecyclerView and fills in missing data with network
 * requests as rows are bound. Each item's content type selects the holder: "more" and plain show
 * rows use MediaViewHolder2, watched shows use ShowViewHolder, date rows use DateViewHolder, and
 * every other type gets a loading row. Binding a row starts a TMDB image request when no backdrop
 * path is stored, a progress fetch for watched shows without progress, and a Trakt translation
 * request until the item is marked fetched. Each request carries the row position and the current
 * language tag. onCreateViewHolder sets the context and API clients that these loaders read, so
 * binding depends on at least one holder having been created. Partial rebinds with Progress or
 * Image payloads refresh only those parts.
 */
package com.briribex.movieshows.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TmdbApi;
import com.briribex.movieshows.base.ExtendedShow;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.InfoCallback;
import com.briribex.movieshows.base.InfoCallbackHelper;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.RatingCallback;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.showProgress.ProgressShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.async.ResourceLauncher;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.viewholders.DateViewHolder;
import com.briribex.movieshows.viewholders.ShowViewHolder;
import com.briribex.movieshows.ui.holders.LoadingViewHolder;
import com.briribex.movieshows.ui.holders.MediaViewHolder2;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import retrofit2.Call;

public final class ShowsAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder>
implements InfoCallback {

   /**
    * This is rebuilt on every onCreateViewHolder call and handed to request callbacks through the
    * static accessor.
    */
   private ApiClients cache;
   /**
    * Supplies the TMDB and Trakt services used by loadImage and loadTranslation. It is replaced on
    * every holder creation and is null until the first one.
    */
   private CachedApiClients serviceWithCache;
   private Context mContext;
   private String backdropLang;
   private final String langCode;
   private final String langCodeShort;
   private String progressLang;
   /**
    * Only the most recent call is kept; each new image or translation request overwrites the
    * previous reference.
    */
   private Call<Images> imagesCall;
   private final HideListener onItemClick;
   private FavoriteListener onMoreClick;
   private SyncListener onShowClick;
   private final ListDataSource onCheckClick;
   private final RatingCallback onWatchedClick;
   /**
    * The caller's list is stored, not copied; its indices are the positions passed to the loaders
    * and their callbacks.
    */
   private List<TraktExtendedTVShow> shows;
   private String translationLang;
   private Call<List<TraktTranslation>> translationsCall;
   public ShowsAdapter(List<TraktExtendedTVShow> traktExtendedShowsList, String langCode, String langCodeShort, HideListener hideListener, SyncListener syncListener, FavoriteListener favoriteListener, RatingCallback ratingCallback, ListDataSource listDataSource, String backdropLang, String translationLang, String progressLang) {
      super();
      Intrinsics.checkNotNullParameter(traktExtendedShowsList, "traktExtendedShowsList");
      Intrinsics.checkNotNullParameter(langCode, "langCode");
      Intrinsics.checkNotNullParameter(langCodeShort, "langCodeShort");
      Intrinsics.checkNotNullParameter(hideListener, "onItemClick");
      this.shows = traktExtendedShowsList;
      this.langCode = langCode;
      this.langCodeShort = langCodeShort;
      this.onItemClick = hideListener;
      this.onShowClick = syncListener;
      this.onMoreClick = favoriteListener;
      this.onWatchedClick = ratingCallback;
      this.onCheckClick = listDataSource;
      this.backdropLang = backdropLang;
      this.translationLang = translationLang;
      this.progressLang = progressLang;
   }

   // Constructor for Kotlin default arguments; bits of defaultsMask select which values fall back to defaults.
   public ShowsAdapter(List list, String langCode, String langCodeShort, HideListener hideListener, SyncListener syncListener, FavoriteListener favoriteListener, RatingCallback ratingCallback, ListDataSource listDataSource, String backdropLang, String translationLang, String progressLang, int defaultsMask, DefaultConstructorMarker marker) {
      // Example: mask 0x16 (bits 2, 4 and 0x10) gives langCode "en-US", langCodeShort "en" and no
      // sync listener. With langCodeShort "en", loadTranslation never issues a request.
      this(list, (defaultsMask & 2) != 0 ? "en-US" : langCode, (defaultsMask & 4) != 0 ? "en" : langCodeShort, hideListener, (defaultsMask & 0x10) != 0 ? null : syncListener, favoriteListener, (defaultsMask & 0x40) != 0 ? null : ratingCallback, (defaultsMask & 0x80) != 0 ? null : listDataSource, backdropLang, translationLang, progressLang);
   }

   /** The cached clients that the progress fetch reads. */
   public final CachedApiClients getService() {
      return this.serviceWithCache;
   }

   // Accessor used by the request callbacks.
   public static final ApiClients access$getCache$p(ShowsAdapter adapter) {
      return adapter.cache;
   }

   // Accessor used by the request callbacks.
   public static final List getShows(ShowsAdapter adapter) {
      return adapter.shows;
   }

   // Accessor used by the request callbacks.
   public static final List access$getShows$p(ShowsAdapter adapter) {
      return adapter.shows;
   }

   private final void loadProgress(int position, Integer id, String tag) {
      // Both the fetch block and the update step receive this same holder, so they share one
      // progress value. Only the fetch block gets the Trakt id, and only the update step gets the
      // position and tag.
      Ref.ObjectRef<ProgressShow> progress = new Ref.ObjectRef<>();
      ResourceLauncher launcher = ResourceLauncher.INSTANCE;
      MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
      ResourceLauncher.launch$default(launcher, new ShowProgressUpdate(tag, this, position, progress), new ProgressFetchBlock(progress, this, id), dispatcher, null, null, 24, null);
   }

   private final void loadImage(int position, Ids ids, String tag) {
      Integer tmdbId = ids == null ? null : ids.getTmdb();
      // Without a TMDB id there is no image to ask for.
      if (tmdbId == null) {
         return;
      }
      CachedApiClients service = this.serviceWithCache;
      if (service == null) {
         // This is reached only if no holder has been created yet; the throw ends the method, so
         // the null assignment after it never runs.
         Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
         service = null;
      }

      // Example: TMDB id 1399 becomes the string "1399". The other two arguments are the full
      // language code and a fixed image-language string.
      Call call = service.getTmdbService().getTVShowImagesOld(String.valueOf(tmdbId), this.langCode, "en,null");
      this.imagesCall = call;
      if (call != null) {
         // The callback receives the tag and position so it can act on this row when the response
         // arrives.
         CallExtensionsKt.enqueue(call, new ShowImageEnqueue(tag, this, position));
      }
   }

   private final void loadTranslation(int position, Integer id, String type, String tag) {
      // A request is made only for a non-English short code with a Trakt id. Otherwise the item is
      // marked fetched at once, so later binds skip it.
      if (id != null && !Intrinsics.areEqual(this.langCodeShort, "en")) {
         CachedApiClients service = this.serviceWithCache;
         if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
            service = null;
         }

         // Example: langCodeShort "de" and id 42 ask for getTranslations("shows", "42", "de").
         Call call = service.getTraktService().getTranslations(type, id.toString(), this.langCodeShort);
         this.translationsCall = call;
         if (call != null) {
            CallExtensionsKt.enqueue(call, new ShowTranslationEnqueuer(tag, this, position));
         }
         return;
      }
      this.shows.get(position).setTranslationFetched(true);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // The base implementation ignores payloads and runs the full two-argument bind, so every
      // call already rebinds the whole row. The loop below then repeats the parts named by each
      // payload, and an empty payload list leaves only the full bind.
      super.onBindViewHolder(holder, position, payloads);
      TraktExtendedTVShow show = this.shows.get(position);
      for (Object payload : payloads) {
         ExtendedInfoLevel level = ExtendedInfoLevel.Progress;
         ShowViewHolder progressHolder = null;
         Integer id = null;
         // Payloads are compared by reference with the ExtendedInfoLevel constants; any other
         // payload object is ignored.
         if (payload == level) {
            // Progress applies only to watched-show rows whose holder really is a ShowViewHolder;
            // anything else moves on to the next payload.
            if (show.getContentType() == ContentTypes.INSTANCE.getWatchedShowType()) {
               if (holder instanceof ShowViewHolder) {
                  progressHolder = (ShowViewHolder) holder;
               }
               if (progressHolder == null) {
                  continue;
               }
               progressHolder.bindProgress(show);
            }
            continue;
         }
         if (payload == ExtendedInfoLevel.Image) {
            int contentType = show.getContentType();
            ContentTypes contentTypes = ContentTypes.INSTANCE;
            // An Image payload reloads the image from the stored backdrop path: the backdrop for
            // "more" rows and the image view for watched rows. No new request is made.
            if (contentType == contentTypes.getMoreType()) {
               MediaViewHolder2 mediaHolder;
               if (holder instanceof MediaViewHolder2) {
                  mediaHolder = (MediaViewHolder2) holder;
               } else {
                  mediaHolder = null;
               }
               if (mediaHolder == null) {
                  continue;
               }
               String backdropPath = show.getBackdropPath();
               Context context = this.mContext;
               if (context == null) {
                  // Throws if no holder has been created yet, because mContext is first set there.
                  Intrinsics.throwUninitializedPropertyAccessException("mContext");
                  context = null;
               }
               MediaViewHolder2.loadBackdrop$default(mediaHolder, backdropPath, context, null, 4, null);
               continue;
            }
            if (contentType == contentTypes.getWatchedShowType()) {
               ShowViewHolder showHolder;
               if (holder instanceof ShowViewHolder) {
                  showHolder = (ShowViewHolder) holder;
               } else {
                  showHolder = null;
               }
               if (showHolder == null) {
                  continue;
               }
               String backdropPath = show.getBackdropPath();
               Context context = this.mContext;
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mContext");
                  context = null;
               }
               ShowViewHolder.loadImage$default(showHolder, backdropPath, context, null, 4, null);
               continue;
            }
            // Plain show rows are rebound in full and may start image and translation requests
            // again, as in the two-argument bind.
            if (contentType == contentTypes.getShowType()) {
               MediaViewHolder2 mediaHolder = (MediaViewHolder2) holder;
               TraktExtendedTVShow showItem = this.shows.get(position);
               mediaHolder.bindShow(showItem);
               if (showItem.getBackdropPath() == null) {
                  MediaUtils.INSTANCE.clearImage(mediaHolder.getImageView());
                  Ids ids = showItem.getIds();
                  this.loadImage(position, ids, this.getBackdropLang());
               }
               if (!showItem.isTranslationFetched()) {
                  Ids ids = showItem.getIds();
                  if (ids != null) {
                     id = ids.getTrakt();
                  }
                  this.loadTranslation(position, id, "shows", this.getTranslationLang());
               }
            }
         }
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context context = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "parent.context");
      // Each call overwrites the context and creates new ApiClients and CachedApiClients, so the
      // loaders use the clients made for the latest holder.
      this.mContext = context;
      Context cacheContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(cacheContext, "parent.context");
      this.cache = new ApiClients(cacheContext);
      Context serviceContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(serviceContext, "parent.context");
      this.serviceWithCache = new CachedApiClients(serviceContext, 0, 0, 6, null);
      ContentTypes contentTypes = ContentTypes.INSTANCE;
      RecyclerView.ViewHolder holder;
      // "More" and plain show rows share one layout and holder class and differ only in how
      // binding fills them.
      if (viewType == contentTypes.getMoreType()) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_more, parent, false);
         Context holderContext = parent.getContext();
         Intrinsics.checkNotNullExpressionValue(holderContext, "parent.context");
         holder = new MediaViewHolder2(view, holderContext, this.onItemClick, this.onMoreClick, null, this.onCheckClick, 16, null);
      } else if (viewType == contentTypes.getWatchedShowType()) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_trakt_watched_show_extended, parent, false);
         Context holderContext = parent.getContext();
         Intrinsics.checkNotNullExpressionValue(holderContext, "context");
         holder = new ShowViewHolder(view, holderContext, this.onItemClick, this.onMoreClick, null, this.onWatchedClick, this.onCheckClick, 16, null);
      } else if (viewType == contentTypes.getShowType()) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_more, parent, false);
         Context holderContext = parent.getContext();
         Intrinsics.checkNotNullExpressionValue(holderContext, "parent.context");
         holder = new MediaViewHolder2(view, holderContext, this.onItemClick, this.onMoreClick, null, this.onCheckClick, 16, null);
      } else if (viewType == contentTypes.getDateType()) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_display_date, parent, false);
         holder = new DateViewHolder(view);
      } else {
         // Any unmatched type, including the footer type, gets a loading row.
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_progress, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "view");
         holder = new LoadingViewHolder(view);
      }

      return holder;
   }

   /**
    * These tags are read when a request starts. onError, onInfo and onMessage replace them.
    */
   public String getBackdropLang() {
      return this.backdropLang;
   }

   public String getProgressLang() {
      return this.progressLang;
   }

   public String getTranslationLang() {
      return this.translationLang;
   }

   public void onBackdropClick(String imdbId) {
      // Delegates to the helper, passing this adapter as the callback.
      InfoCallbackHelper.notifyInfoError(this, imdbId);
   }

   public void onPosterClick(String imdbId) {
      InfoCallbackHelper.notifyInfo(this, imdbId);
   }

   public void onTitleClick(String imdbId) {
      InfoCallbackHelper.notifyInfoMessage(this, imdbId);
   }

   @Override
   public void onMessage(String translationLang) {
      // Mapping: onMessage sets the translation tag, onError the backdrop tag and onInfo the
      // progress tag. Each new value applies only to requests started after it.
      this.translationLang = translationLang;
   }

   @Override
   public void onError(String backdropLang) {
      this.backdropLang = backdropLang;
   }

   @Override
   public void onInfo(String progressLang) {
      this.progressLang = progressLang;
   }

   @Override
   public int getItemCount() {
      return this.shows.size();
   }

   @Override
   public int getItemViewType(int position) {
      // The item's content type is the view type, so the holder casts in both bind methods rely on
      // each item keeping the type its holder was created for.
      return this.shows.get(position).getContentType();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Out-of-range positions return without binding.
      if (!ViewExtensionsKt.isValidIndex(position, this.shows)) {
         return;
      }
      TraktExtendedTVShow show = this.shows.get(position);
      int contentType = show.getContentType();
      ContentTypes contentTypes = ContentTypes.INSTANCE;
      int moreType = contentTypes.getMoreType();
      Integer id = null;
      Ids ids;
      // For each show row: bind the data, then clear the image and request one when no backdrop
      // path is stored. The translation request comes last unless the item is already fetched, and
      // it is shared at the end of the method.
      if (contentType == moreType) {
         MediaViewHolder2 mediaHolder = (MediaViewHolder2) holder;
         mediaHolder.bindShow(show);
         if (show.getBackdropPath() == null) {
            MediaUtils.INSTANCE.clearImage(mediaHolder.getImageView());
            Ids showIds = show.getIds();
            this.loadImage(position, showIds, this.getBackdropLang());
         }
         if (show.isTranslationFetched()) {
            return;
         }
         ids = show.getIds();
         if (ids != null) {
            id = ids.getTrakt();
         }
      } else if (contentType == contentTypes.getWatchedShowType()) {
         TraktExtendedTVShow watchedShow = this.shows.get(position);
         ShowViewHolder showHolder = (ShowViewHolder) holder;
         showHolder.bindShow(watchedShow);
         if (watchedShow.getBackdropPath() == null) {
            MediaUtils.INSTANCE.clearImage(showHolder.getPosterView());
            Ids showIds = watchedShow.getIds();
            this.loadImage(position, showIds, this.getBackdropLang());
         }
         // Watched rows also start a progress fetch while no progress is stored; a missing Trakt
         // id is passed on as null.
         if (watchedShow.getProgressShow() == null) {
            Ids showIds = watchedShow.getIds();
            this.loadProgress(position, showIds == null ? null : showIds.getTrakt(), this.getProgressLang());
         }
         // Returning here skips the translation request. Falling through passes the Trakt id, or
         // null, to loadTranslation, which marks the item fetched when the id is null.
         if (watchedShow.isTranslationFetched()) {
            return;
         }
         ids = watchedShow.getIds();
         if (ids != null) {
            id = ids.getTrakt();
         }
      } else {
         if (contentType != contentTypes.getShowType()) {
            // Date rows show the item's release value and request nothing.
            if (contentType == contentTypes.getDateType()) {
               DateViewHolder dateHolder = (DateViewHolder) holder;
               ExtendedShow dateItem = this.shows.get(position);
               if (dateItem != null) {
                  dateHolder.bindDate(dateItem.getReleased());
               }
               return;
            }
            contentTypes.getFooterType();
            return;
         }
         MediaViewHolder2 mediaHolder = (MediaViewHolder2) holder;
         TraktExtendedTVShow showItem = this.shows.get(position);
         mediaHolder.bindShow(showItem);
         if (showItem.getBackdropPath() == null) {
            MediaUtils.INSTANCE.clearImage(mediaHolder.getImageView());
            Ids showIds = showItem.getIds();
            this.loadImage(position, showIds, this.getBackdropLang());
         }
         if (showItem.isTranslationFetched()) {
            return;
         }
         ids = showItem.getIds();
         if (ids != null) {
            id = ids.getTrakt();
         }
      }

      // Only the three show row kinds whose translation is not yet fetched reach this line.
      this.loadTranslation(position, id, "shows", this.getTranslationLang());
   }
}
