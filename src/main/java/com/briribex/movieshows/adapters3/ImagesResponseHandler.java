package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Success action for a ShowGridAdapter image request. It stores the first poster path and first
 * backdrop path under the show's TMDB id.
 */
final class ImagesResponseHandler extends Lambda implements Function1 {
    private final String key;
    private final String tmdbId;
    private final int position;
    private final ShowGridAdapter adapter;

    ImagesResponseHandler(int position, ShowGridAdapter adapter, String key, String tmdbId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.key = key;
        this.tmdbId = tmdbId;
    }

    // Caches the first poster and backdrop path of the show, then refreshes its row
    public final void handleImages(@NotNull final Response<Images> it) {
        Images images;
        Collection imageList;
        SingleImage image;
        // When isSuccessful() is false or the captured position is no longer a valid index for
        // getCurrentList(), the response is dropped. Nothing is cached, so the show is requested
        // again on its next pass through onBindViewHolder.
        if (!it.isSuccessful() || !ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
            return;
        }

        String backdrop = null;
        // A key changed since the request marks the response as stale. Nothing is cached, but
        // notifyItemChanged is still called for the position.
        if (Intrinsics.areEqual(this.key, this.adapter.getImageKey())) {
            String poster = null;

            images = it.body();
            if(images != null){
                imageList = images.getPosters();
            }else {
                imageList = null;
            }
            boolean postersEmpty;
            if (imageList != null && !imageList.isEmpty()) {
                postersEmpty = false;
            } else {
                postersEmpty = true;
            }

            List<SingleImage> list;
            // Only the first poster is used. An empty or missing list leaves poster null.
            if (!postersEmpty) {
                images = it.body();
                if(images != null){
                    list = images.getPosters();
                    if(list != null){
                        image = list.get(0);
                        if(image != null) {
                            backdrop = image.getFile_path();
                        }else{
                            backdrop = null;
                        }
                    }else{
                        backdrop = null;
                    }
                }else{
                    backdrop = null;
                }
                // A null file path leaves poster null, as an empty or missing list does.
                poster = backdrop;
            }
            images = it.body();
            if(images != null){
                imageList = images.getBackdrops();
            }else{
                imageList = null;
            }
            boolean backdropsEmpty;
            if (imageList != null && !imageList.isEmpty()){
                backdropsEmpty = false;
            }else{
                backdropsEmpty = true;
            }

            // Backdrops follow the same rule. With none, backdrop is reset to null instead of
            // keeping the poster path held in the shared variable.
            if (!backdropsEmpty) {
                images = it.body();
                if(images != null){
                    list = images.getBackdrops();
                    if(list != null){
                        image = list.get(0);
                        if(image != null){
                            backdrop = image.getFile_path();
                        }else{
                            backdrop = null;
                        }
                    }else{
                        backdrop = null;
                    }
                }else{
                    backdrop = null;
                }
            } else {
                backdrop = null;
            }
            ListDataSource cache = ShowGridAdapter.getCache(adapter);
            if (cache != null) {
                Map<Integer, Pair<String, String>> imageCache = cache.getEpisodeTitles();
                if(imageCache != null){
                    // Pairs are stored poster first, backdrop second. toIntOrNull turns a
                    // non-numeric id such as "null" into a null key.
                    imageCache.put(StringsKt.toIntOrNull(this.tmdbId), new Pair<String, String>(poster, backdrop));
                }
            }
            this.adapter.notifyItemChanged(this.position);
        } else {
            this.adapter.notifyItemChanged(this.position);
            return;

        }

    }

    @Override
    public Object invoke(Object arg) {
        // The unchecked cast throws ClassCastException for any argument that is not a Response.
        this.handleImages((Response)arg);
        return Unit.INSTANCE;
    }
}
