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
 * on the item at $index.
 */
final class HistoryImageHandler extends Lambda implements Function1 {

    final int $index;
    final HistoryAdapter this$0;

    HistoryImageHandler(int $index, HistoryAdapter this$0) {
        super(1);
        this.$index = $index;
        this.this$0 = this$0;
    }

    /**
     * Two kinds of response are handled. One where it.f() holds and data is present writes a path.
     * Any other response, except 429, clears the path.
     */
    public final void handleHistoryImage(final retrofit2.Response<Images> it) {
        if (it.isSuccessful() && it.body() != null) {
            // The index is checked against the current list before any write. A stale index skips
            // the path update.
            if (ViewExtensionsKt.isValidIndex($index, this$0.getCurrentList())) {
                String imagePath = null;

                Images images = it.body();
                Collection<SingleImage> backdrops = images == null ? null : images.getBackdrops();
                // A null and an empty backdrop list both count as having no backdrop.
                boolean flag6 = backdrops == null || backdrops.isEmpty();
                // Prefer the first backdrop, fall back to the first poster
                if (!flag6) {
                    PagedList<TraktHistoryItem> historyList = this$0.getCurrentList();
                    TraktListItem historyItemNew = null;
                    if (historyList != null) {
                        historyItemNew = (TraktHistoryItem) historyList.get($index);
                    }
                    if (historyItemNew != null) {
                        Images newimages = it.body();
                        List<SingleImage> backdropList = null;
                        if (newimages != null) {
                            backdropList = newimages.getBackdrops();
                        }
                        imagePath = null;
                        if (backdropList != null) {
                            // Only the first backdrop is used. A null element or file path leaves
                            // imagePath null.
                            SingleImage traktImage = (SingleImage) backdropList.get(0);
                            if (traktImage != null) imagePath = traktImage.getFile_path();
                        }
                        historyItemNew.setImagePath(imagePath != null ? String.valueOf(imagePath) : "");
                    }
                } else {

                    Images newimages2 = it.body();
                    Collection<SingleImage> posters = null;
                    if (newimages2 != null) {
                        posters = newimages2.getPosters();
                    }
                    boolean flag5 = posters == null || posters.isEmpty();


                    // With neither backdrops nor posters, an empty path is stored. This is the
                    // same value failed responses store below.
                    if (flag5) {
                        PagedList<TraktHistoryItem> historyList2 = this$0.getCurrentList();
                        TraktHistoryItem traktHistoryItem = null;
                        if (historyList2 != null) {
                            traktHistoryItem = (TraktHistoryItem) historyList2.get($index);
                        }
                        if (traktHistoryItem != null) {
                            traktHistoryItem.setImagePath("");
                        }
                    } else {
                        PagedList<TraktHistoryItem> historyList3 = this$0.getCurrentList();
                        TraktListItem historyItemNew2 = null;
                        if (historyList3 != null) {
                            historyItemNew2 = (TraktHistoryItem) historyList3.get($index);
                        }
                        if (historyItemNew2 != null) {
                            Images newimages3 = it.body();

                            List<SingleImage> posters2 = null;
                            if (newimages3 != null) {
                                posters2 = newimages3.getPosters();
                            }

                            imagePath = null;
                            if (posters2 != null) {

                                // Only the first poster is used, and only when no backdrop exists.
                                SingleImage traktImage3 = (SingleImage) posters2.get(0);
                                if (traktImage3 != null)
                                    imagePath = traktImage3.getFile_path();
                            }
                            historyItemNew2.setImagePath(imagePath != null ? String.valueOf(imagePath) : "");
                        }
                    }
                }
            }
            // Runs after any response with data, whether or not a path was written or the index
            // was valid.
            this$0.notifyItemChanged($index, ExtendedInfoLevel.Image);
        } else {
            // 429 (too many requests) leaves the image path untouched
            if (it.code() != 429) {
                // Failed responses clear the path but do not call this$0.q.
                if (ViewExtensionsKt.isValidIndex($index, this$0.getCurrentList())) {
                    PagedList<TraktHistoryItem> historyList5 = this$0.getCurrentList();
                    TraktHistoryItem item = null;
                    if (historyList5 != null) {
                        item = historyList5.get($index);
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
        handleHistoryImage((retrofit2.Response<Images>) p1);
        return Unit.INSTANCE;
    }
}
