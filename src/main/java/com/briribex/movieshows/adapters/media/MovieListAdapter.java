/*
 * Paged RecyclerView adapter for movie rows that fills in posters and translated titles lazily. A
 * full bind shows the movie through MediaViewHolder, then checks the shared ListDataSource cache.
 * Missing image paths, keyed by TMDB id, trigger a TMDB images request; for non-English languages,
 * a missing title, keyed by Trakt id, triggers a Trakt translation request. The response handlers
 * write into the same cache and notify the row with the Image payload. The API client is created
 * in onCreateViewHolder, so no load can run before the first holder exists.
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
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.ui.holders.MediaViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class MovieListAdapter extends PagedListAdapter<TraktMovieEntity, RecyclerView.ViewHolder> implements MessageCallback {
   public static final Companion companion = new Companion(null);
   /**
    * Shared by every instance and given to the paging superclass, which diffs pages by entity id.
    */
   private static final MovieItemDiffCallback diffCallback = new MovieItemDiffCallback();
   private Context context;
   private CachedApiClients service;
   /**
    * Holds only the latest call. Each new request overwrites it, and earlier calls stay enqueued.
    */
   private retrofit2.Call<Images> imagesCall;
   private retrofit2.Call<List<TraktTranslation>> translationCall;
   private final HideListener listener;
   private final FavoriteListener longListener;
   private final String langCode;
   private final String langCodeShort;
   /**
    * May be null. Then nothing is cached, so every full bind clears the poster and requests the
    * images again.
    */
   private final ListDataSource cache;
   /**
    * Each images request captures this key, and its response is cached only if the key still
    * matches. A null key stops image requests altogether.
    */
   private String imageKey;
   private String translationKey;

   public MovieListAdapter(HideListener listener, FavoriteListener longListener, String langCode, String langCodeShort, ListDataSource cache, String imageKey, String translationKey) {
      super(diffCallback);
      Intrinsics.checkNotNullParameter(listener, "listener");
      Intrinsics.checkNotNullParameter(longListener, "longListener");
      Intrinsics.checkNotNullParameter(langCode, "langCode");
      Intrinsics.checkNotNullParameter(langCodeShort, "langCodeShort");
      this.listener = listener;
      this.longListener = longListener;
      this.langCode = langCode;
      this.langCodeShort = langCodeShort;
      this.cache = cache;
      this.imageKey = imageKey;
      this.translationKey = translationKey;
   }

   /**
    * Static accessor that the response handlers in this package use to reach the cache.
    */
   public static final ListDataSource getCache(MovieListAdapter adapter) {
      return adapter.cache;
   }

   private final void loadImages(int position, String tmdbId, String imageKey) {
      // With no key, no request is made and the row keeps its cleared poster.
      if (imageKey == null) {
         return;
      }
      // service is set only in onCreateViewHolder. If it is still null, the throw below ends the
      // call.
      CachedApiClients apiClients = this.service;
      if (apiClients == null) {
         Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
         apiClients = null;
      }

      retrofit2.Call call = apiClients.getTmdbService().getMovieImagesOld(tmdbId, this.langCode, "en,null");
      // The call is stored, then enqueued with a handler that carries the position, this adapter,
      // the key and the TMDB id.
      this.imagesCall = call;
      if (call != null) {
         CallExtensionsKt.enqueue(call, new MovieImagesEnqueueHandler(position, this, imageKey, tmdbId));
      }
   }

   private final void loadTranslation(int position, Integer traktId, String mediaType, String translationKey) {
      // A request is made only for a known Trakt id when the short language is not "en"; a null
      // key returns silently. Otherwise an empty title is cached, so that row is not requested
      // again. From onBindViewHolder the language is already non-English, so this branch means a
      // null Trakt id, and "" is stored under a null key.
      if (traktId != null && !Intrinsics.areEqual(this.langCodeShort, "en")) {
         if (translationKey == null) {
            return;
         }

         CachedApiClients apiClients = this.service;
         if (apiClients == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceWithCache");
            apiClients = null;
         }

         retrofit2.Call call = apiClients.getTraktService().getTranslations(mediaType, traktId.toString(), this.langCodeShort);
         this.translationCall = call;
         if (call != null) {
            CallExtensionsKt.enqueue(call, new MovieTranslationEnqueueHandler(position, this, translationKey, traktId));
         }

         return;
      }

      ListDataSource dataSource = this.cache;
      if (dataSource != null) {
         Map titlesById = dataSource.getTitlesById();
         if (titlesById != null) {
            titlesById.put(traktId, "");
         }
      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // By RecyclerView's default, the base call runs the full two-argument bind. Every payload
      // notification therefore rebinds the whole row before the poster reload below.
      super.onBindViewHolder(holder, position, payloads);

      Iterator<Object> iterator = payloads.iterator();
      while (iterator.hasNext()) {
         // Each Image payload reloads the poster from getItem, even when it appears more than
         // once. Holders that are not MediaViewHolder are skipped.
         if (iterator.next() == ExtendedInfoLevel.Image) {
            MediaViewHolder mediaHolder;
            if (holder instanceof MediaViewHolder) {
               mediaHolder = (MediaViewHolder) holder;
            } else {
               mediaHolder = null;
            }

            if (mediaHolder == null) {
               continue;
            }

            mediaHolder.loadMoviePoster(this.getItem(position));
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.single_recycler_item_main_list, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026main_list, parent, false)");
      Context parentContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
      // context and service are replaced on every holder creation. loadImages and loadTranslation
      // use whichever CachedApiClients was made last.
      this.context = parentContext;
      Context serviceContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(serviceContext, "parent.context");
      this.service = new CachedApiClients(serviceContext, 0, 0, 6, null);
      Context holderContext = this.context;
      if (holderContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         holderContext = null;
      }

      return new MediaViewHolder(view, holderContext, this.listener, this.longListener, this.cache);
   }

   public String getImageKey() {
      return this.imageKey;
   }

   public String getTranslationKey() {
      return this.translationKey;
   }

   /**
    * Passes the key to MessageCallbackHelper.notifyMessage with this adapter as the callback;
    * onMessage stores its argument as the translation key.
    */
   public void applyTranslationKey(String key) {
      MessageCallbackHelper.notifyMessage(this, key);
   }

   /**
    * Passes the key to MessageCallbackHelper.notifyError; onError stores its argument as the image
    * key.
    */
   public void applyImageKey(String key) {
      MessageCallbackHelper.notifyError(this, key);
   }

   @Override
   public void onMessage(String translationKey) {
      this.translationKey = translationKey;
   }

   @Override
   public void onError(String imageKey) {
      this.imageKey = imageKey;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      TraktMovieEntity movie = this.getItem(position);
      if (movie != null) {
         MediaViewHolder mediaHolder = (MediaViewHolder) holder;
         mediaHolder.bindMovie(movie, this.langCodeShort);
         ListDataSource dataSource = this.cache;
         Pair<String, String> imagePaths;
         HashMap<Integer, Pair<String, String>> imagesById;
         // Image paths are read from the cache's getEpisodeTitles map under the TMDB id. A stored
         // pair counts as loaded even when both paths are null.
         if (dataSource != null && (imagesById = dataSource.getEpisodeTitles()) != null) {
            Ids ids = movie.getIds();
            imagePaths = imagesById.get(ids == null ? null : ids.getTmdb());
         } else {
            imagePaths = null;
         }

         // Images not cached yet: clear the poster and request them.
         if (imagePaths == null) {
            MediaUtils.INSTANCE.clearImage(mediaHolder.getPosterView());
            Ids ids = movie.getIds();
            Integer tmdbId = ids == null ? null : ids.getTmdb();
            // A movie without a TMDB id keeps a cleared poster and makes no request.
            if (tmdbId != null) {
               this.loadImages(position, String.valueOf(tmdbId), this.getImageKey());
            }
         }

         // Titles are looked up only for non-English languages. A cached "" marks a request that
         // ended without a usable title, and it stops further requests.
         if (!Intrinsics.areEqual(this.langCodeShort, "en")) {
            ListDataSource titleSource = this.cache;
            String translatedTitle;
            HashMap<Integer, String> titlesById;
            if (titleSource != null && (titlesById = titleSource.getTitlesById()) != null) {
               Ids ids = movie.getIds();
               translatedTitle = titlesById.get(ids == null ? null : ids.getTrakt());
            } else {
               translatedTitle = null;
            }

            if (translatedTitle == null) {
               Ids ids = movie.getIds();
               // Until a response is cached, every bind of this row issues another request, for
               // example when the row rebinds while scrolling.
               this.loadTranslation(position, ids != null ? ids.getTrakt() : null, "movies", this.getTranslationKey());
            }
         }
      }

   }
}
