/*
 * Handles one TMDB image response for a single row of RatedMediaAdapter as a Kotlin Function1.
 * invoke casts the response and forwards it to onImageLoaded, which stores a path on the item at
 * the captured position and refreshes that row with the Image payload. Some failed responses
 * instead start a show image request for the same position, passing listId as the id.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import retrofit2.Response;
import androidx.paging.PagedList;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Sets the first backdrop, else the first poster, as the item's image;
// when the response has neither, the adapter is asked for another request.
final class ImageResponseHandler extends Lambda implements Function1 {
    final int position;
    final RatedMediaAdapter adapter;
    final String listId;

    ImageResponseHandler(int position, RatedMediaAdapter adapter, String listId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.listId = listId;
    }

    public final void onImageLoaded(final Response<Images> response) {
        // Only a successful response with a body can supply an image. Other responses fall through
        // to the check below.
        if (response.isSuccessful() && response.body() != null) {
            // The list may have changed while the request was in flight. A position that no longer
            // exists ends the handling without a retry.
            if (!ViewExtensionsKt.isValidIndex(position, adapter.getRatedItems())) return;
            String path = null;
            TraktRatedMediaExtended item;
            Images images = response.body();
            Collection<SingleImage> backdrops = images == null ? null : images.getBackdrops();
            if (backdrops != null && !backdrops.isEmpty()) {
                PagedList<TraktRatedMediaExtended> ratedItems = adapter.getRatedItems();
                item = ratedItems == null ? null : ratedItems.get(position);
                if (item != null) {
                    Images backdropImages = response.body();
                    if (backdropImages != null) {
                        List<SingleImage> backdropList = backdropImages.getBackdrops();
                        if (backdropList != null) {
                            // Only the first backdrop is used. A null path is stored as "".
                            SingleImage image = backdropList.get(0);
                            if (image != null) {
                                path = image.getFile_path();
                            }
                        }
                    }
                    // A null file path is stored as "" so the item no longer counts as missing an
                    // image.
                    item.setImagePath(path != null ? String.valueOf(path) : "");
                }
                // The row is refreshed even when the item at the position is null.
                adapter.notifyItemChanged(position, ExtendedInfoLevel.Image);
                return;
            }
            Images posterImages = response.body();
            Collection<SingleImage> posters = posterImages == null ? null : posterImages.getPosters();
            if (posters != null && !posters.isEmpty()) {
                PagedList<TraktRatedMediaExtended> ratedItems = adapter.getRatedItems();
                item = ratedItems == null ? null : ratedItems.get(position);
                if (item != null) {
                    Images imagesWithPosters = response.body();
                    if (imagesWithPosters != null) {
                        List<SingleImage> posterList = imagesWithPosters.getPosters();
                        if (posterList != null) {
                            SingleImage image = posterList.get(0);
                            if (image != null) {
                                path = image.getFile_path();
                            }
                        }
                    }
                    item.setImagePath(path != null ? String.valueOf(path) : "");
                }
                adapter.notifyItemChanged(position, ExtendedInfoLevel.Image);
                return;
            }
        } else if (response.code() == 429 || !ViewExtensionsKt.isValidIndex(position, adapter.getRatedItems())) {
            return;
        }
        // Reached on success with neither backdrops nor posters, or on any other failed status at
        // a valid position. For example, a 404 starts loadShowImages for the same position.
        RatedMediaAdapter.access$loadShowImages(adapter, position, listId);
    }

    @Override
    public Object invoke(Object o) {
        onImageLoaded((Response<Images>) o);
        return Unit.INSTANCE;
    }
}
