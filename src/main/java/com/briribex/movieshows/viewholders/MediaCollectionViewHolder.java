/*
 * Renders one row of a collection list for either a movie or a show: a title, a year, a large
 * image, a number badge and a watch-status badge. Both bind methods look up per-item state in the
 * ListDataSource by the item's Trakt id and show or hide the badges from what it returns, so no
 * badge from a prior bind survives recycling. Taps are split by which view was hit, and a long
 * press anywhere on the row goes to the FavoriteListener. Each callback receives only the adapter
 * position, and the adapter maps it back to an item.
 */
package com.briribex.movieshows.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;

public final class MediaCollectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;
    private ImageButton hideButton;
    private final HideListener hideListener;
    private final SyncListener syncListener;
    private final FavoriteListener favoriteListener;
    private FrameLayout ratingLayout;
    private TextView ratingText;
    private ImageButton infoButton;
    private final ListDataSource statusProvider;
    private FrameLayout watchStatusLayout;
    private FrameLayout watchedView;
    private FrameLayout watchlistView;

    /**
     * onItemClickListener is kept as hideListener and receives whole-row and info-button taps
     * without a null check. syncListener may be null, which hides the hide button and makes its
     * taps do nothing. favoriteListener may be null.
     */
    public MediaCollectionViewHolder(View itemView, HideListener onItemClickListener,
                                     SyncListener syncListener, FavoriteListener favoriteListener,
                                     ListDataSource statusProvider) {
        super(itemView);

        this.hideListener = onItemClickListener;
        this.syncListener = syncListener;
        this.favoriteListener = favoriteListener;
        this.statusProvider = statusProvider;

        titleView = itemView.findViewById(R.id.item_more_name);
        subtitleView = itemView.findViewById(R.id.item_more_subtitle);
        imageView = itemView.findViewById(R.id.item_more_image);
        hideButton = itemView.findViewById(R.id.hide_media_item);
        ratingLayout = itemView.findViewById(R.id.layout_media_rated);
        ratingText = itemView.findViewById(R.id.rating_text);
        watchStatusLayout = itemView.findViewById(R.id.layout_media_watch_status);
        // Both badges are looked up inside the watch-status layout, so hiding that layout hides
        // them together.
        watchedView = watchStatusLayout.findViewById(R.id.watched_view);
        watchlistView = watchStatusLayout.findViewById(R.id.watchlist_view);
        infoButton = itemView.findViewById(R.id.info_media_item);

        if (syncListener != null) {
            hideButton.setVisibility(View.VISIBLE);
        } else {
            ViewExtensionsKt.hide(hideButton);
        }

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        hideButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
    }

    public final void bindMovie(TraktCollectionMovieExtended item) {
        // The lookup key is the movie's Trakt id, or null when the movie or its ids are missing. A
        // null statusProvider or a null rating hides the badge.
        Integer ratingInt = (statusProvider == null) ? null : statusProvider.getEpisodeRating(item.getMovie() == null || item.getMovie().getIds() == null ? null : item.getMovie().getIds().getTrakt());
        if (ratingInt == null) {
            ViewExtensionsKt.hide(ratingLayout);
        } else {
            ratingLayout.setVisibility(View.VISIBLE);
            ratingText.setText(ratingInt.toString());
        }

        // A null or DEFAULT status hides the whole badge; any other status shows the layout and
        // then picks one of its two icons below.
        WatchFilter status = (statusProvider == null) ? null : statusProvider.getWatchStatus(item.getMovie() == null || item.getMovie().getIds() == null ? null : item.getMovie().getIds().getTrakt());
        if (status == null || status == WatchFilter.DEFAULT) {
            ViewExtensionsKt.hide(watchStatusLayout);
        } else {
            watchStatusLayout.setVisibility(View.VISIBLE);

            // BOTH is drawn the same as WATCHED, so being watched wins over being on the
            // watchlist. Each branch hides one icon before showing the other, so a row rebound
            // from a watched movie to a watchlisted one does not show both.
            if (status == WatchFilter.WATCHED || status == WatchFilter.BOTH) {
                ViewExtensionsKt.hide(watchlistView);
                watchedView.setVisibility(View.VISIBLE);
            } else if (status == WatchFilter.WATCHLIST) {
                ViewExtensionsKt.hide(watchedView);
                watchlistView.setVisibility(View.VISIBLE);
            }
        }

        // A missing title or year becomes an empty string, and the year Integer is printed with
        // plain toString and no formatting.
        titleView.setText(item.getMovie() == null || item.getMovie().getTitle() == null ? "" : item.getMovie().getTitle());
        subtitleView.setText(item.getMovie() == null || item.getMovie().getYear() == null ? "" : item.getMovie().getYear().toString());
        // The image path comes from the collection item itself, not from the nested movie, and it
        // is turned into a large-size URL before loading.
        MediaUtils.INSTANCE.loadImage(MediaUtils.INSTANCE.largeImageUrl(item.getImagePath()), imageView);
    }

    public final void bindShow(TraktCollectionShowExtended item) {
        // For shows, the same badge carries the season count from getSeasonCount instead of a
        // rating, keyed by the show's Trakt id.
        Integer seasonCount = (statusProvider == null) ? null : statusProvider.getSeasonCount(item.getShow() == null || item.getShow().getIds() == null ? null : item.getShow().getIds().getTrakt());
        if (seasonCount == null) {
            ViewExtensionsKt.hide(ratingLayout);
        } else {
            ratingLayout.setVisibility(View.VISIBLE);
            ratingText.setText(seasonCount.toString());
        }

        // Show status comes from getShowWatchStatus, a lookup separate from the movie one, but it
        // is drawn by the same rules.
        WatchFilter status = (statusProvider == null) ? null : statusProvider.getShowWatchStatus(item.getShow() == null || item.getShow().getIds() == null ? null : item.getShow().getIds().getTrakt());
        if (status == null || status == WatchFilter.DEFAULT) {
            ViewExtensionsKt.hide(watchStatusLayout);
        } else {
            watchStatusLayout.setVisibility(View.VISIBLE);

            if (status == WatchFilter.WATCHED || status == WatchFilter.BOTH) {
                ViewExtensionsKt.hide(watchlistView);
                watchedView.setVisibility(View.VISIBLE);
            } else if (status == WatchFilter.WATCHLIST) {
                ViewExtensionsKt.hide(watchedView);
                watchlistView.setVisibility(View.VISIBLE);
            }
        }

        titleView.setText(item.getShow() == null || item.getShow().getTitle() == null ? "" : item.getShow().getTitle());
        subtitleView.setText(item.getShow() == null || item.getShow().getYear() == null ? "" : item.getShow().getYear().toString());
        MediaUtils.INSTANCE.loadImage(MediaUtils.INSTANCE.largeImageUrl(item.getImagePath()), imageView);
    }

    /**
     * Gives callers that hold this holder direct access to the row's image view.
     */
    public final ImageView getImageView() {
        return imageView;
    }

    @Override
    public void onClick(View v) {
        // Hide-button taps go to syncListener; whole-row and info-button taps go to hideListener.
        // Comparing by identity keeps the two from overlapping.
        if (v == hideButton) {
            if (syncListener != null) {
                syncListener.onSynced(getAdapterPosition());
            }
        } else if (v == itemView || v == infoButton) {
            hideListener.onHidden(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (favoriteListener != null) {
            favoriteListener.onFavorited(getAdapterPosition());
        }
        // Returning true consumes the long press, so releasing the finger does not also fire
        // onClick. This holds even when favoriteListener is null and nothing else happens.
        return true;
    }
}
