/*
 * Adds two bind entry points to MediaItemViewHolder that write into the base's binding through
 * getBinding() and reuse its loadImage. bind fills the title, year and rating badge from a rated
 * entry and then loads its image; bindPersonImage only loads an image. A null entry leaves the row
 * unchanged.
 */
package com.briribex.movieshows.history;

import android.content.Context;
import android.view.View;

import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ImageItem;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

/**
 * A rated movie or show row: the MediaItemViewHolder row, bound from the rated item itself. The
 * rating badge shows the user's own rating, and the year slot the media's year.
 */
public final class MediaItemViewHolder2 extends MediaItemViewHolder {

    public MediaItemViewHolder2(SingleRecyclerItemMoreBinding binding, Context context, HideListener onItemClick,
                                FavoriteListener onLongItemClick, SyncListener syncListener, ListDataSource statusSource) {
        super(binding, context, onItemClick, onLongItemClick, syncListener, statusSource);
    }

    public final void bind(TraktRatedMediaExtended item) {
        if (item == null) {
            return;
        }
        // A rated entry holds a movie or a show. The movie is used when set, otherwise the show;
        // with neither, the title is set to null.
        TraktItem media = item.getMovie() != null ? item.getMovie() : item.getShow();
        getBinding().titleText.setText(media == null ? null : media.getTitle());
        Integer year = media == null ? null : media.getYear();
        // A null year leaves the slot empty; 2010 shows as "2010".
        getBinding().yearText.setText(year == null ? "" : year.toString());
        // Without a rating the badge is hidden rather than left with an earlier value.
        if (item.getRating() == null) {
            ViewExtensionsKt.hide(getBinding().layoutMediaRated.mainMediaRatingView);
        } else {
            getBinding().layoutMediaRated.mainMediaRatingView.setVisibility(View.VISIBLE);
            getBinding().layoutMediaRated.ratingText.setText(item.getRating().toString());
        }
        // The watch-status badge is hidden on every call.
        ViewExtensionsKt.hide(getBinding().layoutMediaWatchStatus.mainMediaWatchView);
        loadImage(item);
    }

    public final void bindPersonImage(ImageItem item) {
        loadImage(item);
    }
}
