/*
 * Handles an image-lookup response for one row of a RatedMediaAdapter, storing an image path on
 * that row's TraktRatedMediaExtended. A successful response with a body picks the first backdrop's
 * file path, falling back to the first poster's and then to an empty string. It afterwards calls
 * owner.onExtendedInfoLoaded with ExtendedInfoLevel.Image. An unsuccessful response whose code is
 * not 429 empties the path and does not notify the owner. Each read goes through owner.getItems()
 * and the stored position, checked with isValidIndex first.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;

import androidx.paging.PagedList;
import retrofit2.Response;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RatedImageResponseHandler extends Lambda<Unit> implements Function1<Response<Images>, Unit> {
    final int position;
    final RatedMediaAdapter owner;

    RatedImageResponseHandler(int position, RatedMediaAdapter owner) {
        super(1);

        this.position = position;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Response<Images> response) {
        onImagesLoaded(response);
        return Unit.INSTANCE;
    }

    public final void onImagesLoaded(Response<Images> it) {
        TraktRatedMediaExtended item;
        String path;
        Intrinsics.checkNotNullParameter(it, "it");

        // isSuccessful covers HTTP 2xx; a 2xx with a null body is routed to the failure branch,
        // where the path is emptied.
        if (it.isSuccessful() && it.body() != null) {
            // An out-of-range position skips every write, but the owner is still notified below.
            if (ViewExtensionsKt.isValidIndex(position, owner.getItems())) {
                Images imagesWrapper = it.body();
                Collection<SingleImage> backdropList;
                if (imagesWrapper == null) {
                    backdropList = null;
                } else {
                    backdropList = imagesWrapper.getBackdrops();
                }
                // Null and empty backdrop lists are treated alike.
                boolean backdropEmpty = backdropList == null || backdropList.isEmpty();

                if (!backdropEmpty) {
                    PagedList<TraktRatedMediaExtended> backdrops = owner.getItems();
                    if (backdrops == null) {
                        item = null;
                    } else {
                        // A placeholder in the PagedList comes back as null and is left untouched.
                        item = backdrops.get(position);
                    }
                    if (item != null) {
                        path = null;
                        Images images = it.body();
                        if (images != null) {
                            List<SingleImage> list2 = images.getBackdrops();
                            if (list2 != null) {
                                SingleImage singleImage = list2.get(0);
                                if (singleImage != null) {
                                    // Only the first backdrop is read; e.g. ["/x.jpg", "/y.jpg"]
                                    // yields "/x.jpg".
                                    path = singleImage.getFile_path();
                                }
                            }
                        }
                        // A null entry and a null file path both become "", so the stored path is
                        // never null.
                        item.setImagePath(path != null ? String.valueOf(path) : "");
                    }
                } else {
                    Images posterWrapper = it.body();
                    Collection<SingleImage> posters;
                    if (posterWrapper == null) {
                        posters = null;
                    } else {
                        posters = posterWrapper.getPosters();
                    }

                    // Reached when backdrops are null or empty; a null or empty poster list then
                    // leaves the row with an empty path.
                    if (posters == null || posters.isEmpty()) {
                        PagedList<TraktRatedMediaExtended> posters2 = owner.getItems();
                        if (posters2 == null) {
                            item = null;
                        } else {
                            item = posters2.get(position);
                        }
                        if (item != null) {
                            item.setImagePath("");
                        }
                    } else {
                        PagedList<TraktRatedMediaExtended> list = owner.getItems();
                        if (list == null) {
                            item = null;
                        } else {
                            item = list.get(position);
                        }
                        if (item != null) {
                            path = null;
                            Images images3 = it.body();
                            if (images3 != null) {
                                List<SingleImage> pl = images3.getPosters();
                                if (pl != null) {
                                    SingleImage singleImage = pl.get(0);
                                    if (singleImage != null) {
                                        // Example: no backdrops and posters ["/poster.jpg"] give
                                        // "/poster.jpg".
                                        path = singleImage.getFile_path();
                                    }
                                }
                            }
                            item.setImagePath(path != null ? String.valueOf(path) : "");
                        }
                    }
                }
            }
            // Notification happens for every successful response with a body, whether a real path,
            // an empty path or nothing was written.
            owner.onExtendedInfoLoaded(position, ExtendedInfoLevel.Image);
        } else if (it.code() != 429 && ViewExtensionsKt.isValidIndex(position, owner.getItems())) {
            // A rate-limited request (HTTP 429) leaves the item untouched
            PagedList<TraktRatedMediaExtended> pagedList = owner.getItems();
            if (pagedList != null) {
                // Failure branch, e.g. HTTP 500 or 404. A 429 skips it entirely, so any earlier
                // path survives.
                item = pagedList.get(position);
            } else {
                item = null;
            }
            if (item != null) {
                item.setImagePath("");
            }
        }
    }
}
