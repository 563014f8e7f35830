/*
 * Gives typed access to the views of the episode or season row layout: one final field per view
 * with an id, plus the bindings of the two included badge layouts. The two inflate overloads build
 * it through ViewDataBinding.inflateInternal from R.layout.single_recycler_item_episode_season,
 * and the shorter one passes DataBindingUtil's default component. The concrete binding resolves
 * the views and hands them to the protected constructor, which only stores them.
 */
package com.briribex.movieshows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

/**
 * Views of an episode or season row. layoutMediaRated and layoutMediaWatchStatus are nested
 * bindings of the included badge layouts.
 */
public abstract class SingleRecyclerItemEpisodeSeasonBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton hideMediaItem;

  @NonNull
  public final ImageView itemMoreImage;

  @NonNull
  public final TextView itemMoreName;

  @NonNull
  public final TextView itemMoreSubtitle;

  @NonNull
  public final MediaRatedBinding layoutMediaRated;

  @NonNull
  public final MediaWatchStatusBinding layoutMediaWatchStatus;

  @NonNull
  public final RatingBar mediaRatingsBar;

  /**
   * Each argument arrives already resolved from the inflated layout, so nothing is looked up
   * later; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected SingleRecyclerItemEpisodeSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton hideMediaItem,
      ImageView itemMoreImage,
      TextView itemMoreName,
      TextView itemMoreSubtitle,
      MediaRatedBinding layoutMediaRated,
      MediaWatchStatusBinding layoutMediaWatchStatus,
      RatingBar mediaRatingsBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideMediaItem = hideMediaItem;
    this.itemMoreImage = itemMoreImage;
    this.itemMoreName = itemMoreName;
    this.itemMoreSubtitle = itemMoreSubtitle;
    this.layoutMediaRated = layoutMediaRated;
    this.layoutMediaWatchStatus = layoutMediaWatchStatus;
    this.mediaRatingsBar = mediaRatingsBar;
  }

  @NonNull
  public static SingleRecyclerItemEpisodeSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component; this is the form to
    // call, since the other one is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleRecyclerItemEpisodeSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleRecyclerItemEpisodeSeasonBinding>inflateInternal(inflater, R.layout.single_recycler_item_episode_season, root, attachToRoot, component);
  }
}
