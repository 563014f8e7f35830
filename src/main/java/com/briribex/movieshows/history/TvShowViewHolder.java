/*
 * Fills one TV show row from a TraktExtendedTVShow and forwards taps to listeners with the adapter
 * position. bind asks the optional ListDataSource for a season count and a watch status keyed by
 * the show's trakt id and shows or hides the matching badges. It then writes the title and year
 * and finally calls bindImage, which can also load the image for other ImageItem values. A plain
 * tap goes to the HideListener and a long tap to the FavoriteListener. The hide button is shown
 * only when a SyncListener is given; it plays a scale animation and notifies that listener.
 */
package com.briribex.movieshows.history;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ImageItem;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TvShowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final SingleRecyclerItemMoreBinding binding;
    private final Context context;
    private final HideListener onItemClickListener;
    private final FavoriteListener onLongItemClickListener;
    /**
     * Nullable. Its presence alone decides, in the constructor, whether the hide button is
     * visible.
     */
    private final SyncListener hideListener;
    private Animation hideAnimation;
    /**
     * Nullable. When absent, both badge groups are hidden for every show.
     */
    private final ListDataSource mediaStatusProvider;

    public TvShowViewHolder(@NotNull SingleRecyclerItemMoreBinding binding, @NotNull Context context, @NotNull HideListener onItemClick, @NotNull FavoriteListener onLongItemClick, @Nullable SyncListener hideListener, @Nullable ListDataSource mediaStatusProvider) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.onItemClickListener = onItemClick;
        this.onLongItemClickListener = onLongItemClick;
        this.hideListener = hideListener;
        this.mediaStatusProvider = mediaStatusProvider;

        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.scale);
        this.hideAnimation = animation;


        ImageButton hideMediaButton = binding.hideMediaItem;
        // The hide button is only offered when someone handles hiding
        if (hideListener != null)
            ViewExtensionsKt.show(hideMediaButton);
        else
            ViewExtensionsKt.hide(hideMediaButton);

        this.binding.getRoot().setOnClickListener(this);
        this.binding.getRoot().setOnLongClickListener(this);
        this.binding.hideMediaItem.setOnClickListener(this);
    }


    public final void bind(@Nullable TraktExtendedTVShow item) {
        // A null item, null ids or a missing provider gives null and hides the count badge;
        // otherwise the count is shown as text, so 3 becomes "3".
        Integer rating = this.mediaStatusProvider == null ? null : this.mediaStatusProvider.getSeasonCount(item == null || item.getIds() == null ? null : item.getIds().getTrakt());
        if (rating == null) {
            ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
        } else {
            ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
            this.binding.layoutMediaRated.ratingText.setText(rating.toString());
        }

        WatchFilter watchFilter = this.mediaStatusProvider == null ? null : this.mediaStatusProvider.getShowWatchStatus(item == null || item.getIds() == null ? null : item.getIds().getTrakt());
        // Null or DEFAULT hides the group, WATCHED or BOTH leaves only the watched icon, and
        // WATCHLIST leaves only the watchlist icon. Any other value keeps both icons as they were.
        if (watchFilter != null && watchFilter != WatchFilter.DEFAULT) {
            ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
            if (watchFilter == WatchFilter.WATCHED || watchFilter == WatchFilter.BOTH) {
                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
            } else if (watchFilter == WatchFilter.WATCHLIST) {
                ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
            }
        } else {
            ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
        }

        TextView titleView = this.binding.titleText;
        String title = item == null ? null : item.getTitle();
        // A missing title shows the not_available string, unlike a missing year, which becomes
        // empty text.
        titleView.setText(title == null ? this.context.getString(R.string.not_available) : title);
        if ((item == null ? null : item.getYear()) == null) {
            this.binding.yearText.setText("");
        } else {
            TextView yearView = this.binding.yearText;
            String year = (item.getYear()).toString();
            if (year == null) {
                year = "";
            }
            yearView.setText(year);
        }

        // The show itself is passed as the ImageItem, so the image URL comes from its own image
        // path, loaded after all text is set.
        this.bindImage(item);
    }


    @NotNull
    public final SingleRecyclerItemMoreBinding getBinding() {
        return this.binding;
    }

    /**
     * Can be called on its own to refresh only the image; a null item loads with a null URL.
     */
    public final void bindImage(@Nullable ImageItem item) {
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String imageUrl = mediaUtils.largeImageUrl(item == null ? null : item.getImagePath());
        ImageView mediaImage = this.binding.itemMoreImage;
        MediaUtils.loadPlaceholderImage$default(mediaUtils, imageUrl, mediaImage, 0, null, 12, null);
    }

    @Override
    public void onClick(@Nullable View v) {
        boolean hideClicked = false;

        if (v != null && v.getId() == R.id.hide_media_item) {
            hideClicked = true;
        }

        // Only the hide button triggers the animation and the SyncListener call; the root and a
        // null view go to onHidden.
        if (hideClicked) {
            this.binding.hideMediaItem.startAnimation(this.hideAnimation);
            SyncListener listener = this.hideListener;
            if (listener != null) {
                listener.onSynced(this.getAdapterPosition());
            }
        } else
            this.onItemClickListener.onHidden(this.getAdapterPosition());
    }

    @Override
    public boolean onLongClick(@Nullable View v) {
        // Returning true consumes the long press, so no click is delivered after it.
        this.onLongItemClickListener.onFavorited(this.getAdapterPosition());
        return true;
    }
}
