package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the rating badge included in the media rows: the badge frame and its rating text.
 */
public abstract class MediaRatedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainMediaRatingView;

  @NonNull
  public final TextView ratingText;

  protected MediaRatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainMediaRatingView,
      TextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainMediaRatingView = mainMediaRatingView;
    this.ratingText = ratingText;
  }
}
