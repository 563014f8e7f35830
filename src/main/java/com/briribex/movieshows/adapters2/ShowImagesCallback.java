/*
 * Handles a TMDB images response for one row of a CollectionAdapter and stores an image path on
 * the show at the captured position. It takes the first backdrop, else the first poster, else an
 * empty path, then notifies the adapter so the row rebinds. Responses whose key no longer matches
 * the adapter's image language are dropped. Failed responses other than 429 store an empty path
 * without notifying.
 */
package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionBaseExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

import retrofit2.Response;

final class ShowImagesCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Captured when the request is made and read only when the response arrives, so the list may
     * have changed in between.
     */
    final String key;
    final CollectionAdapter adapter;
    final int position;

    ShowImagesCallback(String key, CollectionAdapter adapter, int position) {
        super(1);
        this.key = key;
        this.adapter = adapter;
        this.position = position;
    }

    public final void onImagesLoaded(Response<Images> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Ignore responses that belong to an outdated key
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.key, this.adapter.getImageLanguage())) {
            return;
        }
        // A successful response with a null body falls through to the failure branch below; its
        // code is not 429, so the show gets an empty path.
        if(it.isSuccessful() && it.body() != null) {
            // The path update and the notification below are both guarded by this range check.
            if(this.position >= 0 && this.position < CollectionAdapter.getShows(this.adapter).size()) {
                Images images = it.body();
                List<SingleImage> backdrops;
                if(images == null) {
                    backdrops = null;
                } else {
                    backdrops = images.getBackdrops();
                }

                TraktCollectionBaseExtended show;
                String filePath = null;
                // Example: two backdrops and three posters store the first backdrop's file_path.
                // No backdrops and three posters store the first poster's path. Neither stores an
                // empty path.
                if(backdrops != null && !backdrops.isEmpty()) {
                    // Prefer the first backdrop
                    show = (TraktCollectionShowExtended) CollectionAdapter.getShows(this.adapter).get(this.position);
                    Images backdropImages = it.body();
                    if(backdropImages != null) {
                        List<SingleImage> backdropList = backdropImages.getBackdrops();
                        if(backdropList != null) {
                            SingleImage image = backdropList.get(0);
                            if(image != null) {
                                filePath = image.getFile_path();
                            }
                        }
                    }
                    // A null first image or a null file_path is stored as an empty string, never
                    // as null.
                    show.setImagePath(filePath == null ? "" : filePath);
                } else {
                    Images posterImages = it.body();
                    List<SingleImage> posters;
                    if(posterImages == null) {
                        posters = null;
                    } else {
                        posters = posterImages.getPosters();
                    }

                    if(posters == null || posters.isEmpty()) {
                        ((TraktCollectionShowExtended) CollectionAdapter.getShows(this.adapter).get(this.position)).setImagePath("");
                    } else {
                        // Fall back to the first poster
                        show = (TraktCollectionShowExtended) CollectionAdapter.getShows(this.adapter).get(this.position);
                        Images posterImages1 = it.body();
                        if(posterImages1 != null) {
                            List<SingleImage> posterList = posterImages1.getPosters();
                            if(posterList != null) {
                                SingleImage image = posterList.get(0);
                                if(image != null) {
                                    filePath = image.getFile_path();
                                }
                            }
                        }
                        show.setImagePath(filePath == null ? "" : filePath);
                    }
                }
                // Only this success path notifies the adapter; the failure branch below changes
                // the item without redrawing the row.
                this.adapter.notifyItemChanged(this.position);
            }

            return;
        }

        // A rate-limited request (429) leaves the image path unset
        if(it.code() != 429 && ViewExtensionsKt.isValidIndex(this.position, CollectionAdapter.getShows(this.adapter))) {
            ((TraktCollectionShowExtended) CollectionAdapter.getShows(this.adapter).get(this.position)).setImagePath("");
        }

    }

    /**
     * Entry point as a Function1: casts the argument to a Response, handles it and returns Unit.
     */
    @Override
    public Object invoke(Object response) {
        this.onImagesLoaded((Response)response);
        return kotlin.Unit.INSTANCE;
    }
}
