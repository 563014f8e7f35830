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
 * Handles one image lookup for a custom list row. It uses the first still, and hands off to
 * loadImagesFor with the same key when no still is usable.
 */
final class ListItemImageCallback implements Function1<retrofit2.Response<Images>, Unit> {
    final int position;
    final CustomListAdapter mediaViewModel;
    final String key;

    ListItemImageCallback(int position, CustomListAdapter mediaViewModel, String key) {
        this.position = position;
        this.mediaViewModel = mediaViewModel;
        this.key = key;
    }

    /**
     * A position outside the current items returns before any row is read. Both the images and the
     * row are read again on every branch.
     */
    public final void onResponse(retrofit2.Response<Images> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (!ViewExtensionsKt.isValidIndex(position, CustomListAdapter.getItems(mediaViewModel))) {
                return;
            }
            Images images = response.body();
            String path = null;
            List<SingleImage> stills = images == null ? null : images.getStills();
            if (stills != null && !stills.isEmpty()) {
                List<TraktCustomListItemExtended> items = CustomListAdapter.getItems(mediaViewModel);
                TraktListItem item = items == null ? null : items.get(position);
                if (item != null) {
                    Images body = response.body();
                    if (body != null) {
                        List<SingleImage> bodyStills = body.getStills();
                        if (bodyStills != null) {
                            SingleImage image = bodyStills.get(0);
                            if (image != null) {
                                path = image.getFile_path();
                            }
                        }
                    }
                    // An empty path is stored when the first still or its file path is null.
                    item.setImagePath(path != null ? String.valueOf(path) : "");
                }
                // notifyItemChanged runs whenever stills were present, even if the row was null.
                mediaViewModel.notifyItemChanged(position, ExtendedInfoLevel.Image);
                return;
            }
        } else if (response.code() == 429
                || !ViewExtensionsKt.isValidIndex(position, CustomListAdapter.getItems(mediaViewModel))) {
            // A code() of 429, or a position outside the items, stops here with no further lookup.
            // Any other unsuccessful response falls through to access$loadShowImages.
            return;
        }
        // No still found, try another image source
        CustomListAdapter.access$loadShowImages(mediaViewModel, position, key);
    }

    @Override
    public Unit invoke(retrofit2.Response<Images> response) {
        onResponse(response);
        return Unit.INSTANCE;
    }
}
