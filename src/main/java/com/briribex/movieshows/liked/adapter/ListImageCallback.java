/*
 * Handles an image-lookup response for one row of a CustomListAdapter. A successful response with
 * a body stores an image path on the row's TraktCustomListItemExtended: the first backdrop, else
 * the first poster, else an empty string. It then calls owner.onExtendedInfoLoaded with
 * ExtendedInfoLevel.Image. An unsuccessful response other than HTTP 429 clears the row's image
 * path without notifying the owner. The position is fixed at construction, so each lookup re-reads
 * the adapter's items and checks that index before use.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;

import retrofit2.Response;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ListImageCallback extends Lambda<Unit> implements Function1<Response<Images>, Unit> {
    final int position;
    final CustomListAdapter owner;

    ListImageCallback(int position, CustomListAdapter owner) {
        super(1);
        this.position = position;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Response<Images> response) {
        onImageLoaded(response);
        return Unit.INSTANCE;
    }

    /**
     * Example: backdrops ["/b.jpg"] give "/b.jpg". No backdrops but posters ["/p.jpg"] give
     * "/p.jpg". Both empty or null give "".
     */
    public final void onImageLoaded(Response<Images> images) {
        TraktCustomListItemExtended traktItem;
        String path;
        Intrinsics.checkNotNullParameter(images, "it");
        if (images.isSuccessful() && images.body() != null) {
            // When the index is out of range the item is left alone, but the owner is still
            // notified below.
            if (ViewExtensionsKt.isValidIndex(position, CustomListAdapter.getItems(owner))) {
                Images images2 = images.body();
                Collection<SingleImage> backdrops;
                if (images2 == null) {
                    backdrops = null;
                } else {
                    backdrops = images2.getBackdrops();
                }

                // A null or empty backdrop list falls through to the poster check.
                if (backdrops != null && !backdrops.isEmpty()) {
                    List items = CustomListAdapter.getItems(owner);
                    if (items == null) {
                        traktItem = null;
                    } else {
                        // The element is cast to TraktCustomListItemExtended, so the adapter's
                        // list must hold that type at this position.
                        traktItem = (TraktCustomListItemExtended) items.get(position);
                    }
                    if (traktItem != null) {
                        path = null;
                        Images images3 = images.body();
                        if (images3 != null) {
                            List<SingleImage> backdrops2 = images3.getBackdrops();
                            if (backdrops2 != null) {
                                // Only the first backdrop is used; any others are ignored.
                                SingleImage singleImage = backdrops2.get(0);
                                if (singleImage != null) {
                                    path = singleImage.getFile_path();
                                }
                            }
                        }
                        // A first backdrop that is null or has a null path still yields an empty
                        // string rather than null.
                        traktItem.setImagePath(path != null ? String.valueOf(path) : "");
                    }
                } else {
                    Images images4 = images.body();
                    Collection<SingleImage> posters;
                    if (images4 == null) {
                        posters = null;
                    } else {
                        posters = images4.getPosters();
                    }
                    // Neither image kind is present, so the row gets an empty path instead of
                    // keeping any earlier value.
                    if (posters == null || posters.isEmpty()) {
                        List items = CustomListAdapter.getItems(owner);
                        if (items == null) {
                            traktItem = null;
                        } else {
                            traktItem = (TraktCustomListItemExtended) items.get(position);
                        }
                        if (traktItem != null) {
                            traktItem.setImagePath("");
                        }
                    } else {
                        List items = CustomListAdapter.getItems(owner);
                        if (items == null) {
                            traktItem = null;
                        } else {
                            traktItem = (TraktCustomListItemExtended) items.get(position);
                        }
                        if (traktItem != null) {
                            path = null;
                            Images images5 = images.body();
                            if (images5 != null) {
                                List<SingleImage> posters2 = images5.getPosters();
                                if (posters2 != null) {
                                    SingleImage singleImage2 = posters2.get(0);
                                    if (singleImage2 != null) {
                                        path = singleImage2.getFile_path();
                                    }
                                }
                            }
                            traktItem.setImagePath(path != null ? String.valueOf(path) : "");
                        }
                    }
                }
            }
            // Runs for every successful response with a body, whether or not an image path was
            // stored.
            owner.onExtendedInfoLoaded(position, ExtendedInfoLevel.Image);
        } else if (images.code() != 429
                && ViewExtensionsKt.isValidIndex(position, CustomListAdapter.getItems(owner))) {
            // A rate-limited request (HTTP 429) leaves the item untouched
            List items = CustomListAdapter.getItems(owner);
            // Failure path, e.g. HTTP 404 or 500: the path becomes empty and onExtendedInfoLoaded
            // is not called.
            if (items == null) {
                traktItem = null;
            } else {
                traktItem = (TraktCustomListItemExtended) items.get(position);
            }
            if (traktItem != null) {
                traktItem.setImagePath("");
            }
        }
    }
}
