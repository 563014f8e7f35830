package com.briribex.movieshows.liked.adapter;

import androidx.paging.PagedList;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success handler for an Images request on the show paged list adapter. It stores at most one
 * image path on the show at $index.
 */
final class ShowImageHandler extends Lambda implements Function1 {

    final int $index;
    final ShowPagedListAdapter this$0;

    ShowImageHandler(int $index, ShowPagedListAdapter this$0) {
        super(1);
        this.$index = $index;
        this.this$0 = this$0;
    }

    public final void handleShowImage(final retrofit2.Response<Images> it) {

        // Two kinds of response are handled. One where it.f() holds and data is present writes a
        // path. Any other response, except 429, clears the path.
        if (it.isSuccessful() && it.body() != null) {

            // The index is rechecked against the current list. A stale index skips the write but
            // still reaches this$0.q below.
            if (ViewExtensionsKt.isValidIndex($index, this$0.getCurrentList())) {

                Images images = it.body();

                Collection<SingleImage> backdrops = images == null ? null : images.getBackdrops();

                // A null and an empty backdrop list both count as having no backdrop.
                boolean flag5 = backdrops == null || backdrops.isEmpty();
                String imagePath = null;

                // Prefer the first backdrop, fall back to the first poster
                if (!flag5) {
                    PagedList<TraktExtendedTVShow> list2 = this$0.getCurrentList();
                    TraktItem show1 = null;
                    if (list2 != null) {
                        show1 = (TraktExtendedTVShow) list2.get($index);
                    }
                    if (show1 != null) {
                        Images images3 = it.body();
                        List<SingleImage> backdropList = null;
                        if (images3 != null)
                            backdropList = images3.getBackdrops();

                        if (backdropList != null) {
                            // Only the first backdrop is used. A null element or file path leaves
                            // imagePath null.
                            SingleImage traktImage = (SingleImage) backdropList.get(0);
                            if (traktImage != null) imagePath = traktImage.getFile_path();
                        }
                        show1.setImagePath(imagePath != null ? String.valueOf(imagePath) : "");
                    }
                } else {
                    Images images2 = it.body();
                    Collection<SingleImage> posters2 = null;
                    if (images2 != null)
                        posters2 = images2.getPosters();
                    boolean flag6 = posters2 == null || posters2.isEmpty();

                    // With neither backdrops nor posters, an empty path is stored. This is the
                    // same value failed responses store below.
                    if (flag6) {
                        PagedList<TraktExtendedTVShow> list5 = this$0.getCurrentList();
                        TraktExtendedTVShow traktExtendedTVShow = null;
                        if (list5 != null)
                            traktExtendedTVShow = (TraktExtendedTVShow) list5.get($index);
                        if (traktExtendedTVShow != null) {
                            traktExtendedTVShow.setImagePath("");
                        }
                    } else {
                        PagedList<TraktExtendedTVShow> list6 = this$0.getCurrentList();
                        TraktItem show2 = null;
                        if (list6 != null) show2 = (TraktExtendedTVShow) list6.get($index);
                        if (show2 != null) {
                            Images images6 = it.body();
                            List<SingleImage> posterList = null;
                            if (images6 != null)
                                posterList = images6.getPosters();

                            if (posterList != null) {

                                // Only the first poster is used, and only when no backdrop exists.
                                SingleImage traktImage4 = (SingleImage) posterList.get(0);
                                if (traktImage4 != null) imagePath = traktImage4.getFile_path();
                            }
                            show2.setImagePath(imagePath != null ? String.valueOf(imagePath) : "");
                        }
                    }
                }
            }

            // Runs after any response with data, whether or not a path was written.
            this$0.notifyItemChanged($index, ExtendedInfoLevel.Image);

        } else {
            // 429 (too many requests) leaves the image path untouched
            if (it.code() != 429) {
                // Failed responses clear the path but do not call this$0.q.
                if (ViewExtensionsKt.isValidIndex($index, this$0.getCurrentList())) {

                    PagedList<TraktExtendedTVShow> list7 = this$0.getCurrentList();
                    TraktExtendedTVShow traktExtendedTVShow3 = null;
                    if (list7 != null)
                        traktExtendedTVShow3 = (TraktExtendedTVShow) list7.get($index);
                    if (traktExtendedTVShow3 != null) {
                        traktExtendedTVShow3.setImagePath("");
                    }

                }
            }
        }
    }

    @Override
    public Object invoke(Object p1) {
        handleShowImage((retrofit2.Response<Images>) p1);
        return Unit.INSTANCE;
    }
}
