package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;

import c.r.i0;
import k.s1;
import kotlin.e0;
import kotlin.l0.c.l;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Applies the same image choice to a movie in the paging adapter: the first backdrop, else the
 * first poster, else an empty string.
 */
final class MovieImageResponseHandler extends p implements l<s1<Images>, e0> {
    final int position;
    final MoviePagingAdapter owner;

    MovieImageResponseHandler(int position, MoviePagingAdapter owner) {
        super(1);

        this.position = position;
        this.owner = owner;
    }

    @Override
    public e0 o(s1<Images> response) {
        onImagesLoaded(response);
        return e0.a;
    }

    public final void onImagesLoaded(s1<Images> data) {
        TraktExtendedMovie item;
        String path;

        o.e(data, "it");
        // A passing status with no body counts as failure here, so the branch below clears the
        // path unless the status is 429.
        boolean success = data.f() && data.a() != null;

        if (success) {

            // position was fixed when the request was queued, so it is checked against the items
            // present when the response arrives.
            if (ViewExtensionsKt.isValidIndex(position, owner.getItems())) {
                Images imagesWrapper = data.a();
                Collection<SingleImage> backdropList;
                if (imagesWrapper == null) {
                    backdropList = null;
                } else {
                    backdropList = imagesWrapper.getBackdrops();
                }
                boolean backdropEmpty = backdropList == null || backdropList.isEmpty();

                if (!backdropEmpty) {
                    i0<TraktExtendedMovie> backdrops = owner.getItems();
                    if (backdrops == null) {
                        item = null;
                    } else {
                        item = backdrops.get(position);
                    }
                    if (item != null) {
                        path = null;
                        Images images = data.a();
                        if (images != null) {
                            List<SingleImage> list2 = images.getBackdrops();
                            if (list2 != null) {
                                SingleImage singleImage = list2.get(0);
                                if (singleImage != null) {
                                    path = singleImage.getFile_path();
                                }
                            }
                        }
                        item.setImagePath(String.valueOf(path));
                    }
                } else {
                    Images posterWrapper = data.a();
                    Collection<SingleImage> posters;
                    if (posterWrapper == null) {
                        posters = null;
                    } else {
                        posters = posterWrapper.getPosters();
                    }

                    boolean postersEmpty = posters == null || posters.isEmpty();

                    if (postersEmpty) {
                        i0<TraktExtendedMovie> posters2 = owner.getItems();
                        if (posters2 == null) {
                            item = null;
                        } else {
                            item = posters2.get(position);
                        }
                        if (item != null) {
                            item.setImagePath("");
                        }
                    } else {
                        i0<TraktExtendedMovie> list = owner.getItems();
                        if (list == null) {
                            item = null;
                        } else {
                            item = list.get(position);
                        }
                        if (item != null) {
                            path = null;
                            Images images3 = data.a();
                            if (images3 != null) {
                                List<SingleImage> posters3 = images3.getPosters();
                                if (posters3 != null) {
                                    // The emptiness check above guarantees at least one poster
                                    // here.
                                    SingleImage singleImage = posters3.get(0);
                                    if (singleImage != null) {
                                        path = singleImage.getFile_path();
                                    }
                                }
                            }
                            item.setImagePath(String.valueOf(path));
                        }
                    }
                }
            }
            // Sent even when the position is out of range and no movie was updated.
            owner.onExtendedInfoLoaded(position, ExtendedInfoLevel.Image);
        } else if (data.b() != 429 && ViewExtensionsKt.isValidIndex(position, owner.getItems())) {
            // A rate-limited request (HTTP 429) leaves the item untouched
            i0<TraktExtendedMovie> pagedList = owner.getItems();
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
