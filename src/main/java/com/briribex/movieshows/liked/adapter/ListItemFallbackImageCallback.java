/*
 * Handles an images response for one row of a CustomListAdapter, identified by the position given
 * at construction. On a successful body and a valid index it stores the first backdrop's file path
 * on the row, else the first poster's, else an empty path, then notifies the adapter with the
 * Image payload. An unsuccessful response other than code 429 clears the row's path.
 * ListItemFallbackImageRequest installs an instance as a ResponseCallback's onSuccess handler, and
 * invoke forwards to onResponse.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements Function1 so it can be stored as a success handler; the return value is always Unit.
 */
final class ListItemFallbackImageCallback implements Function1<retrofit2.Response<Images>, Unit> {
    /**
     * Row index captured when the request was set up; the items are read again at response time,
     * so the index is checked against the current items each time.
     */
    final int position;
    final CustomListAdapter mediaViewModel;

    ListItemFallbackImageCallback(int position, CustomListAdapter mediaViewModel) {
        this.position = position;
        this.mediaViewModel = mediaViewModel;
    }

    public final void onResponse(retrofit2.Response<Images> response) {
        String path = null;
        // notifyItemChanged runs for every successful body, whether or not the index check passed.
        if (response.isSuccessful() && response.body() != null) {
            // Guards every items.get(position) below; an index outside the items leaves all rows
            // untouched.
            if (ViewExtensionsKt.isValidIndex(position, CustomListAdapter.getItems(mediaViewModel))) {
                Images images = response.body();
                List<SingleImage> backdrops = images == null ? null : images.getBackdrops();
                TraktListItem item;
                // Backdrops take priority: posters are only read when the backdrop list is null or
                // empty.
                if (backdrops != null && !backdrops.isEmpty()) {
                    List<TraktCustomListItemExtended> items = CustomListAdapter.getItems(mediaViewModel);
                    // A null row at this index skips the write; the notify below still runs.
                    item = items == null ? null : items.get(position);
                    if (item != null) {
                        Images body = response.body();
                        if (body != null) {
                            List<SingleImage> bodyBackdrops = body.getBackdrops();
                            if (bodyBackdrops != null) {
                                // Only the first backdrop is used; with three backdrops the path
                                // comes from index 0.
                                SingleImage image = bodyBackdrops.get(0);
                                if (image != null) {
                                    path = image.getFile_path();
                                }
                            }
                        }
                        // A null first entry or file path becomes "" here, as in the no-image
                        // branch below.
                        item.setImagePath(path != null ? String.valueOf(path) : "");
                    }
                } else {
                    Images postersBody = response.body();
                    // Posters are checked only after no backdrop was found; with both lists empty
                    // the path is cleared.
                    List<SingleImage> posters = postersBody == null ? null : postersBody.getPosters();
                    if (posters == null || posters.isEmpty()) {
                        // No image at all, clear the path
                        List<TraktCustomListItemExtended> items = CustomListAdapter.getItems(mediaViewModel);
                        TraktCustomListItemExtended extended = items == null ? null : items.get(position);
                        if (extended != null) {
                            extended.setImagePath("");
                        }
                    } else {
                        List<TraktCustomListItemExtended> items = CustomListAdapter.getItems(mediaViewModel);
                        item = items == null ? null : items.get(position);
                        if (item != null) {
                            Images body = response.body();
                            if (body != null) {
                                List<SingleImage> bodyPosters = body.getPosters();
                                if (bodyPosters != null) {
                                    SingleImage image = bodyPosters.get(0);
                                    if (image != null) {
                                        path = image.getFile_path();
                                    }
                                }
                            }
                            item.setImagePath(path != null ? String.valueOf(path) : "");
                        }
                    }
                }
            }
            // Passes ExtendedInfoLevel.Image as the payload, which RecyclerView hands to
            // onBindViewHolder's payload list for this row.
            mediaViewModel.notifyItemChanged(position, ExtendedInfoLevel.Image);
        } else if (response.code() != 429
                && ViewExtensionsKt.isValidIndex(position, CustomListAdapter.getItems(mediaViewModel))) {
            // An unsuccessful response whose code() is not 429 clears the path for a valid index.
            // With 429 the row is left as it was. notifyItemChanged is not called on either path.
            List<TraktCustomListItemExtended> items = CustomListAdapter.getItems(mediaViewModel);
            TraktCustomListItemExtended extended = items == null ? null : items.get(position);
            if (extended != null) {
                extended.setImagePath("");
            }
        }
    }

    /**
     * Function1 entry point; it runs onResponse and returns Unit.INSTANCE.
     */
    @Override
    public Unit invoke(retrofit2.Response<Images> response) {
        onResponse(response);
        return Unit.INSTANCE;
    }
}
