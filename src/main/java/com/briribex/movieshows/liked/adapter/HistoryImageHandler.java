/*
 * Applies an Images response to one row of a HistoryAdapter's paged list, either storing an image
 * path or clearing it. A successful response with a body picks the first backdrop, then the first
 * poster, writes its file path onto the item at the stored index and then calls notifyItemChanged
 * with the Image payload. A failed response, unless its code is 429, writes an empty path and
 * leaves the row unrefreshed. Every write re-reads adapter.getCurrentList(), so it goes to
 * whichever list the adapter holds when the response arrives.
 */
package com.briribex.movieshows.liked.adapter;

import androidx.paging.PagedList;

import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success handler for an Images request on the history adapter. It stores at most one image path
 * on the item at index.
 */
final class HistoryImageHandler extends Lambda implements Function1 {

    /**
     * Adapter position captured when the request was set up; it can be stale by the time the
     * response arrives.
     */
    final int index;
    /**
     * Adapter whose current list is read and written; each access calls getCurrentList() again.
     */
    final HistoryAdapter adapter;

    HistoryImageHandler(int index, HistoryAdapter adapter) {
        super(1);
        this.index = index;
        this.adapter = adapter;
    }

    /**
     * Two kinds of response are handled. A successful one with data present writes a path.
     * Any other response, except 429, clears the path.
     */
    public final void handleHistoryImage(final retrofit2.Response<Images> it) {
        if (it.isSuccessful() && it.body() != null) {
            // The index is rechecked against the current list; if the list has shrunk or been
            // replaced, the write is skipped but the notifyItemChanged call below still runs.
            if (ViewExtensionsKt.isValidIndex(index, adapter.getCurrentList())) {
                String imagePath = null;

                Images images = it.body();
                Collection<SingleImage> backdrops = images == null ? null : images.getBackdrops();
                // A null list and an empty list are treated the same way, so both go to the poster
                // fallback.
                boolean noBackdrops = backdrops == null || backdrops.isEmpty();
                // Prefer the first backdrop, fall back to the first poster
                if (!noBackdrops) {
                    PagedList<TraktHistoryItem> historyList = adapter.getCurrentList();
                    // Typed as TraktListItem so that setImagePath is reached through the base
                    // type.
                    TraktListItem historyItem = null;
                    if (historyList != null) {
                        historyItem = historyList.get(index);
                    }
                    if (historyItem != null) {
                        Images body = it.body();
                        List<SingleImage> backdropList = null;
                        if (body != null) {
                            backdropList = body.getBackdrops();
                        }
                        // Reset here so a missing backdrop list or null first entry stores ""
                        // rather than a leftover value.
                        imagePath = null;
                        if (backdropList != null) {
                            // Only element 0 is read; the size check above guarantees it exists,
                            // but the entry itself may be null.
                            SingleImage traktImage = backdropList.get(0);
                            if (traktImage != null) imagePath = traktImage.getFile_path();
                        }
                        // Null becomes "", so a backdrop with no file path still marks the item as
                        // having no image instead of leaving the field unset.
                        historyItem.setImagePath(imagePath != null ? String.valueOf(imagePath) : "");
                    }
                } else {

                    Images posterImages = it.body();
                    Collection<SingleImage> posters = null;
                    if (posterImages != null) {
                        posters = posterImages.getPosters();
                    }
                    // Same null-or-empty rule as for backdrops; for example, a body with zero
                    // backdrops and zero posters takes the branch below and stores "".
                    boolean noPosters = posters == null || posters.isEmpty();


                    // With neither backdrops nor posters, the path is cleared explicitly so the
                    // row shows no image.
                    if (noPosters) {
                        PagedList<TraktHistoryItem> historyList = adapter.getCurrentList();
                        TraktHistoryItem traktHistoryItem = null;
                        if (historyList != null) {
                            traktHistoryItem = historyList.get(index);
                        }
                        if (traktHistoryItem != null) {
                            traktHistoryItem.setImagePath("");
                        }
                    } else {
                        PagedList<TraktHistoryItem> historyList = adapter.getCurrentList();
                        TraktListItem historyItem = null;
                        if (historyList != null) {
                            historyItem = historyList.get(index);
                        }
                        if (historyItem != null) {
                            Images body = it.body();

                            List<SingleImage> posterList = null;
                            if (body != null) {
                                posterList = body.getPosters();
                            }

                            imagePath = null;
                            if (posterList != null) {

                                // Second fallback level: a body with zero backdrops and posters
                                // [p0, p1] stores p0's file path, or "" if p0 or its path is null.
                                SingleImage traktImage = posterList.get(0);
                                if (traktImage != null)
                                    imagePath = traktImage.getFile_path();
                            }
                            historyItem.setImagePath(imagePath != null ? String.valueOf(imagePath) : "");
                        }
                    }
                }
            }
            // Runs for every successful response with a body, even when the index check failed, so
            // a stale index only refreshes whatever row now sits at that position.
            adapter.notifyItemChanged(index, ExtendedInfoLevel.Image);
        } else {
            // 429 (too many requests) leaves the image path untouched
            if (it.code() != 429) {
                // Failed responses clear the path but do not call notifyItemChanged.
                if (ViewExtensionsKt.isValidIndex(index, adapter.getCurrentList())) {
                    // Same clearing write as the no-image branch above; for example, a 404 or 500
                    // response stores "" on the item.
                    PagedList<TraktHistoryItem> historyList = adapter.getCurrentList();
                    TraktHistoryItem item = null;
                    if (historyList != null) {
                        item = historyList.get(index);
                    }
                    if (item != null) {
                        item.setImagePath("");
                    }
                }
            }
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Function1 entry point: the argument must be a retrofit2 Response of Images or the cast
        // throws; the result is always Unit.
        handleHistoryImage((retrofit2.Response<Images>) p1);
        return Unit.INSTANCE;
    }
}
