/*
 * Handles a TMDB image response for one row of TraktSearchAdapter. It sets the item's image path
 * to the first backdrop, or else the first poster, or else an empty string. The row is found only
 * by the captured position, checked with isValidIndex against the adapter's current paged list. No
 * snapshot of the item is compared, so whatever item sits at that position when the response lands
 * is the one updated.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;

import androidx.paging.PagedList;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImageCallback extends Lambda implements Function1 {
    final int position;
    final TraktSearchAdapter adapter;

    ImageCallback(int position, TraktSearchAdapter adapter) {
        super(1);
        this.position = position;
        this.adapter = adapter;
    }

    public final void onImagesLoaded(Response<Images> it) {
        // A successful response with a null body goes to the failure branch.
        if (it.isSuccessful() && it.body() != null) {
            // An out-of-range position skips the image update, but on this branch the row is still
            // notified below.
            if (ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
                Images images = it.body();
                Collection<SingleImage> backdrops = images != null ? images.getBackdrops() : null;
                if (backdrops != null && !backdrops.isEmpty()) {
                    PagedList<TraktSearchItem> items = this.adapter.getCurrentList();
                    // getCurrentList may return null, and a paged-list placeholder slot returns
                    // null; either case leaves the item untouched.
                    TraktListItem item = items != null ? items.get(this.position) : null;
                    if (item != null) {
                        Images backdropImages = it.body();
                        String path = null;
                        if (backdropImages != null) {
                            List<SingleImage> backdropList = backdropImages.getBackdrops();
                            if (backdropList != null) {
                                // The list was checked to be non-empty above, so index 0 exists;
                                // only the first backdrop is used.
                                SingleImage image = backdropList.get(0);
                                if (image != null) {
                                    path = image.getFile_path();
                                }
                            }
                        }
                        // A null file path is stored as an empty string, not as a null value.
                        item.setImagePath(path != null ? String.valueOf(path) : "");
                    }
                } else {
                    Images posterImages = it.body();
                    Collection<SingleImage> posters = posterImages != null ? posterImages.getPosters() : null;
                    // With no backdrops and no posters, the image path is cleared to an empty
                    // string.
                    if (posters == null || posters.isEmpty()) {
                        PagedList<TraktSearchItem> items = this.adapter.getCurrentList();
                        TraktSearchItem item = items != null ? items.get(this.position) : null;
                        if (item != null) {
                            item.setImagePath("");
                        }
                    } else {
                        PagedList<TraktSearchItem> items = this.adapter.getCurrentList();
                        TraktListItem item = items != null ? items.get(this.position) : null;
                        if (item != null) {
                            Images body = it.body();
                            String path = null;
                            if (body != null) {
                                List<SingleImage> posterList = body.getPosters();
                                if (posterList != null) {
                                    SingleImage image = posterList.get(0);
                                    if (image != null) {
                                        path = image.getFile_path();
                                    }
                                }
                            }
                            // Same conversion: a null poster path is stored as "".
                            item.setImagePath(path != null ? String.valueOf(path) : "");
                        }
                    }
                }
            }

            // Runs for every successful response with a body, whether or not the position was
            // valid; the ExtendedInfoLevel.Image payload reaches onBindViewHolder's payload list.
            this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
        } else if (it.code() != 429 && ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
            // Rate-limited (HTTP 429) responses leave the item untouched
            PagedList<TraktSearchItem> items = this.adapter.getCurrentList();
            // Failure path: the image path is cleared but no notification is sent, so the change
            // shows only when the row is bound again.
            TraktSearchItem item = items != null ? items.get(this.position) : null;
            if (item != null) {
                item.setImagePath("");
            }
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the raw Function1 argument to Response, runs the handler, and returns Unit.
        this.onImagesLoaded((Response) p1);
        return Unit.INSTANCE;
    }
}
