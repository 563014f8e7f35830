package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the watch status badge included in the media rows: the frame and its watched and
 * watchlist markers.
 */
public abstract class MediaWatchStatusBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainMediaWatchView;

  @NonNull
  public final FrameLayout watchedView;

  @NonNull
  public final FrameLayout watchlistView;

  protected MediaWatchStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainMediaWatchView,
      FrameLayout watchedView,
      FrameLayout watchlistView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainMediaWatchView = mainMediaWatchView;
    this.watchedView = watchedView;
    this.watchlistView = watchlistView;
  }
}
