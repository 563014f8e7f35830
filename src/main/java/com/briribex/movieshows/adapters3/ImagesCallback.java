/*
 * Handles a successful TMDB images response for one ShowListAdapter row. When the response
 * succeeded and the row still exists, it checks that the adapter's current image key equals the
 * key captured when the request was made. Only on a match does it store the first poster path and
 * first backdrop path as a pair in the data source's episodeTitles map, under tmdbId parsed as an
 * integer. The row is then refreshed whether or not the key matched. ImagesEnqueueAction creates
 * it.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ImagesCallback extends Lambda implements Function1 {
    final int position;
    final ShowListAdapter adapter;
    final String key;
    final String tmdbId;

    ImagesCallback(int position, ShowListAdapter adapter, String key, String tmdbId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.key = key;
        this.tmdbId = tmdbId;
    }

    public final void invoke(Response<Images> response) {
        // The position is checked against the current list because it may have shrunk while the
        // request was in flight; a failed response changes nothing and refreshes nothing.
        if (response.isSuccessful() && ViewExtensionsKt.isValidIndex(this.position, adapter.getCurrentList())) {
            String backdropPath = null;
            // A differing key means the adapter has moved on to another request, so this
            // response's images are not stored.
            if (Intrinsics.areEqual(this.key, adapter == null ? null : adapter.getImageKey())) {
                Images images = response.body();
                List<SingleImage> posters = images == null ? null : images.getPosters();
                String posterPath;
                // Only a non-empty poster list is read, so calling get(0) cannot go out of range.
                if (posters != null && !posters.isEmpty()) {
                    Images posterImages = response.body();
                    List<SingleImage> posterList;
                    SingleImage poster;
                    String filePath;
                    if (posterImages != null && (posterList = posterImages.getPosters()) != null
                            && (poster = posterList.get(0)) != null) {
                        filePath = poster.getFile_path();
                    } else {
                        filePath = null;
                    }
                    // A poster list whose first entry has no file path stores null, as an empty
                    // or absent list does.
                    posterPath = filePath;
                } else {
                    posterPath = null;
                }

                Images backdropImages = response.body();
                List<SingleImage> backdrops = backdropImages == null ? null : backdropImages.getBackdrops();
                // An absent or empty backdrop list leaves backdropPath null, so the stored pair
                // can hold two nulls.
                if (backdrops != null && !backdrops.isEmpty()) {
                    Images backdropBody = response.body();
                    if (backdropBody != null) {
                        List<SingleImage> backdropList = backdropBody.getBackdrops();
                        if (backdropList != null) {
                            SingleImage backdrop = backdropList.get(0);
                            if (backdrop != null) {
                                backdropPath = backdrop.getFile_path();
                            }
                        }
                    }
                    // The same rule applies to backdrops: a non-empty list with no path leaves
                    // null, as an empty list does.
                }

                // Stores nothing when the adapter has no data source or the data source has no
                // map.
                ListDataSource cache = ShowListAdapter.getCache(adapter);
                if (cache != null) {
                    Map episodeTitles = cache.getEpisodeTitles();
                    if (episodeTitles != null) {
                        // A numeric id such as "1399" becomes key 1399, while a non-numeric one
                        // becomes a null key.
                        episodeTitles.put(kotlin.text.StringsKt.toIntOrNull(tmdbId), new Pair<>(posterPath, backdropPath));
                    }
                }
            }

            // Runs for every successful response at a valid position, whether or not the key
            // matched.
            adapter.notifyItemChanged(this.position);
        }
    }

    @Override
    public Object invoke(Object response) {
        // Generic Function1 entry point that casts the argument and returns Unit.
        this.invoke((Response) response);
        return Unit.INSTANCE;
    }
}
