/*
 * Applies an images response to one credits row, copying the first poster and backdrop file paths
 * into the TV show at $position and then refreshing that row. TvShowImagesEnqueueBlock installs it
 * as the success callback. The response's success flag and body decide whether paths are written,
 * cleared or left alone, and rows are read from CreditsAdapter's shows list through its access
 * methods.
 */
package com.briribex.movieshows.adapters.cast;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The index and adapter are fixed at construction, so the handler always targets the row it was
 * built for; the index is therefore rechecked against the current list before use.
 */
final class TvShowImagesResponseHandler extends Lambda implements Function1 {
    final int $position;
    final CreditsAdapter this$0;

    TvShowImagesResponseHandler(int $position, CreditsAdapter adapter) {
        super(1);
        this.$position = $position;
        this.this$0 = adapter;
    }

    /**
     * On success, the notifyItemChanged call at the end runs even when the index check fails and
     * nothing is written.
     */
    public final void handleImagesResponse(Response<Images> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        boolean successful = it.isSuccessful();
        // Stays "" unless a poster path is found, so a response with no posters clears the poster
        // path.
        String path = "";
        TraktExtendedTVShow show = null;
        Object found = null;
        // Needs both the success flag and a non-null body(). Otherwise only the failure branch below
        // can run.
        if (successful && it.body() != null) {
            // The index is checked against movies when isShowMovies is set, otherwise against
            // shows; the rows read below come from shows in either case.
            if (ViewExtensionsKt.isValidIndex(this.$position, CreditsAdapter.access$isShowMovies$p(this.this$0) ? CreditsAdapter.access$getMovies$p(this.this$0) : CreditsAdapter.access$getShows$p(this.this$0))) {
                Images images = it.body();
                Collection posterCollection;
                if (images == null) {
                    posterCollection = null;
                } else {
                    posterCollection = images.getPosters();
                }
                int empty = 1;
                TraktItem item;
                // Gives 0 only when posters is non-null and non-empty; for example, an empty
                // poster list gives 1 and takes the else branch.
                if ((posterCollection != null && !posterCollection.isEmpty() ? 0 : 1) == 0) {
                    List shows = CreditsAdapter.access$getShows$p(this.this$0);
                    if (shows == null) {
                        item = null;
                    } else {
                        // The cast assumes the shows list holds TraktExtendedTVShow entries.
                        item = (TraktExtendedTVShow) shows.get(this.$position);
                    }
                    if (item != null) {
                        Images posterImages = it.body();
                        String filePath;
                        List<SingleImage> posters;
                        SingleImage image;
                        if (posterImages != null && (posters = posterImages.getPosters()) != null
                                && (image = posters.get(0)) != null) {
                            filePath = image.getFile_path();
                        } else {
                            filePath = null;
                        }
                        // A null file path becomes "", so the poster path is never set to null
                        // here.
                        path = filePath != null ? String.valueOf(filePath) : "";
                        item.setPosterPath(path);
                    }
                } else {
                    List shows = CreditsAdapter.access$getShows$p(this.this$0);
                    if (shows == null) {
                        item = null;
                    } else {
                        item = (TraktExtendedTVShow) shows.get(this.$position);
                    }
                    if (item != null) {
                        // path is still "" here, so this clears the poster.
                        item.setPosterPath(path);
                    }
                }
                Images backdropImages = it.body();
                Collection backdropCollection;
                if (backdropImages == null) {
                    backdropCollection = null;
                } else {
                    backdropCollection = backdropImages.getBackdrops();
                }
                // Uses empty (1) as the fallback. Unlike posters, a missing or empty backdrop list
                // leaves the current backdrop path untouched.
                if ((backdropCollection != null && !backdropCollection.isEmpty() ? 0 : empty) == 0) {
                    List shows = CreditsAdapter.access$getShows$p(this.this$0);
                    TraktItem backdropItem;
                    if (shows == null) {
                        backdropItem = null;
                    } else {
                        backdropItem = (TraktExtendedTVShow) shows.get(this.$position);
                    }
                    if (backdropItem != null) {
                        Images currentImages = it.body();
                        if (currentImages != null) {
                            List<SingleImage> backdrops = currentImages.getBackdrops();
                            if (backdrops != null) {
                                SingleImage image = backdrops.get(0);
                                if (image != null) {
                                    found = image.getFile_path();
                                }
                            }
                        }
                        // found is null unless the first backdrop has a file path, which gives ""
                        // in that case.
                        backdropItem.setBackdropPath(found != null ? String.valueOf(found) : "");
                    }
                }
            }
            this.this$0.notifyItemChanged(this.$position, ExtendedInfoLevel.Image);
        } else if (it.code() != 429 && ViewExtensionsKt.isValidIndex(this.$position, CreditsAdapter.access$isShowMovies$p(this.this$0) ? CreditsAdapter.access$getMovies$p(this.this$0) : CreditsAdapter.access$getShows$p(this.this$0))) {
            // 429 means rate limited: the item is left untouched
            List shows = CreditsAdapter.access$getShows$p(this.this$0);
            TraktItem item;
            if (shows == null) {
                item = null;
            } else {
                item = (TraktExtendedTVShow) shows.get(this.$position);
            }
            if (item != null) {
                item.setPosterPath("");
            }
            // The row is looked up a second time to clear the backdrop as well. Both paths end
            // empty, and notifyItemChanged is not called on this branch.
            List showList = CreditsAdapter.access$getShows$p(this.this$0);
            if (showList != null) {
                show = (TraktExtendedTVShow) showList.get(this.$position);
                // found doubles as a null check on show, so the backdrop setter runs only when a
                // row was retrieved.
                found = show;
            }
            if (found != null) {
                show.setBackdropPath("");
            }
        }
    }

    /**
     * Casts the argument to Response. Any other argument type throws ClassCastException.
     */
    @Override
    public Object invoke(Object value) {
        this.handleImagesResponse((Response) value);
        return Unit.INSTANCE;
    }
}
