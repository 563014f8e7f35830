/*
 * Binds a Trakt movie or show to a list row with a title, a year, a backdrop, a rating badge and a
 * watch-status badge, and turns taps into position callbacks. The constructor looks up each child
 * view once and registers this holder as the click and long-click handler for the row and for the
 * hide button. Each call to bindMovie or bindShow sets the visibility of the rating badge and of
 * the watch-status area, so those do not carry over from a previous item when a row is recycled.
 * Rating and watch status come from the optional ListDataSource, keyed by Trakt id. Without a
 * source, both badges stay hidden.
 */
package com.briribex.movieshows.ui.holders;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * ViewHolder for ListItems that have an image view. Also shows a name and optional subtitle
 */
public final class MediaViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Resolves the fallback title string when a movie or show has no title.
     */
    private final Context context;
    @Nullable
    private final FavoriteListener longClickListener;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;
    private ImageButton hideButton;
    private FrameLayout ratedLayout;
    private TextView ratingText;
    private FrameLayout watchStatusLayout;
    private FrameLayout watchedView;
    private FrameLayout watchlistView;
    private Animation scaleAnimation;
    /**
     * Receives the adapter position for taps on the row itself, outside the hide button.
     */
    private final HideListener listener;
    @Nullable
    private final SyncListener hideListener;
    @Nullable
    private final ListDataSource statusSource;

    public MediaViewHolder2(View itemView, Context context, HideListener listener, @Nullable FavoriteListener longClickListener,
                     @Nullable SyncListener hideListener, @Nullable ListDataSource statusSource) {

        super(itemView);
        this.context = context;
        this.listener = listener;
        this.longClickListener = longClickListener;
        this.hideListener = hideListener;
        this.statusSource = statusSource;

        titleView = itemView.findViewById(R.id.item_more_name);
        subtitleView = itemView.findViewById(R.id.item_more_subtitle);
        imageView = itemView.findViewById(R.id.item_more_image);
        hideButton = itemView.findViewById(R.id.hide_media_item);
        ratedLayout = itemView.findViewById(R.id.layout_media_rated);
        ratingText = itemView.findViewById(R.id.rating_text);
        watchStatusLayout = itemView.findViewById(R.id.layout_media_watch_status);
        // Both badges are children of watchStatusLayout, so hiding that layout hides them
        // together.
        watchedView = watchStatusLayout.findViewById(R.id.watched_view);
        watchlistView = watchStatusLayout.findViewById(R.id.watchlist_view);
        // Loaded once per holder and replayed on every tap on the hide button.
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale);

        if (hideListener != null) {
            hideButton.setVisibility(View.VISIBLE);
        } else {
            ViewExtensionsKt.hide(hideButton);
        }

        // All three registrations route back to this holder. onClick tells the hide button apart
        // from the row by its view id.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        hideButton.setOnClickListener(this);
    }

    // Default-argument variant: bits 8, 0x10 and 0x20 of the mask leave the optional listeners and source null
    public MediaViewHolder2(View itemView, Context context, HideListener listener, FavoriteListener longClickListener,
                     SyncListener hideListener, ListDataSource statusSource, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x18 sets longClickListener and hideListener to null but still passes
        // statusSource, while mask 0 passes every argument through unchanged.
        this(itemView, context, listener, (mask & 8) != 0 ? null : longClickListener,
                (mask & 0x10) != 0 ? null : hideListener, (mask & 0x20) != 0 ? null : statusSource);
    }

    // Default-argument variant: bit 4 of the mask falls back to the holder's own image view
    public static void loadBackdrop$default(MediaViewHolder2 holder, String path, Context context, ImageView view, int mask, Object marker) {
        holder.loadBackdrop(path, context, (mask & 4) != 0 ? holder.imageView : view);
    }

    public final void bindMovie(@NonNull TraktExtendedMovie movie) {
        // A missing source or a null rating for the movie's Trakt id hides the badge. A null Ids
        // object is not skipped: it is passed to the lookup as a null id.
        if (statusSource == null) {
            ViewExtensionsKt.hide(ratedLayout);
        } else {
            Ids ids = movie.getIds();
            Integer rating = statusSource.getEpisodeRating(ids == null ? null : ids.getTrakt());
            if (rating == null) {
                ViewExtensionsKt.hide(ratedLayout);
            } else {
                ratedLayout.setVisibility(View.VISIBLE);
                ratingText.setText(rating.toString());
            }
        }

        if (statusSource == null) {
            ViewExtensionsKt.hide(watchStatusLayout);
        } else {
            Ids ids = movie.getIds();
            WatchFilter watchFilter = statusSource.getWatchStatus(ids == null ? null : ids.getTrakt());
            // Null and DEFAULT both hide the whole status area. WATCHED and BOTH show only the
            // watched badge, and WATCHLIST shows only the watchlist badge; each of these branches
            // sets both inner views.
            if (watchFilter == null || watchFilter == WatchFilter.DEFAULT) {
                ViewExtensionsKt.hide(watchStatusLayout);
            } else {
                watchStatusLayout.setVisibility(View.VISIBLE);
                if (watchFilter == WatchFilter.WATCHED || watchFilter == WatchFilter.BOTH) {
                    ViewExtensionsKt.hide(watchlistView);
                    watchedView.setVisibility(View.VISIBLE);
                } else if (watchFilter == WatchFilter.WATCHLIST) {
                    ViewExtensionsKt.hide(watchedView);
                    watchlistView.setVisibility(View.VISIBLE);
                }

            }
        }

        // A null title falls back to the not_available string. A null year writes an empty
        // subtitle, so the text from the row's previous item is cleared.
        titleView.setText(movie.getTitle() == null ? context.getString(R.string.not_available) : movie.getTitle());
        subtitleView.setText(movie.getYear() == null ? "" : movie.getYear().toString());
        loadBackdrop(movie.getBackdropPath(), context, imageView);
    }

    public final void bindShow(@NonNull TraktExtendedTVShow show) {
        // Same steps as bindMovie, except that the badge shows the source's getSeasonCount value
        // and the status comes from getShowWatchStatus.
        if (statusSource == null) {
            ViewExtensionsKt.hide(ratedLayout);
        } else {
            Ids ids = show.getIds();
            Integer rating = statusSource.getSeasonCount(ids == null ? null : ids.getTrakt());
            if (rating == null) {
                ViewExtensionsKt.hide(ratedLayout);
            } else {
                ratedLayout.setVisibility(View.VISIBLE);
                ratingText.setText(rating.toString());
            }
        }

        if (statusSource == null) {
            ViewExtensionsKt.hide(watchStatusLayout);
        } else {
            Ids ids = show.getIds();
            WatchFilter watchFilter = statusSource.getShowWatchStatus(ids == null ? null : ids.getTrakt());
            if (watchFilter == null || watchFilter == WatchFilter.DEFAULT) {
                ViewExtensionsKt.hide(watchStatusLayout);
            } else {
                watchStatusLayout.setVisibility(View.VISIBLE);
                if (watchFilter == WatchFilter.WATCHED || watchFilter == WatchFilter.BOTH) {
                    ViewExtensionsKt.hide(watchlistView);
                    watchedView.setVisibility(View.VISIBLE);
                } else if (watchFilter == WatchFilter.WATCHLIST) {
                    ViewExtensionsKt.hide(watchedView);
                    watchlistView.setVisibility(View.VISIBLE);
                }

            }
        }

        titleView.setText(show.getTitle() == null ? context.getString(R.string.not_available) : show.getTitle());
        subtitleView.setText(show.getYear() == null ? "" : show.getYear().toString());
        loadBackdrop(show.getBackdropPath(), context, imageView);
    }

    public final ImageView getImageView() {
        return imageView;
    }

    /**
     * Builds the large-size image URL from a path that may be null and loads it into the given
     * view. Both bind methods pass the holder's own imageView, which getImageView also exposes.
     */
    public final void loadBackdrop(
            @Nullable String path,
            @NonNull Context context,
            @NonNull ImageView view
    ) {
        // mask 12 keeps the default values of the last two parameters
        MediaUtils.loadImage$default(MediaUtils.INSTANCE, MediaUtils.INSTANCE.largeImageUrl(path), view, 0, null, 12, null);
    }

    @Override
    public void onClick(View v) {
        // Read once per tap. It can be RecyclerView.NO_POSITION, for example after the item has
        // been removed from the adapter.
        int position = this.getAdapterPosition();

        // The hide branch plays the animation and forwards the position without the NO_POSITION
        // check that guards taps on the row.
        if (v != null && v.getId() == R.id.hide_media_item) {
            hideButton.startAnimation(scaleAnimation);
            if (hideListener != null) {
                hideListener.onSynced(position);
            }
        } else if (position != RecyclerView.NO_POSITION) {
            listener.onHidden(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onFavorited(this.getAdapterPosition());
        }
        // Returning true consumes the long press, so Android does not also deliver a click, and
        // this holds even when no listener is set.
        return true;
    }
}
