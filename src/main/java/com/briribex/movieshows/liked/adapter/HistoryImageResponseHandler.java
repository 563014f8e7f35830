/*
 * Applies a TMDB image response to one row of a HistoryAdapter, identified by the position
 * captured when the request was made. HistoryImageRequestCallback registers this object as the
 * success handler, and invoke passes the retrofit Response to onResponse. A successful response
 * with a body stores the first backdrop's file path on the list item, or the first poster's path
 * when there are no backdrops, and then notifies the adapter with the Image payload. Any other
 * response stores an empty path, except HTTP 429.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HistoryImageResponseHandler extends Lambda implements Function1 {
    /**
     * Position in the adapter's current list at request time. The list can change before the
     * response arrives, which is why each branch checks the position again.
     */
    final int index;
    final HistoryAdapter viewModel;

    HistoryImageResponseHandler(int index, HistoryAdapter viewModel) {
        super(1);
        this.index = index;
        this.viewModel = viewModel;
    }

    /**
     * Example: a body with no backdrops and three posters stores the first poster's path. A body
     * with neither kind stores "", so the item's path is set, not null, after any handled
     * response.
     */
    public final void onResponse(retrofit2.Response<Images> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TraktHistoryItem historyItem = null;
        String filePath = null;
        // Success handling needs both it.isSuccessful() and a non-null it.body(); anything else
        // goes to the failure branch below.
        if (it.isSuccessful() && it.body() != null) {
            // The index is checked against getCurrentList() so a stale index never reaches get().
            if (ViewExtensionsKt.isValidIndex(this.index, this.viewModel.getCurrentList())) {
                Images images = it.body();
                Collection backdrops;
                if (images == null) {
                    backdrops = null;
                } else {
                    backdrops = images.getBackdrops();
                }

                TraktListItem item;
                SingleImage image;
                // Backdrops take priority. Posters are read only when the backdrop list is null or
                // empty.
                if (backdrops != null && !backdrops.isEmpty()) {
                    androidx.paging.PagedList<TraktHistoryItem> currentList = this.viewModel.getCurrentList();
                    if (currentList == null) {
                        item = null;
                    } else {
                        // PagedList.get returns null for a placeholder that is not yet loaded, and
                        // then nothing is written.
                        item = currentList.get(this.index);
                    }

                    if (item != null) {
                        images = it.body();
                        if (images != null) {
                            List<SingleImage> backdropList = images.getBackdrops();
                            if (backdropList != null) {
                                image = backdropList.get(0);
                                if (image != null) {
                                    filePath = image.getFile_path();
                                }
                            }
                        }
                        // An empty path is stored when the first backdrop has no file path, so
                        // the path is never left null here.
                        item.setImagePath(filePath != null ? String.valueOf(filePath) : "");
                    }
                } else {
                    images = it.body();
                    Collection posters;
                    if (images == null) {
                        posters = null;
                    } else {
                        posters = images.getPosters();
                    }

                    // Neither backdrops nor posters: the item gets an empty path.
                    if (posters == null || posters.isEmpty()) {
                        androidx.paging.PagedList<TraktHistoryItem> currentList = this.viewModel.getCurrentList();
                        if (currentList != null) {
                            // Null for an unloaded placeholder, which leaves the item untouched.
                            historyItem = currentList.get(this.index);
                        }

                        if (historyItem != null) {
                            historyItem.setImagePath("");
                        }
                    } else {
                        androidx.paging.PagedList<TraktHistoryItem> currentList = this.viewModel.getCurrentList();
                        if (currentList == null) {
                            item = null;
                        } else {
                            item = currentList.get(this.index);
                        }

                        if (item != null) {
                            images = it.body();
                            if (images != null) {
                                List<SingleImage> posterList = images.getPosters();
                                if (posterList != null) {
                                    image = posterList.get(0);
                                    if (image != null) {
                                        filePath = image.getFile_path();
                                    }
                                }
                            }
                            // An empty path is stored when the first poster has no file path.
                            item.setImagePath(filePath != null ? String.valueOf(filePath) : "");
                        }
                    }
                }
            }

            // Runs for every successful response with a body, whether or not the index check
            // passed. ExtendedInfoLevel.Image is the change payload.
            this.viewModel.notifyItemChanged(this.index, ExtendedInfoLevel.Image);
        } else if (it.code() != 429 && ViewExtensionsKt.isValidIndex(this.index, this.viewModel.getCurrentList())) {
            // HTTP 429 (too many requests) leaves the image path untouched
            androidx.paging.PagedList<TraktHistoryItem> currentList = this.viewModel.getCurrentList();
            // The failure path writes the empty path but sends no change notification.
            if (currentList != null) {
                historyItem = currentList.get(this.index);
            }

            if (historyItem != null) {
                historyItem.setImagePath("");
            }
        }

    }

    @Override
    public Object invoke(Object response) {
        // The Unit return satisfies Function1. The cast assumes the caller passes a retrofit
        // Response.
        this.onResponse((retrofit2.Response) response);
        return Unit.INSTANCE;
    }

}
