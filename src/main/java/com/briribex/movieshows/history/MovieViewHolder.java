/*
 * Binds one movie row. It asks the optional status provider, keyed by the movie's Trakt id, for a
 * rating badge and a watch-status badge, then sets the title, year and poster. The hide button
 * appears only when a hide callback is given; tapping it plays the scale animation and reports the
 * position. Any other tap on the row goes to the click callback, and a long press goes to the
 * long-click callback, which consumes the event.
 */
package com.briribex.movieshows.history;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ImageItem;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

/**
 * Provides views to RecyclerView with data from movie object.
 */
public final class MovieViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener, View.OnLongClickListener {
  private final SingleRecyclerItemMoreBinding binding;
  private final Context context;
  private final HideListener itemClickListener;
  private final FavoriteListener itemLongClickListener;
  private final SyncListener hideListener;
  /**
   * Optional; when null, bindMovie leaves both the rating and watch-status badges hidden.
   */
  private final ListDataSource statusProvider;

  /**
   * Loaded once per holder and restarted on every hide tap.
   */
  private Animation animation;

  /**
   * Initialize the view holder and set a listener to any view that needs to respond to an OnClick event.
   *
   * @param binding the binding used for this view holder
   */
  public MovieViewHolder(SingleRecyclerItemMoreBinding binding, Context context,
      HideListener onItemClick, FavoriteListener onLongItemClick, SyncListener hideListener,
      ListDataSource statusProvider) {
    super(binding.getRoot());

    this.binding = binding;
    this.context = context;
    this.itemClickListener = onItemClick;
    this.itemLongClickListener = onLongItemClick;
    this.hideListener = hideListener;
    this.statusProvider = statusProvider;

    Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale);
    this.animation = scaleAnimation;

    ImageButton it = binding.hideMediaItem;
    // The button's visibility follows whether a hide callback exists; onClick also null-checks the
    // callback before calling it.
    if (hideListener != null) {
      ViewExtensionsKt.show2(it);
    } else {
      ViewExtensionsKt.hide(it);
    }

    binding.getRoot().setOnClickListener(this);
    binding.getRoot().setOnLongClickListener(this);
    binding.hideMediaItem.setOnClickListener(this);
  }

  public final void bindMovie(TraktExtendedMovie extendedMovie) {
    Integer key = null;
    Object status = null;

    ListDataSource provider = statusProvider;
    if (provider == null) {
      key = null;
    } else {
      Ids it =
          extendedMovie == null ? null : extendedMovie.getIds();
      // Lookup uses the movie's Trakt id. A null movie or ids passes a null id to the provider,
      // while a null provider skips the call entirely.
      key = provider.getEpisodeRating(it == null ? null : it.getTrakt());
    }
    if (key == null) {
      FrameLayout ratingView = binding.layoutMediaRated.mainMediaRatingView;
      ViewExtensionsKt.hide(ratingView);
    } else {
      FrameLayout ratingView = binding.layoutMediaRated.mainMediaRatingView;
      ViewExtensionsKt.show2(ratingView);
      // The rating is shown as a plain integer, e.g. 7 becomes "7".
      binding.layoutMediaRated.ratingText.setText(key.toString());
    }

    ListDataSource statusProvider = this.statusProvider;
    if (statusProvider != null) {
      Ids it =
          extendedMovie == null ? null : extendedMovie.getIds();
      status = statusProvider.getWatchStatus(it == null ? null : it.getTrakt());
    }

    // A null status or DEFAULT hides the whole watch badge.
    if (status == null || status == WatchFilter.DEFAULT) {
      FrameLayout watchView = binding.layoutMediaWatchStatus.mainMediaWatchView;
      ViewExtensionsKt.hide(watchView);
    } else {
      FrameLayout watchView = binding.layoutMediaWatchStatus.mainMediaWatchView;
      ViewExtensionsKt.show2(watchView);
      // BOTH is displayed like WATCHED: the watched indicator shows and the watchlist indicator
      // hides.
      if (status == WatchFilter.WATCHED || status == WatchFilter.BOTH) {
        FrameLayout watchlistView = binding.layoutMediaWatchStatus.watchlistView;
        ViewExtensionsKt.hide(watchlistView);
        FrameLayout watchedView = binding.layoutMediaWatchStatus.watchedView;
        ViewExtensionsKt.show2(watchedView);
      } else if (status == WatchFilter.WATCHLIST) {
        FrameLayout watchlistView = binding.layoutMediaWatchStatus.watchlistView;
        ViewExtensionsKt.show2(watchlistView);
        FrameLayout watchedView = binding.layoutMediaWatchStatus.watchedView;
        ViewExtensionsKt.hide(watchedView);
      }
    }

    TextView titleView = binding.titleText;
    String title = "";
    String movieTitle = extendedMovie == null ? null : extendedMovie.getTitle();
    // A missing title becomes an empty string, so a recycled row never keeps an old title.
    if (movieTitle != null) title = movieTitle;
    titleView.setText(title);

    TextView yearView = binding.yearText;
    Integer year = extendedMovie == null ? null : extendedMovie.getYear();
    String yearString = year == null ? null : year.toString();
    // A missing year likewise becomes an empty string instead of null.
    yearView.setText(yearString == null ? "" : yearString);

    bindPoster(extendedMovie);
  }

  /**
   * Gets the {@link SingleRecyclerItemMoreBinding} binding
   *
   * @return the binding
   */
  public final SingleRecyclerItemMoreBinding getBinding() {
    return binding;
  }

  /**
   * Accepts any ImageItem, and bindMovie passes the movie itself. A null item gives largeImageUrl
   * a null path.
   */
  public final void bindPoster(ImageItem show) {
    MediaUtils INSTANCE = MediaUtils.INSTANCE;
    String largeImage = INSTANCE.largeImageUrl(show == null ? null : show.getImagePath());
    ImageView posterView = binding.itemMoreImage;
    MediaUtils.loadPlaceholderImage$default(INSTANCE, largeImage, posterView, 0, null, 12, null);
  }

  @Override public void onClick(View view) {
    // Only the hide button's id takes the first branch. A null view or any other id, including the
    // row root, goes to itemClickListener.
    if (view == null ? false : view.getId() == R.id.hide_media_item) {
      binding.hideMediaItem.startAnimation(animation);
      SyncListener syncListener = hideListener;
      if (syncListener != null) syncListener.onSynced(getAdapterPosition());
    } else {
      itemClickListener.onHidden(getAdapterPosition());
    }
  }

  @Override public boolean onLongClick(View view) {
    itemLongClickListener.onFavorited(getAdapterPosition());
    // Returning true marks the long press as consumed.
    return true;
  }
}
