/*
 * Handles an images response for one TraktSearchAdapter row. A successful body at a valid index
 * stores the first backdrop's file path, or failing that the first poster's, and notifies the
 * adapter with the Image payload. When both lists are null or empty, or the response failed with a
 * code other than 429, it calls TraktSearchAdapter.retryShowImage with the position and key.
 * SearchItemImageRequest installs an instance as a ResponseCallback's onSuccess handler.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements Function1 so it can be stored as a success handler; invoke returns Unit.
 */
final class SearchItemImageCallback implements Function1<retrofit2.Response<Images>, Unit> {
    final int position;
    final TraktSearchAdapter searchViewModel;
    /**
     * Not read from the response; only forwarded to retryShowImage.
     */
    final String key;

    SearchItemImageCallback(int position, TraktSearchAdapter searchViewModel, String key) {
        this.position = position;
        this.searchViewModel = searchViewModel;
        this.key = key;
    }

    /**
     * A position outside getCurrentList() returns before any row is read. The images and the row
     * are read again on each branch.
     */
    public final void onResponse(retrofit2.Response<Images> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (!ViewExtensionsKt.isValidIndex(position, searchViewModel.getCurrentList())) {
                return;
            }
            Images images = response.body();
            String path = null;
            List<SingleImage> backdrops = images == null ? null : images.getBackdrops();
            TraktListItem item;
            // Backdrops are tried first; an empty or null list moves on to posters below.
            if (backdrops != null && !backdrops.isEmpty()) {
                androidx.paging.PagedList<TraktSearchItem> currentList = searchViewModel.getCurrentList();
                // A null item skips the write but still notifies and returns, so retryShowImage is
                // not called.
                item = currentList == null ? null : currentList.get(position);
                if (item != null) {
                    Images body = response.body();
                    if (body != null) {
                        List<SingleImage> bodyBackdrops = body.getBackdrops();
                        if (bodyBackdrops != null) {
                            SingleImage image = bodyBackdrops.get(0);
                            if (image != null) {
                                path = image.getFile_path();
                            }
                        }
                    }
                    // A null first entry or null file path is stored as an empty path.
                    item.setImagePath(path != null ? String.valueOf(path) : "");
                }
                // Sends ExtendedInfoLevel.Image as the change payload, which RecyclerView passes
                // to onBindViewHolder's payloads for this row.
                searchViewModel.notifyItemChanged(position, ExtendedInfoLevel.Image);
                return;
            }
            Images postersBody = response.body();
            List<SingleImage> posters = postersBody == null ? null : postersBody.getPosters();
            // Reached only when no backdrop exists; with three posters, the path of index 0 is
            // stored.
            if (posters != null && !posters.isEmpty()) {
                androidx.paging.PagedList<TraktSearchItem> currentList = searchViewModel.getCurrentList();
                item = currentList == null ? null : currentList.get(position);
                if (item != null) {
                    Images body = response.body();
                    if (body != null) {
                        List<SingleImage> bodyPosters = body.getPosters();
                        if (bodyPosters != null) {
                            SingleImage image = bodyPosters.get(0);
                            if (image != null) {
                                path = image.getFile_path();
                            }
                        }
                    }
                    // As with backdrops, a null first poster or file path is stored as "".
                    item.setImagePath(path != null ? String.valueOf(path) : "");
                }
                // Returning here keeps a found poster from also triggering retryShowImage.
                searchViewModel.notifyItemChanged(position, ExtendedInfoLevel.Image);
                return;
            }
        } else if (response.code() == 429 || !ViewExtensionsKt.isValidIndex(position, searchViewModel.getCurrentList())) {
            // A code() of 429, or a position outside getCurrentList(), stops here with no further
            // lookup. Any other unsuccessful response falls through to retryShowImage.
            return;
        }
        // Neither backdrop nor poster found, try another image source
        TraktSearchAdapter.retryShowImage(searchViewModel, position, key);
    }

    /**
     * Function1 entry point; runs onResponse and returns Unit.INSTANCE.
     */
    @Override
    public Unit invoke(retrofit2.Response<Images> response) {
        onResponse(response);
        return Unit.INSTANCE;
    }
}
