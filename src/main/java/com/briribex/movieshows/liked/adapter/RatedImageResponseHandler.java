package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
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
 * Sets the image path of one rated item from an image response: the first backdrop, else the first
 * poster, else an empty string.
 */
final class RatedImageResponseHandler extends p implements l<s1<Images>, e0> {
    final int position;
    final RatedMediaAdapter owner;

    RatedImageResponseHandler(int position, RatedMediaAdapter owner) {
        super(1);

        this.position = position;
        this.owner = owner;
    }

    @Override
    public e0 o(s1<Images> response) {
        onImagesLoaded(response);
        return e0.a;
    }

    public final void onImagesLoaded(s1<Images> it) {
        TraktRatedMediaExtended item;
        String path;
        o.e(it, "it");

        // Only this branch notifies the adapter; any other response except 429 just clears the
        // path.
        if (it.f() && it.a() != null) {
            // position was fixed when the request was queued, so it is checked against the items
            // present now.
            if (ViewExtensionsKt.isValidIndex(position, owner.getItems())) {
                Images imagesWrapper = it.a();
                Collection<SingleImage> backdropList;
                if (imagesWrapper == null) {
                    backdropList = null;
                } else {
                    backdropList = imagesWrapper.getBackdrops();
                }
                boolean backdropEmpty = backdropList == null || backdropList.isEmpty();

                if (!backdropEmpty) {
                    i0<TraktRatedMediaExtended> backdrops = owner.getItems();
                    if (backdrops == null) {
                        item = null;
                    } else {
                        item = backdrops.get(position);
                    }
                    if (item != null) {
                        path = null;
                        Images images = it.a();
                        if (images != null) {
                            List<SingleImage> list2 = images.getBackdrops();
                            if (list2 != null) {
                                // The emptiness check above guarantees at least one backdrop here.
                                SingleImage singleImage = list2.get(0);
                                if (singleImage != null) {
                                    path = singleImage.getFile_path();
                                }
                            }
                        }
                        item.setImagePath(String.valueOf(path));
                    }
                } else {
                    Images posterWrapper = it.a();
                    Collection<SingleImage> posters;
                    if (posterWrapper == null) {
                        posters = null;
                    } else {
                        posters = posterWrapper.getPosters();
                    }

                    if (posters == null || posters.isEmpty()) {
                        i0<TraktRatedMediaExtended> posters2 = owner.getItems();
                        if (posters2 == null) {
                            item = null;
                        } else {
                            item = posters2.get(position);
                        }
                        if (item != null) {
                            // The path becomes an empty string, not null, when the response holds
                            // neither backdrops nor posters.
                            item.setImagePath("");
                        }
                    } else {
                        i0<TraktRatedMediaExtended> list = owner.getItems();
                        if (list == null) {
                            item = null;
                        } else {
                            item = list.get(position);
                        }
                        if (item != null) {
                            path = null;
                            Images images3 = it.a();
                            if (images3 != null) {
                                List<SingleImage> pl = images3.getPosters();
                                if (pl != null) {
                                    SingleImage singleImage = pl.get(0);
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
            // Sent even when the position is out of range and no item was updated.
            owner.onExtendedInfoLoaded(position, ExtendedInfoLevel.Image);
        } else if (it.b() != 429 && ViewExtensionsKt.isValidIndex(position, owner.getItems())) {
            // A rate-limited request (HTTP 429) leaves the item untouched
            i0<TraktRatedMediaExtended> pagedList = owner.getItems();
            if (pagedList != null) {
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
