/*
 * Handles an image-lookup response for one row of a MoviePagingAdapter. A successful response with
 * a body sets the row's TraktExtendedMovie image path to the first backdrop's file path, else the
 * first poster's, else an empty string. It then calls owner.onExtendedInfoLoaded with
 * ExtendedInfoLevel.Image. An unsuccessful response other than HTTP 429 empties the path without
 * notifying the owner. Each step re-reads owner.getItems() and guards the stored position before
 * indexing.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;

import androidx.paging.PagedList;
import retrofit2.Response;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MovieImageResponseHandler extends Lambda<Unit> implements Function1<Response<Images>, Unit> {
    final int position;
    final MoviePagingAdapter owner;

    MovieImageResponseHandler(int position, MoviePagingAdapter owner) {
        super(1);

        this.position = position;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Response<Images> response) {
        onImagesLoaded(response);
        return Unit.INSTANCE;
    }

    public final void onImagesLoaded(Response<Images> data) {
        TraktExtendedMovie item;
        String path;

        Intrinsics.checkNotNullParameter(data, "it");
        // isSuccessful covers HTTP 2xx; a 2xx response with a null body is treated like a failure
        // and goes to the else branch.
        boolean success = data.isSuccessful() && data.body() != null;

        if (success) {

            // If the position is no longer valid nothing is written, yet the owner is still
            // notified at the end of this branch.
            if (ViewExtensionsKt.isValidIndex(position, owner.getItems())) {
                Images imagesWrapper = data.body();
                Collection<SingleImage> backdropList;
                if (imagesWrapper == null) {
                    backdropList = null;
                } else {
                    backdropList = imagesWrapper.getBackdrops();
                }
                boolean backdropEmpty = backdropList == null || backdropList.isEmpty();

                if (!backdropEmpty) {
                    PagedList<TraktExtendedMovie> backdrops = owner.getItems();
                    if (backdrops == null) {
                        item = null;
                    } else {
                        // PagedList.get can return null for a placeholder not yet loaded; such a
                        // row is skipped.
                        item = backdrops.get(position);
                    }
                    if (item != null) {
                        path = null;
                        Images images = data.body();
                        if (images != null) {
                            List<SingleImage> list2 = images.getBackdrops();
                            if (list2 != null) {
                                SingleImage singleImage = list2.get(0);
                                if (singleImage != null) {
                                    // Example: backdrops ["/bg.jpg", "/bg2.jpg"] set the path to
                                    // "/bg.jpg"; later entries are ignored.
                                    path = singleImage.getFile_path();
                                }
                            }
                        }
                        // A null first entry or a null file path gives an empty string, never
                        // null.
                        item.setImagePath(path != null ? String.valueOf(path) : "");
                    }
                } else {
                    Images posterWrapper = data.body();
                    Collection<SingleImage> posters;
                    if (posterWrapper == null) {
                        posters = null;
                    } else {
                        posters = posterWrapper.getPosters();
                    }

                    // With backdrops null or empty, fall back to posters, e.g. posters ["/p.jpg"]
                    // give "/p.jpg".
                    boolean postersEmpty = posters == null || posters.isEmpty();

                    if (postersEmpty) {
                        PagedList<TraktExtendedMovie> posters2 = owner.getItems();
                        if (posters2 == null) {
                            item = null;
                        } else {
                            item = posters2.get(position);
                        }
                        if (item != null) {
                            // With no backdrop and no poster, the path is set to empty rather than
                            // left at its old value.
                            item.setImagePath("");
                        }
                    } else {
                        PagedList<TraktExtendedMovie> list = owner.getItems();
                        if (list == null) {
                            item = null;
                        } else {
                            // With posters present, the same first-entry rule applies to the
                            // poster list.
                            item = list.get(position);
                        }
                        if (item != null) {
                            path = null;
                            Images images3 = data.body();
                            if (images3 != null) {
                                List<SingleImage> posters3 = images3.getPosters();
                                if (posters3 != null) {
                                    SingleImage singleImage = posters3.get(0);
                                    if (singleImage != null) {
                                        path = singleImage.getFile_path();
                                    }
                                }
                            }
                            item.setImagePath(path != null ? String.valueOf(path) : "");
                        }
                    }
                }
            }
            // Called for every successful response with a body, including the no-image and
            // invalid-index cases.
            owner.onExtendedInfoLoaded(position, ExtendedInfoLevel.Image);
        } else if (data.code() != 429 && ViewExtensionsKt.isValidIndex(position, owner.getItems())) {
            // A rate-limited request (HTTP 429) leaves the item untouched
            PagedList<TraktExtendedMovie> pagedList = owner.getItems();
            // Reached for failures such as HTTP 404 or 500, or a 2xx with no body; the path is
            // emptied but no notification is sent.
            if (pagedList == null) {
                item = null;
            } else {
                item = pagedList.get(position);
            }
            if (item != null) {
                item.setImagePath("");
            }
        }
    }
}
