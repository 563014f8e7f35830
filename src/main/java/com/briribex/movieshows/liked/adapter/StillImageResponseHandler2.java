/*
 * Applies a TMDB still-image response to one row of a TraktSearchAdapter. When the body holds at
 * least one still, the first still's file path is stored on the item and the row is notified with
 * the Image payload. An empty still list, a failed response or a missing body instead hands the
 * row to TraktSearchAdapter.retryShowImage with the saved query. In every case nothing happens if
 * the position no longer fits the current list.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StillImageResponseHandler2 extends Lambda implements Function1 {
    final int index;
    final TraktSearchAdapter viewModel;
    /**
     * Forwarded unchanged to retryShowImage.
     */
    final String query;

    StillImageResponseHandler2(int index, TraktSearchAdapter viewModel, String query) {
        super(1);
        this.index = index;
        this.viewModel = viewModel;
        this.query = query;
    }

    public final void onResponse(retrofit2.Response<Images> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.isSuccessful() && it.body() != null) {
            // Stops before reading the body when the position is gone from the current list. No
            // retry is made in that case either.
            if (!ViewExtensionsKt.isValidIndex(this.index, this.viewModel.getCurrentList())) {
                return;
            }

            Images images = it.body();
            String filePath = null;
            Collection stills;
            if (images == null) {
                stills = null;
            } else {
                stills = images.getStills();
            }

            if (stills != null && !stills.isEmpty()) {
                androidx.paging.PagedList<TraktSearchItem> currentList = this.viewModel.getCurrentList();
                TraktListItem item;
                if (currentList == null) {
                    item = null;
                } else {
                    // get may return null for an unloaded placeholder. The row is still notified
                    // below.
                    item = currentList.get(this.index);
                }

                if (item != null) {
                    images = it.body();
                    if (images != null) {
                        List<SingleImage> stillList = images.getStills();
                        if (stillList != null) {
                            SingleImage image = stillList.get(0);
                            if (image != null) {
                                filePath = image.getFile_path();
                            }
                        }
                    }
                    // An empty path is stored for a still that has no file path.
                    item.setImagePath(filePath != null ? String.valueOf(filePath) : "");
                }

                this.viewModel.notifyItemChanged(this.index, ExtendedInfoLevel.Image);
                // Returning here skips the retry at the end of the method.
                return;
            }
        } else if (!ViewExtensionsKt.isValidIndex(this.index, this.viewModel.getCurrentList())) {
            return;
        }

        // No still image available or the request failed
        TraktSearchAdapter.retryShowImage(this.viewModel, this.index, this.query);
    }

    @Override
    public Object invoke(Object response) {
        this.onResponse((retrofit2.Response) response);
        return Unit.INSTANCE;
    }

}
