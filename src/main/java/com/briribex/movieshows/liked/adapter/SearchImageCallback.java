/*
 * Handles the response of a PeopleImagesResult request for one row of a TraktSearchAdapter. On a
 * successful response with a body and a still valid position, it sets the row's image path to the
 * first profile's file path, or to an empty path when there are no profiles, then notifies that
 * row with the Image payload so only its image rebinds. Other failures set an empty path without
 * notifying, while an HTTP 429 response leaves the path unchanged. The position is rechecked
 * against the current list, since the list may have changed while the request was running.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.models.tmdb.people.PeopleImages;
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;

final class SearchImageCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int position;
    final TraktSearchAdapter adapter;

    SearchImageCallback(int position, TraktSearchAdapter adapter) {
        super(1);
        this.position = position;
        this.adapter = adapter;
    }

    public final void onImagesResponse(retrofit2.Response<PeopleImagesResult> it) {
        if (it.isSuccessful() && it.body() != null && ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
            PeopleImagesResult result = it.body();
            Collection<PeopleImages> profiles = result != null ? result.getProfiles() : null;

            // Either branch ends in the Image payload notification below, whether a path was found
            // or not.
            if (profiles != null && !profiles.isEmpty()) {
                androidx.paging.PagedList<TraktSearchItem> currentList = this.adapter.getCurrentList();
                TraktListItem toEdit;
                if (currentList == null) {
                    toEdit = null;
                } else {
                    toEdit = currentList.get(this.position);
                }
                if (toEdit != null) {
                    Object filePath = null;
                    PeopleImagesResult body = it.body();
                    if (body != null) {
                        ArrayList<PeopleImages> profileList = body.getProfiles();
                        if (profileList != null) {
                            // The emptiness check above guarantees index 0 exists.
                            PeopleImages image = profileList.get(0);
                            if (image != null) {
                                filePath = image.getFile_path();
                            }
                        }
                    }

                    // A null file_path becomes an empty path, as when there are no profiles.
                    toEdit.setImagePath(filePath != null ? String.valueOf(filePath) : "");
                }
            } else {
                androidx.paging.PagedList<TraktSearchItem> currentList = this.adapter.getCurrentList();
                TraktSearchItem item = null;
                if (currentList != null) {
                    item = currentList.get(this.position);
                }

                if (item != null) {
                    item.setImagePath("");
                }
            }

            // The payload lets the adapter's payload-aware bind redraw only the image rather than
            // the whole row.
            this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
        } else if (it.code() != 429 && ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
            androidx.paging.PagedList<TraktSearchItem> currentList = this.adapter.getCurrentList();
            TraktSearchItem item = null;
            if (currentList != null) {
                item = currentList.get(this.position);
            }

            if (item != null) {
                item.setImagePath("");
            }
        }

    }

    @Override
    public Object invoke(Object response) {
        this.onImagesResponse((retrofit2.Response) response);
        return kotlin.Unit.INSTANCE;
    }
}
