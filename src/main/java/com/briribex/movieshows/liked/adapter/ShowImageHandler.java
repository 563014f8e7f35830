/*
 * Applies an Images response to one show in a ShowPagedListAdapter's paged list. A successful
 * response with a body stores the file path of the first backdrop, otherwise of the first poster,
 * otherwise "", on the show at the stored index, then calls notifyItemChanged with the Image
 * payload. Failed responses other than 429 clear the path to "". Each branch calls
 * adapter.getCurrentList() again, so the write goes to whatever list is current when the response
 * is handled.
 */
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
 * image path on the show at index.
 */
final class ShowImageHandler extends Lambda implements Function1 {

    /**
     * Adapter position fixed when the handler was created; it is revalidated before each write.
     */
    final int index;
    /**
     * Adapter whose current list holds TraktExtendedTVShow items and which receives the change
     * notification.
     */
    final ShowPagedListAdapter adapter;

    ShowImageHandler(int index, ShowPagedListAdapter adapter) {
        super(1);
        this.index = index;
        this.adapter = adapter;
    }

    public final void handleShowImage(final retrofit2.Response<Images> it) {

        // Two kinds of response are handled. One where it.isSuccessful() holds and data is present
        // writes a path. Any other response, except 429, clears the path.
        if (it.isSuccessful() && it.body() != null) {

            // The index is rechecked against the current list. A stale index skips the write but
            // still reaches notifyItemChanged below.
            if (ViewExtensionsKt.isValidIndex(index, adapter.getCurrentList())) {

                Images images = it.body();

                Collection<SingleImage> backdrops = images == null ? null : images.getBackdrops();

                // A null or empty backdrop collection both count as no backdrops and lead to the
                // poster fallback.
                boolean noBackdrops = backdrops == null || backdrops.isEmpty();
                // Shared by both branches and only set from a non-null first entry; it stays null
                // otherwise and becomes "" at the write.
                String imagePath = null;

                // Prefer the first backdrop, fall back to the first poster
                if (!noBackdrops) {
                    PagedList<TraktExtendedTVShow> shows = adapter.getCurrentList();
                    // Typed as TraktItem so setImagePath is called through the base type.
                    TraktItem show = null;
                    if (shows != null) {
                        show = shows.get(index);
                    }
                    if (show != null) {
                        Images body = it.body();
                        List<SingleImage> backdropList = null;
                        if (body != null)
                            backdropList = body.getBackdrops();

                        if (backdropList != null) {
                            // Element 0 exists because the list was found non-empty above; only
                            // that first backdrop is ever used.
                            SingleImage traktImage = backdropList.get(0);
                            if (traktImage != null) imagePath = traktImage.getFile_path();
                        }
                        // For example, a first backdrop with a null file path stores "", the same
                        // value as having no image at all.
                        show.setImagePath(imagePath != null ? String.valueOf(imagePath) : "");
                    }
                } else {
                    Images posterImages = it.body();
                    Collection<SingleImage> posters = null;
                    if (posterImages != null)
                        posters = posterImages.getPosters();
                    // Reached only when backdrops are null or empty; posters follow the same
                    // null-or-empty rule.
                    boolean noPosters = posters == null || posters.isEmpty();

                    // No backdrops and no posters: the show gets "" so it is marked as having no
                    // image.
                    if (noPosters) {
                        PagedList<TraktExtendedTVShow> shows = adapter.getCurrentList();
                        TraktExtendedTVShow traktExtendedTVShow = null;
                        if (shows != null)
                            traktExtendedTVShow = shows.get(index);
                        if (traktExtendedTVShow != null) {
                            traktExtendedTVShow.setImagePath("");
                        }
                    } else {
                        PagedList<TraktExtendedTVShow> shows = adapter.getCurrentList();
                        TraktItem show = null;
                        if (shows != null) show = shows.get(index);
                        if (show != null) {
                            Images body = it.body();
                            List<SingleImage> posterList = null;
                            if (body != null)
                                posterList = body.getPosters();

                            if (posterList != null) {

                                // Only the first poster is used; for example, posters [p0, p1]
                                // store p0's file path.
                                SingleImage traktImage = posterList.get(0);
                                if (traktImage != null) imagePath = traktImage.getFile_path();
                            }
                            show.setImagePath(imagePath != null ? String.valueOf(imagePath) : "");
                        }
                    }
                }
            }

            // Reached for every successful response with a body, including a stale index, so the
            // adapter always refreshes that position with the Image payload.
            adapter.notifyItemChanged(index, ExtendedInfoLevel.Image);

        } else {
            // 429 (too many requests) leaves the image path untouched
            if (it.code() != 429) {
                // Failed responses clear the path but do not call notifyItemChanged.
                if (ViewExtensionsKt.isValidIndex(index, adapter.getCurrentList())) {

                    // For example, a 404 response stores "" on the show at a still-valid index.
                    PagedList<TraktExtendedTVShow> shows = adapter.getCurrentList();
                    TraktExtendedTVShow show = null;
                    if (shows != null)
                        show = shows.get(index);
                    if (show != null) {
                        show.setImagePath("");
                    }

                }
            }
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Function1 entry point: the argument must be a retrofit2 Response of Images or the cast
        // throws; the result is always Unit.
        handleShowImage((retrofit2.Response<Images>) p1);
        return Unit.INSTANCE;
    }
}
