/*
 * Handles an images response for one row of a TraktSearchAdapter's current paged list, at the
 * position given at construction. On a successful body and a valid index it stores the first
 * backdrop's file path on the search item, else the first poster's, else an empty path, and then
 * notifies the adapter with the Image payload. An unsuccessful response other than code 429 clears
 * the item's path without a notify. SearchItemFallbackImageRequest installs an instance as a
 * ResponseCallback's onSuccess handler.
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
 * Implements Function1 so it can be held as a success handler; invoke always returns Unit.
 */
final class SearchItemFallbackImageCallback implements Function1<retrofit2.Response<Images>, Unit> {
    /**
     * Row index fixed when the request was set up.
     */
    final int position;
    /**
     * Its current list is read fresh at response time, not when the request was built.
     */
    final TraktSearchAdapter searchViewModel;

    SearchItemFallbackImageCallback(int position, TraktSearchAdapter searchViewModel) {
        this.position = position;
        this.searchViewModel = searchViewModel;
    }

    public final void onResponse(retrofit2.Response<Images> response) {
        String path = null;
        // notifyItemChanged runs for every successful body, even when position is out of range.
        if (response.isSuccessful() && response.body() != null) {
            // Checks position against the paged list as it is now; every currentList.get below
            // relies on this.
            if (ViewExtensionsKt.isValidIndex(position, searchViewModel.getCurrentList())) {
                Images images = response.body();
                List<SingleImage> backdrops = images == null ? null : images.getBackdrops();
                TraktListItem item;
                // Backdrops win over posters; the poster list is read only when backdrops are null
                // or empty.
                if (backdrops != null && !backdrops.isEmpty()) {
                    androidx.paging.PagedList<TraktSearchItem> currentList = searchViewModel.getCurrentList();
                    item = currentList == null ? null : currentList.get(position);
                    if (item != null) {
                        Images body = response.body();
                        if (body != null) {
                            List<SingleImage> bodyBackdrops = body.getBackdrops();
                            if (bodyBackdrops != null) {
                                // Only index 0 is used; with five backdrops, the first one's file
                                // path is stored.
                                SingleImage image = bodyBackdrops.get(0);
                                if (image != null) {
                                    path = image.getFile_path();
                                }
                            }
                        }
                        // A null first entry or file path is stored as "", like the "" written
                        // when there are no images.
                        item.setImagePath(path != null ? String.valueOf(path) : "");
                    }
                } else {
                    Images postersBody = response.body();
                    List<SingleImage> posters = postersBody == null ? null : postersBody.getPosters();
                    if (posters == null || posters.isEmpty()) {
                        // No image at all, clear the path
                        androidx.paging.PagedList<TraktSearchItem> currentList = searchViewModel.getCurrentList();
                        TraktSearchItem searchItem = currentList == null ? null : currentList.get(position);
                        if (searchItem != null) {
                            searchItem.setImagePath("");
                        }
                    } else {
                        androidx.paging.PagedList<TraktSearchItem> currentList = searchViewModel.getCurrentList();
                        // A null item at this index skips the write; notifyItemChanged below still
                        // runs.
                        item = currentList == null ? null : currentList.get(position);
                        if (item != null) {
                            Images body = response.body();
                            if (body != null) {
                                List<SingleImage> bodyPosters = body.getPosters();
                                if (bodyPosters != null) {
                                    SingleImage image = bodyPosters.get(0);
                                    // A null first poster leaves path null, which is stored as an
                                    // empty string.
                                    if (image != null) {
                                        path = image.getFile_path();
                                    }
                                }
                            }
                            item.setImagePath(path != null ? String.valueOf(path) : "");
                        }
                    }
                }
            }
            // Passes ExtendedInfoLevel.Image as the payload, which RecyclerView hands to the
            // payload list of onBindViewHolder for this row.
            searchViewModel.notifyItemChanged(position, ExtendedInfoLevel.Image);
        } else if (response.code() != 429 && ViewExtensionsKt.isValidIndex(position, searchViewModel.getCurrentList())) {
            // An unsuccessful response whose code() is not 429 clears the path for a valid index.
            // notifyItemChanged is not called on this branch, and with 429 nothing changes.
            androidx.paging.PagedList<TraktSearchItem> currentList = searchViewModel.getCurrentList();
            TraktSearchItem searchItem = currentList == null ? null : currentList.get(position);
            if (searchItem != null) {
                searchItem.setImagePath("");
            }
        }
    }

    /**
     * Function1 entry point that runs onResponse and returns Unit.INSTANCE.
     */
    @Override
    public Unit invoke(retrofit2.Response<Images> response) {
        onResponse(response);
        return Unit.INSTANCE;
    }
}
